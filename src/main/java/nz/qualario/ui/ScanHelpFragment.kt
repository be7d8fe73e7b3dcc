/*
 * Shows a help image for scanning, with a close button that behaves like Back, and records a page
 * view when the view is created. The binding lives only between onCreateView and onDestroyView.
 */
package nz.qualario.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.squareup.picasso.Picasso
import nz.qualario.R
import nz.qualario.databinding.FragmentScanHelpBinding
import nz.qualario.util.LeakUtils
import nz.qualario.util.TrackingUtils

class ScanHelpFragment : Fragment() {

    private var _binding: FragmentScanHelpBinding? = null
    /**
     * Throws if touched outside the view's lifetime.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentScanHelpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()

        TrackingUtils.trackPageView("Scan Help")
    }

    private fun setupView() {
        binding.closeButton.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // fit() scales the image to the ImageView's measured size, so Picasso waits for layout
        // before loading.
        Picasso.with(context).load(R.drawable.scan_help).fit().into(binding.scanHelpImage)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The destroyed fragment is handed to the LeakUtils watcher.
        LeakUtils.obtain(context).watch(this)
    }

    companion object {
        val TAG = "ScanHelpFragment"
    }
}
