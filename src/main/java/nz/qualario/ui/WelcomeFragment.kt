/*
 * Shows a four-page welcome pager with a page indicator, a Next/Done button and a Skip button. The
 * view binding lives only between onCreateView and onDestroyView. Skip, Next on the last page and
 * back on the first page all call onDismiss, which pops the fragment manager's back stack.
 * PagerAdapter builds a fresh view for each page through Binder and uses that view as its own page
 * key.
 */
package nz.qualario.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import nz.qualario.R
import nz.qualario.databinding.FragmentWelcomeBinding
import nz.qualario.databinding.ViewWelcomeBinding
import nz.qualario.util.getDrawableCompat
import nz.qualario.view.ViewBinder2
import nz.qualario.view.ViewBinding2
import nz.qualario.view.toBinding

class WelcomeFragment : Fragment(), BackHandler {
  /**
   * Null outside the view's lifetime; binding throws if read then.
   */
  private var _binding: FragmentWelcomeBinding? = null

  private val binding get() = _binding!!

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View {
    _binding = FragmentWelcomeBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // Clearing the binding drops the references to the destroyed views.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.viewPager.adapter = PagerAdapter()
    binding.pageIndicatorView.setViewPager(binding.viewPager)
    binding.skipButton.setOnClickListener { onDismiss() }
    binding.nextButton.setOnClickListener {
      binding.viewPager?.apply {
        // With four pages the limit is 3: pages 0 to 2 step forward, and page 3 dismisses.
        if (currentItem < adapter!!.count - 1) {
          currentItem = currentItem + 1
        } else {
          onDismiss()
        }
      }
    }

    // Labels change only once a scroll settles; until then they come from the layout. The last
    // page shows Done and hides Skip, and the other pages show Next and Skip.
    binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
      override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE && binding.viewPager != null) {
          if (binding.viewPager.currentItem < binding.viewPager.adapter!!.count - 1) {
            binding.nextButton.text = "Next"
            binding.skipButton.visibility = View.VISIBLE
          } else {
            binding.nextButton.text = "Done"
            binding.skipButton.visibility = View.GONE
          }
        }
      }
    })
  }

  /**
   * On page 2 this goes to page 1; on page 0 it dismisses. It returns true in both cases.
   */
  override fun onBack(): Boolean {
    if (binding.viewPager.currentItem > 0) {
      binding.viewPager.currentItem = binding.viewPager.currentItem - 1
    } else {
      onDismiss()
    }

    return true
  }

  private fun onDismiss() {
    requireFragmentManager().popBackStack()
  }

  /**
   * image is a drawable resource id, loaded in Binder.bind.
   */
  class Page(val image: Int,
             val title: String,
             val description: String)

  class PagerAdapter : androidx.viewpager.widget.PagerAdapter() {
    val pages = listOf(
            Page(R.drawable.welcome_icon_1, "Welcome", "See what's new in the Goody app"),
            Page(R.drawable.welcome_icon_2, "Discover nearby offers", "Redeem offers created by local places you love"),
            Page(R.drawable.welcome_icon_3, "Add your loyalty cards", "Add all your other loyalty cards to the app in seconds"),
            Page(R.drawable.welcome_icon_4, "Track your points & savings", "Keep track of your points, rewards and how much you're saving")
    )

    override fun getPageTitle(position: Int): String = pages[position].title

    /**
     * The added view is also the returned key, which is why isViewFromObject compares the two
     * directly and destroyItem casts obj back to View.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
      val binding: ViewBinding2<Page, *> = Binder().toBinding(container)
      binding.bind(pages[position])
      container.addView(binding.view)
      return binding.view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
      container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
      return view == obj
    }

    override fun getCount(): Int {
      return pages.size
    }
  }

  /**
   * Inflates without attaching to the parent, because instantiateItem adds the view itself.
   */
  class Binder : ViewBinder2<Page, ViewWelcomeBinding> {
    override fun createBinding(parent: ViewGroup): ViewWelcomeBinding {
      return ViewWelcomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bind(model: Page, binding: ViewWelcomeBinding) {
      binding.image.setImageDrawable(binding.root.context.getDrawableCompat(model.image))
      binding.titleText.setText(model.title)
      binding.descriptionText.setText(model.description)
    }
  }
}
