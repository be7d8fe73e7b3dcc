/*
 * Opens links in a Chrome Custom Tab, falling back to a plain ACTION_VIEW intent with a toast when
 * no app can take it. It also rewrites the URL spans in text so that tapping them goes through
 * ChromeCustomTabURLSpan with the given activity.
 */
package nz.qualario.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.style.URLSpan
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import nz.qualario.util.chromium.CustomTabActivityHelper
import nz.qualario.view.ChromeCustomTabURLSpan

fun Activity.openChromeTab(url: String) {
    // Setup Chrome settings
    val intent = CustomTabsIntent.Builder()
            .setShowTitle(true)
            .build()

    // Try to open Custom Tab, otherwise open Intent directly
    CustomTabActivityHelper.openCustomTab(this, intent, Uri.parse(url)) { ctx, uri ->
        val intent = Intent(Intent.ACTION_VIEW, uri)

        // Both ways the start can fail end in a short toast, so no exception leaves the fallback.
        try {
            ctx.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(ctx, "No app is installed to open this link.", Toast.LENGTH_SHORT).show()
        } catch (e: SecurityException) {
            Toast.makeText(ctx, "This link cannot be handled by the chosen external app", Toast.LENGTH_SHORT).show()
        }
    }
}

fun Spannable.replaceURLSpanWithChromeCustomTabUrlSpan(activity: Activity): Spannable {
    val spans = getSpans(0, length, URLSpan::class.java)

    // The spans are collected before the loop starts, so removing each one and setting its
    // replacement over the same start and end doesn't disturb the iteration.
    for (i in spans.indices.reversed()) {
        val start = getSpanStart(spans[i])
        val end = getSpanEnd(spans[i])
        removeSpan(spans[i])
        // The url!! throws if a URLSpan has a null URL.
        setSpan(ChromeCustomTabURLSpan(spans[i].url!!, activity), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    return this
}
