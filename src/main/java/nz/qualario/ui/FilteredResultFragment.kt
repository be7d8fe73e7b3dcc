/*
 * Abstract tab-recycler fragment over Filter items that gets its services injected and changes how
 * the list behaves depending on the selected tab. Injection runs in onAttach before the base
 * attach, and the merchant handlers are built lazily from those injected fields on first use. On
 * each tab change, the map tab makes a NonTouchableRecyclerView ignore touches and turns
 * pull-to-refresh off; any other tab reverses both.
 */
package nz.qualario.ui

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nz.qualario.api.ApiService
import nz.qualario.api.DataService
import nz.qualario.cache.UserCache
import nz.qualario.location.LocationService
import nz.qualario.model.Filter
import nz.qualario.view.NonTouchableRecyclerView
import nz.qualario.view.recycler.TabRecyclerFragment

abstract class FilteredResultFragment : TabRecyclerFragment<Filter>() {

    companion object {
        val TAG = "NearbyFragment"

        /**
         * Tab indices compared with tabIndex in onTabSelected; only MAP_TAB changes behaviour
         * here.
         */
        val MERCHANT_TAB = 0
        val OFFER_TAB = 1
        val MAP_TAB = 2
    }

    @Inject lateinit var dataService: DataService
    @Inject lateinit var apiService: ApiService
    @Inject lateinit var userCache: UserCache
    @Inject lateinit var topFragmentManager: FragmentManager
    @Inject lateinit var locationService: LocationService

    /**
     * Built on first access, which must happen while the fragment has a context, or context!!
     * throws.
     */
    val merchantHandlers: MerchantHandlers by lazy {
        MerchantHandlersImpl(
                context!!,
                this,
                userCache,
                topFragmentManager
        )
    }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach means the lateinit services are already set when the
        // base attach logic runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onTabSelected(tabIndex: Int) {
        super.onTabSelected(tabIndex)

        // The map tab handles its own touches, so the list must not scroll or refresh
        val isMapTabSelected = tabIndex == MAP_TAB
        // Only a NonTouchableRecyclerView gets the flag; another RecyclerView type is left as is,
        // while pull-to-refresh is still toggled below.
        recyclerView.let {
            if (it is NonTouchableRecyclerView) it.nonTouchable = isMapTabSelected
        }
        enablePullToRefresh(!isMapTabSelected)
    }
}
