/*
 * Merchant tab listing the current user's businesses, most recently scanned first. Pages come from
 * apiService.getMerchants, starting at loadingInfo.start, unwrapped by extractResponse and passed
 * through applySchedulers. The tab takes no data of its own, which is why its type argument is
 * Void?. getCache hands the base MerchantTab the single injected MyMerchantCache for any argument.
 * The remaining overrides supply the fixed title, empty text, divider and page-view name.
 */
package nz.qualario.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import javax.inject.Inject
import nz.qualario.R
import nz.qualario.api.ApiService
import nz.qualario.api.Include
import nz.qualario.api.Includes
import nz.qualario.api.Sort
import nz.qualario.api.SortOrder
import nz.qualario.cache.Cache
import nz.qualario.cache.MyMerchantCache
import nz.qualario.databinding.ListItemMerchantBinding
import nz.qualario.injection.ForActivity
import nz.qualario.injection.Tag
import nz.qualario.location.LocationService
import nz.qualario.model.Merchant
import nz.qualario.model.PaginatedResult
import nz.qualario.util.applySchedulers
import nz.qualario.util.extractResponse
import nz.qualario.util.TrackingUtils
import nz.qualario.view.PositionBinderAdapter2
import nz.qualario.view.recycler.LoadingInfo
import rx.Observable

class HomeMerchantTab @Inject constructor(
        apiService: ApiService,
        @ForActivity
        context: Context,
        val myMerchantCache: MyMerchantCache,
        fragment: Fragment,
        topFragmentManager: FragmentManager,
        locationService: LocationService,
        @Tag tag: String,
        val merchantHandlers: MerchantHandlers
) : MerchantTab<Void?>(apiService, context, fragment, topFragmentManager, locationService, tag) {

    /**
     * showAvailable = true is passed to every merchant row in this list.
     */
    override val adapter: PositionBinderAdapter2<Merchant, ListItemMerchantBinding> =
            PositionBinderAdapter2(MerchantListItemViewBinder(
                    locationService,
                    tag,
                    merchantHandlers,
                    topFragmentManager,
                    showAvailable = true
            ))

    /**
     * The data argument is ignored; every call returns the same injected cache.
     */
    override fun getCache(data: Void?): Cache<Merchant> {
        return myMerchantCache
    }

    /**
     * The page-view name is fixed for this tab.
     */
    override fun trackScreen() {
        TrackingUtils.trackPageView("Home Merchant List")
    }

    /**
     * skip is the start index of the page; e.g. start 20 asks for merchants after the first 20.
     * "current" selects the signed-in user, and the sort puts the latest member scan first.
     * Includes adds reward, membership, offer counts and opening hours to each merchant.
     */
    override fun getObservable(loadingInfo: LoadingInfo, data: Void?): Observable<PaginatedResult<Merchant>> {
        return apiService.getMerchants(
                skip = loadingInfo.start,
                sort = Sort.MEMBER_LAST_SCAN,
                sortOrder = SortOrder.DESCENDING,
                userId = "current",
                includes = Includes(Include.REWARD_COUNTS, Include.MEMBERSHIP, Include.OFFER_COUNTS, Include.OPENING_HOURS)
        ).extractResponse().applySchedulers()
    }

    /**
     * ContextCompat.getDrawable can return null, which the nullable return type allows.
     */
    override fun getDivider(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.shape_divider_avatar_in_card)
    }

    /**
     * Shown when the user has no businesses in the list.
     */
    override fun getEmptyViewText(): String {
        return "No businesses. Visit or subscribe to a business."
    }

    /**
     * The title is the same whatever the data argument.
     */
    override fun getTabText(data: Void?): String {
        return "My Businesses"
    }
}
