/*
 * Connects a SearchView to merchant suggestions, a search history list and a region picker dialog,
 * and reports the user's choices through Callbacks. The autocomplete field shows the history
 * adapter while the text is empty and the merchant suggestion adapter once text is typed. Clicking
 * a row clears focus and calls showMerchant for a merchant or setQuery for a history entry.
 * Submitted and clicked queries are added to the history cache. showRegionDialog subscribes to the
 * region list, and detaching the host view clears that subscription and dismisses any open dialog.
 */
package nz.qualario.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import nz.qualario.R
import nz.qualario.api.DataService
import nz.qualario.cache.AllMerchantsCache
import nz.qualario.cache.SearchHistoryCache
import nz.qualario.model.Merchant
import nz.qualario.model.Region
import nz.qualario.util.Logger
import nz.qualario.util.Utils
import nz.qualario.util.applySchedulers
import nz.qualario.util.applyStyle
import rx.lang.kotlin.plusAssign
import rx.subscriptions.CompositeSubscription

class SearchDelegate(
    val searchView: SearchView,
    val context: Context,
    val merchantCache: AllMerchantsCache,
    val searchHistoryCache: SearchHistoryCache,
    val dataService: DataService,
    val callbacks: Callbacks,
    val view: View
) {

    lateinit var searchAutoCompleteTextView: SearchView.SearchAutoComplete
    lateinit var historyAdapter: ArrayAdapter<String>
    lateinit var suggestionAdapter: ArrayAdapter<MerchantSuggestion>

    /**
     * Holds the region dialog subscription; it is cleared on detach, when a region is picked and
     * when the dialog is cancelled, so a later emission cannot reopen it.
     */
    private val dialogSubscription = CompositeSubscription()

    private var regionDialog: AlertDialog? = null

    private val searchOnQueryTextListener = object : SearchView.OnQueryTextListener {

        override fun onQueryTextSubmit(query: String): Boolean {
            clearFocus()
            callbacks.setQuery(query)
            searchHistoryCache.add(query)
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {

            if (newText.isNotEmpty()) {
                searchAutoCompleteTextView.setAdapter(suggestionAdapter)
                suggestionAdapter.filter.filter(newText)
            } else {
                searchAutoCompleteTextView.setAdapter(historyAdapter)
            }

            // Returning false leaves the SearchView free to run its own default handling too.
            return false
        }

    }

    init {
        searchView.queryHint = "Search"
        searchView.setOnQueryTextListener(searchOnQueryTextListener)

        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                dialogSubscription.clear()
                regionDialog?.dismiss()
                regionDialog = null
            }
        })

        // Suggestions are a copy mapped from the cache list at construction, so later changes to
        // the cache do not show up in them.
        val list = merchantCache.list
        val suggestions = list.map { MerchantSuggestion(it) }
        searchAutoCompleteTextView = searchView.findViewById(R.id.search_src_text) as SearchView.SearchAutoComplete
        suggestionAdapter = ArrayAdapter(context, R.layout.list_item_merchant_suggestion, suggestions)
        historyAdapter = SearchHistoryAdapter()

        searchAutoCompleteTextView.setAdapter(historyAdapter)
        searchAutoCompleteTextView.threshold = 0

        searchView.setOnSuggestionListener(object : SearchView.OnSuggestionListener {
            override fun onSuggestionSelect(position: Int) = false

            // The item comes from whichever adapter is current, so it is either a
            // MerchantSuggestion or a history String; the click is consumed in every case.
            override fun onSuggestionClick(position: Int): Boolean {

                val item = searchAutoCompleteTextView.adapter.getItem(position)
                if (item is MerchantSuggestion) {
                    clearFocus()
                    callbacks.showMerchant(item.merchant)
                    return true

                } else if (item is String) {
                    clearFocus()
                    callbacks.setQuery(item)
                    searchHistoryCache.add(item)
                    return true
                }
                return true
            }

        })
    }

    fun clearFocus() {
        searchView.clearFocus()
        searchView.onActionViewCollapsed()
    }

    fun showRegionDialog() {
        // distinctUntilChanged skips a repeated equal region list, so an identical emission does
        // not build a second dialog.
        val subscription = dataService.getRegions()
                .distinctUntilChanged()
                .applySchedulers()
                .map(this::createRegionsDialog)
                // Keep the previous dialog alongside the new one so it can be dismissed
                .scan(Pair<AlertDialog?, AlertDialog?>(null, null), { pair, dialog -> Pair(pair.second, dialog) })
                .filter { (_, second) -> second != null }
                .subscribe(
                        { (lastDialog, currentDialog) ->
                            lastDialog?.dismiss()
                            // The filter above guarantees that second is not null, so this cannot
                            // throw.
                            currentDialog!!.show()
                            // Kept so that detaching the view can dismiss it.
                            regionDialog = currentDialog
                            currentDialog.applyStyle()
                        },
                        { throwable ->
                            Logger.errorIgnoreNetwork(throwable, "Get region error")
                            Utils.showSnackbarForNetworkError(
                                view, throwable,
                                "Sorry the locations can't be retrieved at the moment, please try again later."
                            )
                        }
                )

        dialogSubscription += subscription
    }

    private fun createRegionsDialog(regions: List<Region>): AlertDialog {
        // "Nearby" is put in front, shifting every region up by one index.
        val items = regions.map { it.name }.toMutableList()
        items.add(0, "Nearby")
        return AlertDialog.Builder(context, R.style.CustomDialogTheme)
                .setItems(items.toTypedArray()) { _, which ->
                    clearFocus()
                    // With regions [X, Y], tapping index 2 selects regions[1], which is Y; index 0
                    // sends null, meaning nearby.
                    val region = if (which == 0) null else regions[which - 1]
                    callbacks.setRegion(region)
                    dialogSubscription.clear()
                }
                .setOnCancelListener { dialogSubscription.clear() }
                .setTitle("Change Location")
                .create()
    }

    fun removeSearchHistory(position: Int) {
        // position indexes the current adapter; only history Strings are removed, and merchant
        // rows are ignored.
        val item = searchAutoCompleteTextView.adapter.getItem(position)
        if (item is String) {
            searchHistoryCache.remove(item)
            // A new adapter is built because it reads searchHistoryCache.list only when it is
            // constructed.
            historyAdapter = SearchHistoryAdapter()
            searchAutoCompleteTextView.setAdapter(historyAdapter)
            // Dismissing and then reshowing makes the open drop-down redraw from the new adapter.
            searchAutoCompleteTextView.dismissDropDown()
            searchAutoCompleteTextView.showDropDown()
        }
    }

    class MerchantSuggestion(val merchant: Merchant) {
        /**
         * ArrayAdapter uses this text both to show the row and to filter it against the typed
         * query.
         */
        override fun toString() = merchant.name
    }


    interface Callbacks {
        fun showMerchant(merchant: Merchant)

        fun setQuery(query: String)

        fun setRegion(region: Region?)
    }

    /**
     * Inner, so that each row can reach context, the history cache and removeSearchHistory.
     */
    inner class SearchHistoryAdapter : ArrayAdapter<String>(
            context,
            R.layout.list_item_search_history,
            android.R.id.text1,
            searchHistoryCache.list
    ) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            val removeButton: ImageView = view!!.findViewById(R.id.remove_bottom)

            // The listener is set again on every call because recycled rows come back with a
            // different position.
            removeButton.setOnClickListener {
                removeSearchHistory(position)
            }

            return view
        }

    }


}
