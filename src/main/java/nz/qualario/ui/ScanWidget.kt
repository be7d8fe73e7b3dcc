/*
 * Home-screen widget that shows the phone card's QR code from the disk cache and opens
 * MainActivity on tap. Each update builds fresh RemoteViews, reads the cached "v4_card" data,
 * takes the first card whose type is "phone", renders its number through BarcodeMaker and puts the
 * bitmap into qrView. Visibility of the empty text and the QR view is then set, and the views are
 * pushed for that widget id.
 */
package nz.qualario.ui

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import nz.qualario.R
import nz.qualario.cache.CacheService
import nz.qualario.cache.DiskCache
import nz.qualario.model.Card
import nz.qualario.model.CardFormat
import nz.qualario.util.BarcodeMaker
import nz.qualario.util.FileCache

class ScanWidget : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager,
                          appWidgetIds: IntArray) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onEnabled(context: Context) {
    }

    override fun onDisabled(context: Context) {
    }

    private fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val intent = Intent(context, MainActivity::class.java)
        // Request code 0 and an identical intent mean every widget instance shares one
        // PendingIntent.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        val views = RemoteViews(context.packageName, R.layout.scan_widget)
        views.setOnClickPendingIntent(R.id.container, pendingIntent)

        val cacheService = CacheService(context)
        val cache = cacheService.getData("v4_card") as DiskCache<Card>?

        cache?.observable?.filter { card -> card.cardType == "phone" }?.take(1)?.subscribe {
            val fileCache = FileCache(context)
            val barcodeMaker = BarcodeMaker(fileCache)
            val bitmap = barcodeMaker.getBarcode(it.cardNumber, CardFormat.QR_CODE)

            views.setImageViewBitmap(R.id.qrView, bitmap)
        }

        // Visibility depends only on whether the cache object exists, not on whether a phone card
        // was found.
        val isEmpty = cache == null
        views.setViewVisibility(R.id.empty_view_text, if (isEmpty) View.VISIBLE else View.GONE)
        views.setViewVisibility(R.id.qrView, if (isEmpty) View.GONE else View.VISIBLE)

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views)

    }
}
