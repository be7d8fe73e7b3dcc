/*
 * Runs the home tab: a header of the user's loyalty cards sits above tabbed offer and merchant
 * lists, and the menu lets the user scan a barcode to add a card or delete the selected one.
 * bindCards filters and orders the cards from dataService, feeds them to headerBinder and sets
 * selectedCard, which onPrepareOptionsMenu reads to show or hide items. A scan comes back in
 * onActivityResult and links the card to the user; a 404 opens the card type picker, whose
 * onCardAdded sets addedCard for a later bindCards to select. subscriptions lives from
 * onCreateView to onDestroyView, and progressDisplay and stickyRecyclerViewTracker are created in
 * createTabLayoutContainer.
 */
package nz.qualario.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.gson.Gson
import com.google.zxing.integration.android.IntentIntegrator
import com.tbruyelle.rxpermissions.RxPermissions
import dagger.Provides
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nz.qualario.R
import nz.qualario.api.ApiService
import nz.qualario.api.DataService
import nz.qualario.cache.CardCache
import nz.qualario.cache.UserCache
import nz.qualario.injection.Tag
import nz.qualario.location.LocationService
import nz.qualario.model.Card
import nz.qualario.model.CardFormat
import nz.qualario.model.PatchRequestBuilder
import nz.qualario.util.BarcodeMaker
import nz.qualario.util.Logger
import nz.qualario.util.RxUtils
import nz.qualario.util.StartSnapHelper
import nz.qualario.util.TrackingUtils
import nz.qualario.util.Utils
import nz.qualario.util.applySchedulers
import nz.qualario.util.extractResponse
import nz.qualario.util.inflate
import nz.qualario.util.showSnackbar
import nz.qualario.view.ProgressDisplay
import nz.qualario.view.SmoothProgressDisplay
import nz.qualario.view.StickyRecyclerViewTracker
import nz.qualario.view.TouchDelegateFrameLayout
import nz.qualario.view.ViewBinding2
import nz.qualario.view.recycler.TabRecyclerFragment
import rx.lang.kotlin.plusAssign
import rx.subscriptions.CompositeSubscription

class HomeFragment : TabRecyclerFragment<Void>(), CardFragment.Listener {

    /**
     * Injection happens before super.onAttach so the injected fields are set before any base class
     * lifecycle code runs.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    @Inject
    lateinit var dataService: DataService

    @Inject
    lateinit var cardCache: CardCache

    @Inject
    lateinit var barcodeMaker: BarcodeMaker

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var widgetService: WidgetService

    @Inject
    lateinit var rxPermissions: RxPermissions

    @Inject
    lateinit var topFragmentManager: FragmentManager

    @Inject
    lateinit var locationService: LocationService

    @Inject
    lateinit var homeMerchantTab: HomeMerchantTab

    @Inject
    lateinit var homeOfferTab: HomeOfferTab

    /**
     * Assigned in onAddHeaders; bindCards binds through it, so bindCards must not run before the
     * header has been added.
     */
    lateinit var headerBinder: ViewBinding2<HomeListHeaderViewBinder.Model, *>

    private lateinit var stickyRecyclerViewTracker: StickyRecyclerViewTracker

    // Getter renamed so it does not clash with the inherited getProgressDisplay()
    @get:JvmName("getProgressDisplay_2")
    lateinit var progressDisplay: SmoothProgressDisplay

    private lateinit var recyclerViewContainer: ViewGroup

    private lateinit var subscriptions: CompositeSubscription

    /**
     * Card reported by the type picker, kept until a bindCards result contains it so that card can
     * be selected.
     */
    private var addedCard: Card? = null

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        onVisibleChanged()
    }

    override fun onResume() {
        super.onResume()
        onVisibleChanged()
    }

    /**
     * Called from both setUserVisibleHint and onResume, so a page view is tracked only when the
     * tab is the visible one and the view is shown.
     */
    private fun onVisibleChanged() {
        if (userVisibleHint && isVisible) {
            TrackingUtils.trackPageView("Search")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Array order sets the tab order: offers first, then merchants.
     */
    override fun createTabDelegates() = arrayOf(homeOfferTab, homeMerchantTab)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A fresh CompositeSubscription is made for each view, because the previous one is
        // unsubscribed in onDestroyView and an unsubscribed composite cancels anything later added
        // to it.
        subscriptions = CompositeSubscription()
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        recyclerViewContainer = view.findViewById(R.id.recycler_view_container)
        return view
    }

    /**
     * Null until the first card list loads; onPrepareOptionsMenu treats null as the phone card.
     */
    private var selectedCard: Card? = null

    override fun onAddHeaders() {
        val headerViewBinder = HomeListHeaderViewBinder(barcodeMaker, object : HomeListHeaderViewBinder.Listener {
            override fun onCardSelected(card: Card) {
                selectedCard = card
                // Invalidating the menu makes onPrepareOptionsMenu run again for the new
                // selection.
                activity!!.supportInvalidateOptionsMenu()
            }
        })
        headerBinder = ViewBinding2(headerViewBinder, recyclerView)
        addHeaderView(headerBinder.view)
        bindCards()
        StartSnapHelper(0).attachToRecyclerView(recyclerView)

        super.onAddHeaders()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val cardItem = menu.findItem(R.id.menu_cards)
        val helpItem = menu.findItem(R.id.menu_help)
        val deleteItem = menu.findItem(R.id.menu_delete)
        // Both "phone" and no selection count as the phone card, e.g. a "c-shop" card gives false,
        // which shows help and delete and moves the cards item to the overflow.
        val phoneCard = selectedCard?.cardType?.equals("phone") ?: true
        helpItem?.isVisible = !phoneCard
        deleteItem?.isVisible = !phoneCard
        cardItem?.setShowAsAction(if (phoneCard) MenuItem.SHOW_AS_ACTION_ALWAYS else MenuItem.SHOW_AS_ACTION_NEVER)
    }

    /**
     * Loads the cards, keeps the phone card and any card whose type starts with "c-", and rebinds
     * the header with one card selected.
     */
    fun bindCards() {
        // Keep only the phone card and "c-" cards, with the phone card first
        subscriptions += dataService.getCards()
                .map { it.filter { it.cardType == "phone" || it.cardType?.startsWith("c-") ?: false }
                }
                .map {
                    // Moves the phone card to the front, e.g. [c-a, phone, c-b] becomes [phone,
                    // c-a, c-b]; without a phone card the order is unchanged.
                    val phone = it.firstOrNull { it.cardType == "phone" }
                    if (phone != null) {
                        it.toMutableList().run {
                            remove(phone)
                            add(0, phone)
                            toList()
                        }
                    } else {
                        it
                    }
                }
                .compose(RxUtils.applySchedulers())
                .subscribe({ cards ->
                    val index = addedCard?.let { cards.indexOf(it) }
                            ?.takeIf { it != -1 }
                    // addedCard is cleared only once it is found, so a list that lacks it leaves
                    // it pending for the next load.
                    if (index != null) {
                        addedCard = null
                    }
                    // The added card is selected if present, otherwise the first card, which is
                    // the phone card whenever one exists.
                    selectedCard = cards[index ?: 0]
                    headerBinder.bind(HomeListHeaderViewBinder.Model(cards, index ?: 0))
                    requireActivity().supportInvalidateOptionsMenu()
                    // The widget is told to refresh after every successful load.
                    widgetService.notifyWidgetUpdate()
                }, {
                    Logger.errorIgnoreNetwork(it, "Get card error")
                    Utils.showSnackbarForNetworkError(view, it)
                })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_home, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_cards -> {
                TrackingUtils.trackPageView("Add Card")
                // The scanner is opened only after camera permission is granted; a refusal shows a
                // snackbar instead.
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe { granted ->
                            if (granted) {
                                // The scan result returns to this fragment's onActivityResult.
                                IntentIntegrator.forSupportFragment(this)
                                        .setCaptureActivity(ScannerActivity::class.java)
                                        .setDesiredBarcodeFormats(CardFormat.ALL_FORMATS)
                                        .setPrompt("Add your other loyalty cards by lining up the barcode and scanning")
                                        .setOrientationLocked(true)
                                        .setBeepEnabled(true)
                                        .addExtra("THIRD_PARTY_CARD", true)
                                        .initiateScan()
                            } else {
                                Utils.showSnackbar(view, "Allow camera permission to scan card")
                            }
                        }

                // Returns at once; the permission request and scan finish asynchronously.
                true
            }
            R.id.menu_help -> {
                Dialogs.showThirdPartyCardHelp(requireContext())
                true
            }
            R.id.menu_delete -> {
                // With no selected card nothing happens, but the item still counts as handled.
                selectedCard?.let { card ->
                    AlertDialog.Builder(requireContext())
                            .setMessage("Delete ${card.cardName} card?")
                            .setPositiveButton("Delete") { _, _ ->
                                progressDisplay.showProgress(true)
                                subscriptions += apiService.deleteCard(card.id)
                                        .extractResponse()
                                        .applySchedulers()
                                        .subscribe({
                                            view?.showSnackbar("Card deleted")
                                            progressDisplay.showProgress(false)
                                            // The card cache is expired before bindCards fetches
                                            // the card list again.
                                            cardCache.expire()
                                            bindCards()
                                        }, {
                                            Logger.errorIgnoreNetwork(it, "Delete card error")
                                            Utils.showSnackbarForNetworkError(view, it, "Sorry this card cannot be deleted")
                                            progressDisplay.showProgress(false)
                                        })
                            }
                            .setNegativeButton("Cancel", null)
                            .show()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult returns null for request codes that are not its own, and contents is
        // null when the scan was cancelled, so only a completed scan goes on.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result?.contents != null) {
            progressDisplay.showProgress(true)
            val cardNumber = result.contents
            // The scanned format is matched to a CardFormat by barcode format name and falls back
            // to QR_CODE when none matches.
            val cardFormat = CardFormat.values().firstOrNull { result.formatName == it.barcodeFormat.name }
                    ?: CardFormat.QR_CODE

            // first() takes a single user value, so the card patch is sent once per scan.
            subscriptions += dataService.getUser().first()
                    .flatMap { user ->
                        val updates = PatchRequestBuilder()
                                .replace("userId", user.id)
                                .build()
                        // Patches the card with this number to carry the user's id; an HTTP error
                        // status arrives in onNext, not onError.
                        apiService.updateCard(cardNumber, updates)
                    }
                    .applySchedulers()
                    .subscribe({
                        if (it.isSuccessful) {
                            Utils.showSnackbar(view, "Thanks, this card has been linked to your account")
                            cardCache.expire()
                            bindCards()
                        } else {
                            // 404 means the number is not known yet, so the user picks a card type
                            // to add it; 403 means another member holds it.
                            if (it.code() == 404) {
                                showAddThirdPartyCard(cardNumber, cardFormat)
                            } else if (it.code() == 403) {
                                view?.showSnackbar("Sorry, this card has already been added by another member.")
                            } else {
                                view?.showSnackbar("Sorry, this card cannot be added")
                            }
                        }
                        // The progress indicator is hidden after every response, successful or
                        // not.
                        progressDisplay.showProgress(false)
                    }, {
                        Logger.errorIgnoreNetwork(it, "Add card error")
                        Utils.showSnackbarForNetworkError(view, it, "Sorry, this card cannot be added")
                        progressDisplay.showProgress(false)
                    })
        }
        // super runs for every result, including ones not from the scanner.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun showAddThirdPartyCard(cardNumber: String, cardFormat: CardFormat) {
        // The picker is built from the scanned format and number and reports back to this fragment
        // through its listener.
        val fragment = CardTypePickerFragmentBuilder(cardFormat, cardNumber).build()
                .apply {
                    listener = this@HomeFragment
                }
        // The picker replaces the top-level content view and goes on the back stack, so back
        // returns to this screen.
        topFragmentManager.beginTransaction()
                .replace(R.id.content_view, fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack(CardTypePickerFragment.TAG)
                .commit()
    }

    /**
     * Only records the card; it is selected the next time bindCards gets a list containing it.
     */
    override fun onCardAdded(card: Card) {
        addedCard = card
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels every request added since onCreateView, so no callback touches the destroyed
        // view.
        subscriptions.unsubscribe()
        stickyRecyclerViewTracker.unregister()
    }

    override fun getParentData(): Void? = null

    /**
     * Returns the field created in createTabLayoutContainer, which must have run before the base
     * class asks for it.
     */
    override fun getProgressDisplay(): ProgressDisplay = progressDisplay

    /**
     * Inflates the tab container into recyclerViewContainer, overlays the progress view on it and
     * makes it track the list; the tracker is unregistered in onDestroyView.
     */
    override fun createTabLayoutContainer(): ViewGroup {
        return (recyclerViewContainer.inflate(R.layout.layout_tab_container) as TouchDelegateFrameLayout).apply {
            progressDisplay = SmoothProgressDisplay(this)
            addView(progressDisplay.view)
            stickyRecyclerViewTracker = StickyRecyclerViewTracker(this@HomeFragment.recyclerView, this, 1)
        }
    }

    override fun addTab(tabContainer: ViewGroup) {
        recyclerViewContainer.addView(tabContainer)
        // The tab container sits outside the list, so a placeholder header row is added after it.
        addHeaderView(recyclerView.inflate(R.layout.dummy_tab_view))
    }

    companion object {
        val TAG = "HomeFragment"
    }

    @dagger.Module
    class Module {

        @Provides
        fun fragment(fragment: HomeFragment): Fragment = fragment

        @Provides
        @Tag
        fun tag() = TAG

        @Provides
        fun merchantHandlers(fragment: HomeFragment, userCache: UserCache, fragmentManager: FragmentManager): MerchantHandlers {
            return MerchantHandlersImpl(fragment.requireContext(), fragment, userCache, fragmentManager)
        }
    }
}
