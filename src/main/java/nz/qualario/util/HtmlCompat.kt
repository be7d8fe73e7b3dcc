/*
 * Parses HTML into a Spanned on any API level, passing FROM_HTML_MODE_LEGACY from Android N and
 * using the deprecated overload before it.
 */
package nz.qualario.util

import android.os.Build
import android.text.Html
import android.text.Spanned

object HtmlCompat {
    fun fromHtml(source: String, imageGetter: Html.ImageGetter? = null, tagHandler: Html.TagHandler? = null): Spanned =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, imageGetter, tagHandler)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(source, imageGetter, tagHandler)
        }
}
