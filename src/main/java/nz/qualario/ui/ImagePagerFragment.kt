/*
 * Shows a list of images as swipeable pages, starting at a chosen index, under a toolbar with a
 * title. FragmentArgs fills the three argument fields in onCreate. onViewCreated then wires a
 * pager adapter over those images and the toolbar. The view binding lives only between
 * onCreateView and onDestroyView. The adapter's pages are child fragments of this fragment.
 */
package nz.qualario.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.hannesdorfmann.fragmentargs.FragmentArgs
import com.hannesdorfmann.fragmentargs.annotation.Arg
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs
import nz.qualario.databinding.FragmentImagePagerBinding
import nz.qualario.model.Image
import nz.qualario.util.LeakUtils

@FragmentWithArgs
class ImagePagerFragment : Fragment() {
    /**
     * This field and the two below are set by FragmentArgs.inject in onCreate, so they must not be
     * read before that call.
     */
    @Arg
    var imageIndex: Int = 0

    @Arg
    lateinit var images: ArrayList<Image>

    @Arg
    lateinit var title: String

    private var _binding: FragmentImagePagerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: Adapter

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FragmentArgs.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentImagePagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = Adapter(childFragmentManager)
        binding.viewPager.adapter = adapter
        // Passing false jumps straight to the starting image, so the pager does not scroll through
        // the earlier pages.
        binding.viewPager.setCurrentItem(imageIndex, false)

        binding.toolbar.title = title
        // The back arrow acts like the system back button, which pops the back stack entry that
        // opened this pager.
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LeakUtils.obtain(getContext()).watch(this)
    }

    /**
     * Being an inner class lets the adapter read the injected images list, and it gets
     * childFragmentManager so the pages belong to this fragment.
     */
    private inner class Adapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return ImageFragmentBuilder(images.get(position)).build()
        }

        override fun getCount(): Int {
            return images.size
        }

        /**
         * Any exception from the base class is sent to Crashlytics and swallowed, so the pager
         * keeps running instead of crashing.
         */
        public override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            try {
                super.setPrimaryItem(container, position, `object`)
            } catch (e: Exception) {
                val crashlytics = Firebase.crashlytics
                crashlytics.recordException(e)
            }
        }
    }

    companion object {
        /**
         * ImagesTab uses this name for the back stack entry when it opens the pager.
         */
        val TAG: String = "ImagePagerFragment"
    }
}
