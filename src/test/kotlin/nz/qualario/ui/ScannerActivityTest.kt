package nz.qualario.ui

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.view.TextureView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.camera.CameraInstance
import com.journeyapps.barcodescanner.camera.CameraManager
import nz.qualario.AppTestCase
import nz.qualario.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The zxing scanner as the screens that scan start it. The device's camera is Robolectric's
 * (ShadowCamera): the scanner opens it, and a preview frame showing a barcode is what it reads.
 */
class ScannerActivityTest : AppTestCase() {

    /** The device has a back camera mounted as on phones, and a speaker that plays the scan beep. */
    @Before
    fun cameraAndSpeaker() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply {
            facing = Camera.CameraInfo.CAMERA_FACING_BACK
            orientation = 90
        })
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
    }

    @Test
    fun addCardAsksForTheCameraReadsTheBarcodeAndHandsTheNumberBack() {
        signedIn()
        startApp()
        click(waitForText("Add card"))

        // Android asks the member, who allows the camera.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()

        val started = startedScanner()
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, started.intent).setup()
        val shown = shownViews(scanner.get().window.decorView)
        assertTrue(screenTexts(scanner.get().window.decorView).contains("Add your other loyalty cards by lining up the barcode and scanning"))
        // The generic barcode overlay and viewfinder, not the member card's overlay.
        assertEquals(listOf(R.id.zxing_viewfinder_view, R.id.barcode_overlay_image),
                listOf(R.id.zxing_viewfinder_view, R.id.barcode_overlay_image, R.id.qualario_overlay_image).filter { id -> shown.any { it.id == id } })

        val result = showToCamera(scanner, CardsTest.LIBRARY_CARD)
        shadowOf(activity).receiveResult(started.intent, result.resultCode, result.resultIntent)

        waitForText("Thanks, this card has been linked to your account")
        // Home shows the linked card beside the phone card.
        waitUntil("the linked card on Home") { carouselOrNull()?.adapter?.itemCount == 2 }
        assertTrue(apiGet("v5/member/cards", storedToken()).second.contains(CardsTest.LIBRARY_CARD))
    }

    @Test
    fun refusedCameraOnHomeShowsTheMessageAndStartsNoScanner() {
        signedIn()
        startApp()
        click(waitForText("Add card"))
        val asked = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        waitForText("Allow camera permission to scan card")
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivityForResult }
                .none { it.intent.component?.className == ScannerActivity::class.java.name })
    }

    @Test
    fun signInScannerShowsTheMemberCardOverlayAndHandsItsNumberBack() {
        welcomeSeen()
        startApp()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        tapText("Scan my Goody card")

        val started = startedScanner()
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, started.intent).setup()
        val shown = shownViews(scanner.get().window.decorView)
        assertTrue(screenTexts(scanner.get().window.decorView).contains("Line up your Goody Card to scan"))
        // The member card's overlay alone.
        assertEquals(listOf(R.id.qualario_overlay_image),
                listOf(R.id.zxing_viewfinder_view, R.id.barcode_overlay_image, R.id.qualario_overlay_image).filter { id -> shown.any { it.id == id } })

        val result = showToCamera(scanner, MEMBER_CARD)
        shadowOf(activity).receiveResult(started.intent, result.resultCode, result.resultIntent)

        // The known card leads to the password screen, which signs in with that card's number.
        typeInto("Password", MEMBER_PASSWORD)
        tapText("Sign in")
        waitForText("My Businesses")
    }

    /** The scanner the screen started for a result (Android's own permission screen aside). */
    private fun startedScanner() = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .first { it.intent.component?.className == ScannerActivity::class.java.name }

    private class ScanResult(val resultCode: Int, val resultIntent: android.content.Intent?)

    /**
     * The camera sees a QR code of [text]: the display gives the preview its surface, the camera
     * sends frames showing the code, and the scanner finishes with what it read (then goes, as
     * Android ends a finished activity).
     */
    private fun showToCamera(scanner: ActivityController<ScannerActivity>, text: String): ScanResult {
        val views = shownViews(scanner.get().window.decorView)
        val surface = views.filterIsInstance<TextureView>().single()
        surface.setSurfaceTexture(SurfaceTexture(false))
        surface.surfaceTextureListener!!.onSurfaceTextureAvailable(surface.surfaceTexture!!, surface.width, surface.height)
        val preview = views.filterIsInstance<BarcodeView>().single()
        waitUntil("the camera preview") { preview.isPreviewActive }

        // The library keeps its Camera inside its CameraInstance.
        val cameraManager = CameraInstance::class.java.getDeclaredMethod("getCameraManager")
                .apply { isAccessible = true }.invoke(preview.cameraInstance) as CameraManager
        val camera = cameraManager.camera
        val size = camera.parameters.previewSize
        val frame = frameShowing(text, size.width, size.height)
        waitUntil("the scanner to read the code") {
            shadowOf(camera).invokePreviewCallback(frame)
            scanner.get().isFinishing
        }
        val result = ScanResult(shadowOf(scanner.get()).resultCode, shadowOf(scanner.get()).resultIntent)
        scanner.pause().stop().destroy()
        return result
    }

    /** A preview frame (NV21: a luminance byte a pixel, then the colour planes) with the QR code in its middle. */
    private fun frameShowing(text: String, width: Int, height: Int): ByteArray {
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val left = (width - code.width) / 2
        val top = (height - code.height) / 2
        return ByteArray(width * height * 3 / 2) { i ->
            val x = i % width - left
            val y = i / width - top
            when {
                i >= width * height -> 0x80.toByte()
                x in 0 until code.width && y in 0 until code.height && code[x, y] -> 0x10
                else -> 0xF0.toByte()
            }
        }
    }
}
