/*
 * Supplies the About tab for a tab host that shows merchant data: it names the tab, sets a grey
 * background, builds a BinderAdapter2 around AboutViewBinder and keeps one in-memory cache. The
 * subscriber it returns rewrites each page of merchants so their opening hours mark the current
 * weekday, then passes the list to the listener.
 */
package nz.qualario.ui

import androidx.fragment.app.FragmentManager

import java.util.Calendar

import nz.qualario.R
import nz.qualario.cache.Cache
import nz.qualario.cache.MemoryCache
import nz.qualario.databinding.ListItemAboutBinding
import nz.qualario.model.Merchant
import nz.qualario.model.PaginatedResult
import nz.qualario.view.BinderAdapter2
import nz.qualario.view.recycler.LoadingInfo
import nz.qualario.view.recycler.TabDelegate

abstract class AboutTab<TParent>(val fragmentManager: FragmentManager, val merchantHandlers: MerchantHandlers) : TabDelegate<Merchant, TParent> {

    val cache = MemoryCache<Merchant>()

    /**
     * The parent argument is ignored, so every parent shares this tab's single cache.
     */
    override fun getCache(o: TParent): Cache<Merchant> {
        return cache
    }

    override fun getTabText(parentData: TParent): String = "About"

    override fun createAdapter(): BinderAdapter2<Merchant, ListItemAboutBinding> =
            BinderAdapter2(AboutViewBinder(merchantHandlers))

    override val backgroundResource: Int = R.color.grey_background

    override fun getSubscriber(loadingInfo: LoadingInfo, listener: TabDelegate.TabDelegateRequestListener<Merchant>): rx.Subscriber<PaginatedResult<Merchant>> {
        return object : rx.Subscriber<PaginatedResult<Merchant>>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                // Only loadingInfo is passed on, so the listener learns which request failed but
                // not why.
                listener.onRequestFailed(loadingInfo)
            }

            override fun onNext(merchantList: PaginatedResult<Merchant>) {
                val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1 // Sunday-0 to Saturday-6
                // Copies the opening hours with isToday set for the current day.
                val merchants = merchantList.data.map {
                    it.copy(openingHours = it.openingHours?.map {
                        // For example, on a Wednesday DAY_OF_WEEK is 4, so only entries whose
                        // day.value is 3 get isToday true; a merchant whose openingHours is null
                        // keeps null.
                        it.copy(isToday = it.day.value == dayOfWeek)
                    })
                }

                listener.onRequestSucceeded(merchants, true, 0, loadingInfo)
            }
        }
    }
}
