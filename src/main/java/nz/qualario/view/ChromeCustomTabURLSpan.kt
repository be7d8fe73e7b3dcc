package nz.qualario.view

import android.app.Activity
import android.text.style.URLSpan
import android.view.View
import nz.qualario.util.openChromeTab

/**
 * A link that opens in a Chrome Custom Tab instead of leaving the app.
 */
class ChromeCustomTabURLSpan(url: String, private val activity: Activity) : URLSpan(url) {
    override fun onClick(widget: View) = activity.openChromeTab(url)
}
