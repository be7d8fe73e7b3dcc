package nz.qualario.ui

import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import nz.qualario.AppTestCase
import nz.qualario.R
import nz.qualario.cache.CacheService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory

/** The home-screen widget with the member's card, as the launcher shows it (ShadowAppWidgetManager). */
class ScanWidgetTest : AppTestCase() {

    @Test
    fun widgetShowsTheStoredCardsQrOnEachUpdateAndNothingAfterSignOut() {
        // As on Android, decoding a file that is not there gives no bitmap (BarcodeMaker's cache relies on it).
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        // The member places the widget before signing in: there is no card to show.
        val launcher = shadowOf(AppWidgetManager.getInstance(context))
        val widget = launcher.createWidget(ScanWidget::class.java, R.layout.scan_widget)
        assertEquals("Sign in to Goody to show your card here", shown(widget))

        signedIn()
        startApp()
        waitUntil("the member's cards stored") { CacheService(context).getData<Any>("v4_card") != null }

        // Each start's Home asks the widget to update, and it shows the phone card's QR code.
        controller.pause().stop().destroy()
        startApp()
        waitUntil("the QR code on the widget") { shown(widget) == MEMBER_CARD }

        openFromDrawer("Sign out")
        waitUntil("the signed-out widget") { shown(widget) == "Sign in to Goody to show your card here" }
    }

    /** What the widget shows: the text of its QR code, or its message. */
    private fun shown(widget: Int): String {
        val view = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(widget)
        val qr = view.findViewById<ImageView>(R.id.qrView)
        val message = view.findViewById<TextView>(R.id.empty_view_text)
        assertEquals("the QR code or the message, not both", qr.visibility == View.VISIBLE, message.visibility == View.GONE)
        return if (qr.visibility == View.VISIBLE) qrText(qr) else message.text.toString()
    }
}
