/*
 * Shows one image in two steps. A small preview, sized from half the screen width in dp, is shown
 * first, and a version as wide as the screen in pixels then replaces it. The two loads run at the
 * same time. The loaded flag keeps a late preview from covering the full image, and it also skips
 * the preview when the view is rebuilt after the full image has loaded. onDestroyView cancels both
 * requests before the binding is released, because their callbacks use it.
 */
package nz.qualario.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.hannesdorfmann.fragmentargs.FragmentArgs
import com.hannesdorfmann.fragmentargs.annotation.Arg
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import nz.qualario.R
import nz.qualario.databinding.FragmentImageBinding
import nz.qualario.model.Image
import nz.qualario.util.LeakUtils
import nz.qualario.util.getScreenWidth
import nz.qualario.util.getScreenWidthDip

class ImageFragment : Fragment() {
    @Arg
    lateinit var image: Image

    /**
     * Set only when the full-size load succeeds. It is a fragment field, so it lasts when the view
     * is destroyed and rebuilt.
     */
    var loaded = false
    private var _binding: FragmentImageBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Using it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentArgs.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupView()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun setupView() {
        val previewUrl = "https://cdn.example/images/index/{id}?h={height}"
            .replace("{id}", image.id)
            .replace("{height}", (requireContext().getScreenWidthDip() / 2).toInt().toString())
        binding.progressBar.visibility = View.VISIBLE

        if (!loaded) {
            Picasso.with(context).load(previewUrl).into(thumbnailTarget)
        }

        val largeUrl = "https://cdn.example/images/index/{id}?w={width}"
            .replace("{id}", image.id)
            .replace("{width}", requireContext().getScreenWidth().toString())

        // On error a placeholder drawable is shown. The progress bar is hidden in both outcomes,
        // and loaded stays false.
        Picasso.with(context).load(largeUrl)
            .noPlaceholder()
            .error(R.drawable.ic_image_placeholder)
            .into(binding.imageView, object : Callback {
                override fun onSuccess() {
                    loaded = true
                    binding.progressBar.visibility = View.GONE
                }

                override fun onError() {
                    binding.progressBar.visibility = View.GONE
                }
            })
    }

    override fun onDestroyView() {
        // Both requests are cancelled before _binding is cleared, so their callbacks cannot use a
        // binding that is already null.
        Picasso.with(context).cancelRequest(binding.imageView)
        Picasso.with(context).cancelRequest(thumbnailTarget)
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        LeakUtils.obtain(context).watch(this)
    }

    /**
     * Kept as a field so the same instance given to into() can later be passed to cancelRequest.
     */
    val thumbnailTarget = object : Target {
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            // The full image has already been drawn, so a preview that arrives late is dropped.
            if (loaded) return
            binding.imageView.setImageBitmap(bitmap)
            binding.progressBar.visibility = View.GONE
        }

        override fun onBitmapFailed(errorDrawable: Drawable?) {

        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

        }
    }
}
