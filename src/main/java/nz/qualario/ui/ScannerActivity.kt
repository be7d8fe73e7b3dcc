/*
 * Runs a barcode scanning screen on top of the ZXing CaptureManager. onCreate inflates the layout,
 * sets the overlays from a boolean intent extra, then binds a CaptureManager to the scanner view
 * and starts decoding. The resume, pause, destroy and save-state callbacks pass straight to that
 * manager, so it must exist before any of them run. Key presses go to the scanner view first.
 */
package nz.qualario.ui

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.journeyapps.barcodescanner.CaptureManager
import nz.qualario.R
import nz.qualario.databinding.ActivityScannerBinding
import nz.qualario.util.TrackingUtils

class ScannerActivity : Activity() {

    private lateinit var binding: ActivityScannerBinding

    private lateinit var capture: CaptureManager

    companion object {
        /**
         * Intent extra key read as a boolean; when it is absent it reads as false, which selects
         * the QualaRio overlays.
         */
        const val THIRD_PARTY_CARD = "THIRD_PARTY_CARD"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupView()

        capture = CaptureManager(this, binding.zxingBarcodeScanner)
        // Reads the launch options from the intent and any saved state; this comes before decode
        // so scanning starts with those settings.
        capture.initializeFromIntent(intent, savedInstanceState)
        capture.decode()

        TrackingUtils.trackPageView("Scanner")
    }

    private fun setupView() {
        val isThirdPartyCard = intent.getBooleanExtra(THIRD_PARTY_CARD, false)

        val viewFinderView: View = binding.root.findViewById(R.id.zxing_viewfinder_view)
        // The viewfinder frame is removed from the layout for QualaRio scans and is shown only
        // for third-party cards.
        viewFinderView.isGone = (!isThirdPartyCard)

        val barcodeOverlay: View = binding.root.findViewById(R.id.barcode_overlay_image)
        // The barcode overlay follows the viewfinder and appears only for third-party cards.
        barcodeOverlay.isVisible = isThirdPartyCard

        val qualaRioOverlay: View = binding.root.findViewById(R.id.qualario_overlay_image)
        // This is invisible rather than gone, so the QualaRio overlay keeps its layout space when
        // a third-party card is scanned.
        qualaRioOverlay.isInvisible = isThirdPartyCard

    }

    override fun onResume() {
        super.onResume()
        capture.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture.onSaveInstanceState(outState)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The scanner view gets the key first; only when it returns false does the default
        // Activity handling run.
        return binding.zxingBarcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

}
