/*
 * Shows one offer's details with a parallax header, sticky tabs and a redeem bar, and runs saving,
 * claiming and redeeming of that offer. The offer arrives through newInstance arguments and is
 * seeded into a one-entry MemoryCache as a stale entry; the superclass then reloads it through
 * getParentDataObservable and redraws through bindParentData. Redeeming follows one of two paths.
 * When the closest merchant has rewards available, a QR code dialog is shown; otherwise the
 * fragment checks location permission, gets a fresh fix, checks the distance to the merchant and
 * patches the member offer as redeemed. Successful calls reassign offer and rebind both binders,
 * and save, unsave and device redeem also expire shared caches. All subscriptions live in a
 * CompositeSubscription that is created per view and cleared in onDestroyView.
 */
package nz.qualario.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import dagger.Provides
import dagger.android.support.AndroidSupportInjection

import java.io.IOException
import java.io.Serializable
import java.text.DecimalFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import nz.qualario.R
import nz.qualario.api.ApiService
import nz.qualario.api.DataService
import nz.qualario.cache.CardCache
import nz.qualario.cache.FeaturedOfferCache
import nz.qualario.cache.MemoryCache
import nz.qualario.cache.MyOfferCache
import nz.qualario.cache.NearbyOfferCache
import nz.qualario.cache.TransactionCache
import nz.qualario.cache.UserCache
import nz.qualario.databinding.ListHeaderOfferBinding
import nz.qualario.injection.Tag
import nz.qualario.location.LocationService
import nz.qualario.model.ClaimOfferRequest
import nz.qualario.model.CreateOfferDefinitionBookmarkRequest
import nz.qualario.model.DatePatchUpdate
import nz.qualario.model.MemberOffer
import nz.qualario.model.Offer
import nz.qualario.model.OfferType
import nz.qualario.model.PaginatedResult
import nz.qualario.model.PatchUpdate
import nz.qualario.model.getOfferMerchantInternal
import nz.qualario.util.BarcodeMaker
import nz.qualario.util.LocationPermissionHelper
import nz.qualario.util.Logger
import nz.qualario.util.PlaceholderMode
import nz.qualario.util.RxLocationSettingService
import nz.qualario.util.TrackingUtils
import nz.qualario.util.Utils
import nz.qualario.util.applySchedulers
import nz.qualario.util.cancelCircularReveal
import nz.qualario.util.circularReveal
import nz.qualario.util.dismissAnimated
import nz.qualario.util.dpToPixel
import nz.qualario.util.extractResponse
import nz.qualario.util.getActionBarHeight
import nz.qualario.util.getColorStateListCompat
import nz.qualario.util.getScreenWidthDip
import nz.qualario.util.getStatusBarHeight
import nz.qualario.util.hasInternetConnection
import nz.qualario.util.inflate
import nz.qualario.util.load
import nz.qualario.util.openChromeTab
import nz.qualario.util.orZero
import nz.qualario.util.setDrawableTop
import nz.qualario.util.setMargin
import nz.qualario.util.showSnackbar
import nz.qualario.util.showSweetProgress
import nz.qualario.util.subscriberBy
import nz.qualario.view.ParallaxViewTracker
import nz.qualario.view.ProgressDisplay
import nz.qualario.view.SmoothProgressDisplay
import nz.qualario.view.StickyRecyclerViewTracker
import nz.qualario.view.ToolbarFader
import nz.qualario.view.TouchDelegateFrameLayout
import nz.qualario.view.recycler.LoadingInfo
import nz.qualario.view.recycler.LoadingType
import nz.qualario.view.recycler.OnRecyclerViewItemClickListener
import nz.qualario.view.recycler.SelfLoadableTabRecyclerFragment
import nz.qualario.view.recycler.TabDelegate

import org.json.JSONObject

import pl.charmas.android.reactivelocation.ReactiveLocationProvider

import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.plusAssign
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

/**
 * Implements the header handlers and the location permission callbacks itself. The Module below
 * hands this same instance out as Fragment, MerchantHandlers and
 * LocationPermissionHelper.Callbacks.
 */
class OfferFragment : SelfLoadableTabRecyclerFragment<Offer>(), OnRecyclerViewItemClickListener, OfferHeaderHandlers, LocationPermissionHelper.Callbacks {
    @Inject lateinit var dataService: DataService
    @Inject lateinit var googleApiClient: GoogleApiClient
    @Inject lateinit var rxLocationSettingService: RxLocationSettingService
    @Inject lateinit var locationPermissionHelper: LocationPermissionHelper
    @Inject lateinit var reactiveLocationProvider: ReactiveLocationProvider
    @Inject lateinit var locationService: LocationService
    @Inject lateinit var cardCache: CardCache
    @Inject lateinit var userCache: UserCache
    @Inject lateinit var barcodeMaker: BarcodeMaker
    @Inject lateinit var apiService: ApiService

    /**
     * Built in onCreateView, so bindView can only run once the view exists.
     */
    private lateinit var viewBinder: ViewBinder

    @Inject lateinit var myOfferCache: MyOfferCache
    @Inject lateinit var nearbyOfferCache: NearbyOfferCache
    @Inject lateinit var featuredOfferCache: FeaturedOfferCache

    @Inject lateinit var transaction: TransactionCache
    /**
     * Used by showActivity to push the transactions screen, and passed to MerchantHandlersImpl.
     */
    @Inject lateinit var topFragmentManager: FragmentManager

    private lateinit var headerBinder: OfferHeaderViewBinder
    private lateinit var stickyRecyclerViewTracker: StickyRecyclerViewTracker
    private lateinit var coverImageParallaxViewTracker: ParallaxViewTracker
    private lateinit var discountContainerParallaxViewTracker: ParallaxViewTracker
    private lateinit var toolbarFader: ToolbarFader

    @Inject lateinit var offerAboutTab: OfferAboutTab
    @Inject lateinit var offerDetailTab: OfferDetailTab
    @Inject lateinit var offerImagesTab: OfferImagesTab
    @Inject lateinit var offerMerchantTab: OfferMerchantTab

    private lateinit var progressDisplay: SmoothProgressDisplay
    private lateinit var subscriptions: CompositeSubscription

    lateinit var toolbar: Toolbar
    lateinit var recyclerViewContainer: ViewGroup
    lateinit var toolbarShadow: View
    lateinit var statusBarPadding: View
    /**
     * Kept in a field so onDestroyView can cancel the pending thumbnail load. Each header bind for
     * an offer with an imageId replaces it.
     */
    var thumbnailTarget: Target? = null

    /**
     * Gates the cover-image circular reveal started in onAddHeaders.
     */
    private var firstTimeShown = true

    /**
     * Lazy because requireContext throws before attach, and userCache is only injected in
     * onAttach. The first read through the Module's merchantHandlers provider creates it.
     */
    val merchantHandlers: MerchantHandlers by lazy { MerchantHandlersImpl(requireContext(), this, userCache, topFragmentManager) }
    /**
     * Captures userCache.user at first access, so later changes to the cached user are not seen by
     * this instance.
     */
    private val offerHandlers: OfferHandlers by lazy { OfferHandlersImpl(requireActivity(), userCache.user) }

    /**
     * One-entry cache that the superclass reads through getParentDataCache. Each assignment to
     * offer replaces its single item.
     */
    val cache = MemoryCache<Offer>()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected fields are set before any later
        // lifecycle callback uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without the arguments that newInstance sets.
        // Assigning through the setter also seeds cache.
        offer = requireArguments().getSerializable(KEY_OFFER) as Offer
    }

    /**
     * Holds what circularReveal() returned, so onStop can cancel it. It stays null when no reveal
     * was started.
     */
    private var circularReveal: Runnable? = null

    /**
     * Fetches the offer definition for the current location and converts it. It then loads the
     * first page of merchants (skip 0) and merges them into that offer with
     * getOfferMerchantInternal, so one Offer carries both.
     */
    override fun getParentDataObservable(): Observable<Offer> =
            apiService.getOfferDefinition(offer.offerDefinitionId, location = ApiService.format(locationService.currentLocation)).extractResponse()
                    .map { it.getOfferInternal() }
                    .flatMap { offer -> apiService.getMerchants(offerDefinitionId = offer.offerDefinitionId, skip = 0).extractResponse().map { it.getOfferMerchantInternal(offer) } }
                    .applySchedulers()

    override fun getParentDataSubscriber(loadingType: LoadingType): Subscriber<Offer> =
            subscriberBy(loadingType = loadingType, onError = {})

    override fun setParentData(data: Offer) {
        offer = data
    }

    override fun bindParentData(fromCache: Boolean) {
        bindView()
    }

    /**
     * offerMerchantTab sits at position 2 here, which is the value of TAB_MERCHANT used by
     * showLocations.
     */
    override fun createTabDelegates(): Array<TabDelegate<out Serializable, Offer>> = arrayOf(offerDetailTab, offerAboutTab, offerMerchantTab, offerImagesTab)

    override fun getParentData(): Offer = offer

    override fun getParentDataCache(): MemoryCache<Offer> = cache

    /**
     * Backing field for offer. Reading it before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _offer: Offer

    /**
     * Each write also replaces the entry in cache, so the superclass's cached parent data always
     * matches what bindView draws.
     */
    private var offer: Offer
        get() = _offer
        set(value) {
            _offer = value
            // The first offer put into the cache is only a placeholder, so mark it stale to force a reload
            if (cache.isEmpty) {
                // The boolean and 0 passed here are the same in both branches; only the expiry
                // differs.
                cache.replace(listOf(value), true, 0)
                cache.expire()
            } else {
                cache.replace(listOf(value), true, 0)
            }
        }

    /**
     * The parallax trackers attach to views inside the header binding, so the header must be
     * created first. The superclass call comes after the header is added.
     */
    override fun onAddHeaders() {
        headerBinder = OfferHeaderViewBinder(recyclerView, this, offerHandlers, merchantHandlers)
        addHeaderView(headerBinder.binder.root)
        coverImageParallaxViewTracker = ParallaxViewTracker(recyclerView, headerBinder.binder.coverImage)
        discountContainerParallaxViewTracker = ParallaxViewTracker(recyclerView, headerBinder.binder.discountContainer)
        super.onAddHeaders()
        if (firstTimeShown) {
            // The returned Runnable is stored so onStop can cancel the reveal if the fragment
            // stops mid-animation.
            circularReveal = headerBinder.binder.coverImage.circularReveal()
        }
    }

    /**
     * Redraws both the header and the redeem bar from the current offer. Passing dismiss true
     * makes the save and redeem buttons non-clickable, which onSave uses while its request is in
     * flight.
     */
    private fun bindView(dismiss: Boolean = false) {
        headerBinder.bind(offer, dismiss)
        viewBinder.bind(offer, dismiss)
    }

    /**
     * Produces the member offer to act on. If some are already available, it takes the first one
     * of a one-item page. first() emits an error when that page is empty, and the error reaches
     * the caller's error handler. When offersAvailable is null or 0, it claims a new one instead.
     */
    private fun memberOffer(): Observable<MemberOffer> {
        return if (offer.offersAvailable != null && offer.offersAvailable != 0) {
            apiService.getOffers(offerDefinitionId = offer.offerDefinitionId, take = 1)
                    .extractResponse()
                    .flatMapIterable { it.data }
                    .first()
        } else {
            apiService.claimOffer(ClaimOfferRequest(offerDefinitionId = offer.offerDefinitionId)).extractResponse()
        }
    }

    /**
     * Builds the QR payload as a JSON object with key c set to the cached card number and key o
     * set to the member offer id.
     */
    fun getOfferQrCode(offer: MemberOffer): String {
        val card = cardCache.card
        return JSONObject()
                .put("c", card.cardNumber)
                .put("o", offer.id)
                .toString()
    }

    /**
     * Uses the QR path when the closest merchant has rewards available. Otherwise it needs
     * connectivity, then a location permission check. The result arrives through
     * onPermissionGranted or onBindView, and a granted permission leads to getLocation and then
     * redeemWithDevice.
     */
    private fun onRedeem() {
        TrackingUtils.trackClick("Offer Redeem")
        if (offer.closestMerchant.areRewardsAvailable) {
            redeemWithQrCode()
        } else if (hasInternetConnection(requireContext())) {
            locationPermissionHelper.checkPermission(true)
        } else {
            Utils.showSnackbarForNetworkError(view, IOException("No connectivity"))
        }
    }

    /**
     * Called once location permission is held. It starts the fix that gates device redeeming.
     */
    override fun onPermissionGranted() {
        getLocation()
    }

    /**
     * Outcomes of getLocation, mapped one to one onto a dialog, a snackbar or redeemWithDevice.
     */
    enum class LocationResults { LOCATION_DISABLED, LOCATION_TIMEOUT, LOCATION_OBTAINED }

    /**
     * First checks whether location settings are enabled. If they are, it asks for a single
     * high-accuracy update and maps it to LOCATION_OBTAINED. If nothing arrives within 15 seconds,
     * timeout switches to a stream emitting LOCATION_TIMEOUT instead of an error. Only real
     * provider errors reach the error handler below.
     */
    private fun getLocation() {
        progressDisplay.showProgress(true)
        val o = rxLocationSettingService.getLocationEnabledObservable(googleApiClient)
                .flatMap<LocationResults> {
                    if (!it) {
                        Observable.just(LocationResults.LOCATION_DISABLED)
                    } else {
                        reactiveLocationProvider.getUpdatedLocation(LocationRequest.create()
                                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                                .setInterval(100)
                                .setNumUpdates(1))
                                .first()
                                .map { LocationResults.LOCATION_OBTAINED }
                                .timeout(15, TimeUnit.SECONDS, Observable.just(LocationResults.LOCATION_TIMEOUT))
                    }
                }
                .applySchedulers()
        // Both handlers hide the progress display first, so every outcome clears the spinner.
        subscriptions += o.subscribe({
            progressDisplay.showProgress(false)
            when (it) {
                LocationResults.LOCATION_DISABLED -> {
                    Dialogs.showLocationNotEnabled(requireContext())
                }
                LocationResults.LOCATION_TIMEOUT ->
                    requireView().showSnackbar("Sorry, Perkly can't to get your location", -1)
                LocationResults.LOCATION_OBTAINED -> redeemWithDevice()
            }
        }, {
            progressDisplay.showProgress(false)
            Timber.e(it, "Location error")
            Utils.showSnackbarForNetworkError(view, it, "Sorry, Perkly can't get your location")
        })
    }

    /**
     * Measures distance only when the closest merchant has both coordinates. A missing coordinate
     * is logged and treated as close enough, so redeeming still goes ahead.
     */
    private fun redeemWithDevice() {
        val closest = offer.closestMerchant
        val distanceTo = if (closest.longitude == null || closest.latitude == null) {
            null
        } else {
            locationService.distanceTo(closest.longitude!!, closest.latitude!!)
        }
        if (distanceTo == null) {
            Timber.e("Closest merchant must have its latitude and longitude set, gracefully allowing redeeming for now")
        }
        // A distance under 100, in whatever unit locationService.distanceTo returns, opens the
        // redeem dialog. For example, 40 redeems and 250 shows the location warning, whose action
        // opens a help page in a custom tab.
        if (distanceTo == null || distanceTo < 100) {
            Dialogs.OfferRedeem(requireContext()) {
                processRedeem(this)
            }.run {
                bind(offer)
                show()
            }
        } else {
            Dialogs.showRedeemLocationWarning(requireContext(), offer.closestMerchant) {
                requireActivity().openChromeTab("https://support.perkly.example/hc/en-us/articles/115000623211")
            }
        }
    }

    /**
     * Permission callback. When the permission is missing and the check was not dismissed, a
     * dialog is shown, and confirming it requests the permission. With dismiss true, nothing is
     * shown.
     */
    override fun onBindView(hasPermission: Boolean, showRationale: Boolean, dismiss: Boolean) {
        if (!dismiss && !hasPermission) {
            Dialogs.showLocationPermission(requireContext(), showRationale, {
                locationPermissionHelper.requestLocationPermission()
            })
        }
    }

    /**
     * Gets or claims a member offer, then reloads the definition so the header reflects the
     * changed availability. The outer offer is replaced and rebound on the main thread. The member
     * offer itself is passed on, and its id goes into the QR code.
     */
    private fun redeemWithQrCode() {
        progressDisplay.showProgress(true)
        val o = memberOffer().flatMap { offer ->
            apiService.getOfferDefinition(this@OfferFragment.offer.offerDefinitionId, location = ApiService.format(locationService.currentLocation))
                    .extractResponse()
                    .map { it.getOfferInternal() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // The qualified name is needed because the lambda parameter named offer
                        // shadows the fragment property. This assigns the reloaded Offer, not the
                        // MemberOffer.
                        this@OfferFragment.offer = it
                        bindView()
                    }
                    .map { offer }
        }.applySchedulers()

        subscriptions += o.subscribe({
            progressDisplay.showProgress(false)
            // The first dialog action opens the transactions screen. The second starts the
            // permission check, leading into the device redeem path.
            Dialogs.showQrCodeRedeem(requireContext(), getOfferQrCode(it), null, {
                showActivity()
            }, {
                locationPermissionHelper.checkPermission(true)
            })
        }, {
            progressDisplay.showProgress(false)
            Logger.errorIgnoreNetwork(it, "Redeem offer error")
            Utils.showSnackbarForNetworkError(view,
                    it,
                    "Sorry your offer cannot be redeemed at the moment, please try again later.")
        })
    }

    /**
     * Marks the dialog as busy and gets or claims a member offer. It then patches its /redeemed
     * field with a replace operation holding the current Date, and reloads the definition. Each
     * extractResponse unwraps one API response before the next flatMap.
     */
    private fun processRedeem(redeem: Dialogs.OfferRedeem) {
        redeem.bind(offer, true)
        val redeemOffer = memberOffer()
                .flatMap { apiService.redeemOffer(it.id, mutableListOf<PatchUpdate>(DatePatchUpdate("replace", "/redeemed", Date()))) }
                .extractResponse()
                .flatMap { apiService.getOfferDefinition(offer.offerDefinitionId, location = ApiService.format(locationService.currentLocation)) }
                .extractResponse()
                .map { it.getOfferInternal() }
                .applySchedulers()
        // Expiring the nearby, featured, my-offer and transaction caches makes those lists reload
        // and show the new redemption.
        subscriptions += redeemOffer.subscribe({
            offer = it
            nearbyOfferCache.expire()
            featuredOfferCache.expire()
            myOfferCache.expire()
            transaction.expire()

            redeem.hide()
            bindView(false)
            Dialogs.showOfferRedeemResult(requireContext(), it, {
                it.dismiss()
            }, {
                it.dismiss()
                myOfferCache.expire()
                showActivity()
            })
        }, {
            // A failed redeem still shows the result dialog, built from the unchanged offer.
            redeem.hide()
            bindView(false)
            Logger.errorIgnoreNetwork(it, "Redeem offer error")
            Dialogs.showOfferRedeemResult(requireContext(), offer, {
                it.dismiss()
            }, {
                it.dismiss()
                myOfferCache.expire()
                showActivity()
            })
        })
    }

    /**
     * Replaces the top-level content_view and records a back-stack entry, so Back returns to this
     * offer.
     */
    internal fun showActivity() {
        topFragmentManager.beginTransaction()
                .replace(R.id.content_view, TransactionsFragment())
                .addToBackStack(TransactionsFragment.TAG)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit()
    }

    /**
     * viewBinder looks up views in the inflated root, so it is created here rather than in
     * onCreate.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        viewBinder = ViewBinder(view as ViewGroup)
        // A fresh CompositeSubscription is made for each view. One that was unsubscribed in
        // onDestroyView would immediately unsubscribe anything added to it later.
        subscriptions = CompositeSubscription()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These views are assigned before the superclass call, since createTabLayoutContainer and
        // addTab use recyclerViewContainer.
        toolbar = view.findViewById(R.id.toolbar)
        toolbarShadow = view.findViewById(R.id.toolbar_shadow)
        statusBarPadding = view.findViewById(R.id.status_bar_padding)
        recyclerViewContainer = view.findViewById(R.id.recycler_view_container)

        super.onViewCreated(view, savedInstanceState)

        // Created after super.onViewCreated because it needs recyclerView from the superclass.
        toolbarFader = ToolbarFader(toolbar, requireContext(), recyclerView, toolbarShadow, statusBarPadding)

        bindView(false)
        TrackingUtils.trackPageView("Offer Details")
    }

    override fun getLayoutRes() = R.layout.fragment_offer

    /**
     * Wraps the tab container with the progress overlay. It also creates the tracker that pins the
     * tabs below the status and action bars.
     */
    override fun createTabLayoutContainer(): ViewGroup {
        val container = recyclerViewContainer.inflate(R.layout.layout_tab_container) as TouchDelegateFrameLayout
        progressDisplay = SmoothProgressDisplay(container)
        container.addView(progressDisplay.view)
        // The pin offset is the status bar height on API 21 and up, or 0 below it through orZero,
        // plus the action bar height. For example, a 63 px status bar and a 147 px action bar give
        // 210.
        stickyRecyclerViewTracker = StickyRecyclerViewTracker(recyclerView, container,
                1,
                (if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) requireContext().getStatusBarHeight() else null).orZero() + requireContext().getActionBarHeight())
        return container
    }

    /**
     * The real tab container is added to recyclerViewContainer, outside the list. A dummy_tab_view
     * is added to the list as a header in its place.
     */
    override fun addTab(tabContainer: ViewGroup) {
        recyclerViewContainer.addView(tabContainer)
        addHeaderView(recyclerView.inflate(R.layout.dummy_tab_view))
    }

    /**
     * Returns the overlay built in createTabLayoutContainer, so it is only valid after that call.
     */
    override fun getProgressDisplay(): ProgressDisplay {
        return progressDisplay
    }

    /**
     * Moves tab page results to the main thread so the superclass can touch views when they
     * arrive.
     */
    override fun getObservable(loadingInfo: LoadingInfo): Observable<out PaginatedResult<*>> {
        return super.getObservable(loadingInfo).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unregisters every tracker and the fader and cancels all in-flight requests. It then cancels
     * the thumbnail Target so a late bitmap cannot reach a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stickyRecyclerViewTracker.unregister()
        discountContainerParallaxViewTracker.unregister()
        coverImageParallaxViewTracker.unregister()
        toolbarFader.unregister()
        subscriptions.unsubscribe()
        with(Picasso.with(context)) {
            cancelRequest(thumbnailTarget)
        }
    }

    /**
     * Toggles the bookmark. Buttons are made non-clickable first, and both outcomes rebind with
     * dismiss false to make them clickable again. Saving shows a progress dialog, while unsaving
     * uses the inline progress display.
     */
    override fun onSave() {
        bindView(true)
        if (offer.bookmark == null) {
            val loadingDialog = requireContext().showSweetProgress("Saving")
            subscriptions += apiService.createOfferDefinitionBookmark(CreateOfferDefinitionBookmarkRequest(offer.offerDefinitionId, "current"))
                    .extractResponse()
                    .flatMap {
                        // Saving a claimable offer with nothing available also claims it
                        val offersAvailable = offer.offersAvailable
                        // With canClaim true and offersAvailable null or 0, it claims after
                        // bookmarking. Either branch emits a single null, so the reload step that
                        // follows runs exactly once.
                        if (offer.canClaim && (offersAvailable == null || offersAvailable == 0)) {
                            apiService.claimOffer(ClaimOfferRequest(offer.offerDefinitionId)).extractResponse().map { null as Void? }
                        } else {
                            Observable.just<Void?>(null)
                        }
                    }
                    .flatMap { apiService.getOfferDefinition(offer.offerDefinitionId, location = ApiService.format(locationService.currentLocation)) }
                    .extractResponse()
                    .map { it.getOfferInternal() }
                    .applySchedulers()
                    .subscribe({
                        offer = it
                        bindView()
                        loadingDialog.dismissAnimated("Offer Saved")
                        myOfferCache.expire()
                    }, {
                        bindView()
                        loadingDialog.dismissAnimated("Can't save offer", alertType = SweetAlertDialog.ERROR_TYPE)
                        Logger.errorIgnoreNetwork(it, "Save offer error")
                    })
        } else {
            progressDisplay.showProgress(true)
            // Reached only when offer.bookmark is non-null, as the branch condition checks.
            subscriptions += apiService.deleteOfferDefinitionBookmark(offer.bookmark!!.id)
                    .extractResponse()
                    .flatMap { apiService.getOfferDefinition(offer.offerDefinitionId, location = ApiService.format(locationService.currentLocation)) }
                    .extractResponse()
                    .map { it.getOfferInternal() }
                    .applySchedulers()
                    .subscribe({
                        offer = it
                        bindView()
                        progressDisplay.showProgress(false)
                        myOfferCache.expire()
                        Utils.showSnackbar(view, "Offer unsaved")
                    }, {
                        bindView()
                        progressDisplay.showProgress(false)
                        Logger.errorIgnoreNetwork(it, "Unsave offer error")
                        Utils.showSnackbarForNetworkError(view,
                                it,
                                "Sorry your offer cannot be unsaved at the moment, please try again later.")
                    })
        }
    }

    /**
     * Selects tab index 2, offerMerchantTab in createTabDelegates.
     */
    override fun showLocations() {
        selectTab(TAB_MERCHANT)
    }

    override fun onStop() {
        super.onStop()
        // Cancels the reveal stored in circularReveal, which is null unless onAddHeaders started
        // one.
        headerBinder.binder.coverImage.cancelCircularReveal(circularReveal)
    }

    /**
     * Inner class, so it can write the fragment's thumbnailTarget. Click handling goes through the
     * three handler objects rather than the fragment directly.
     */
    inner class OfferHeaderViewBinder(
            parent: ViewGroup,
            val headerHandlers: OfferHeaderHandlers,
            val offerHandlers: OfferHandlers,
            val merchantHandlers: MerchantHandlers) {
        /**
         * Inflated without attaching to parent; onAddHeaders adds its root as a list header.
         */
        val binder: ListHeaderOfferBinding = ListHeaderOfferBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        /**
         * Loads a small thumbnail sized to fetched_offer_image_height into an empty cover image
         * while the full-width image loads. It also fills the discount badge, merchant row, action
         * row and availability text.
         */
        fun bind(offer: Offer, dismiss: Boolean) = with(binder) {
            offer.imageId?.let {
                val url = "https://cdn.perkly.example/images/index/{id}?h={height}"
                        .replace("{id}", it)
                        .replace("{height}", root.context.resources.getDimensionPixelSize(R.dimen.fetched_offer_image_height).toString())
                thumbnailTarget = object : Target {
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        // The full-width image may already have been set, so the thumbnail is used
                        // only while the cover is still empty.
                        if (coverImage.drawable == null) {
                            coverImage.setImageBitmap(bitmap)
                        }
                    }

                    override fun onBitmapFailed(errorDrawable: Drawable?) {}

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                }
                if (coverImage.drawable == null) {
                    Picasso.with(context).load(url).into(thumbnailTarget)
                }
            }
            // Requests the cover at the screen width. PlaceholderMode.PREVIOUS and
            // default_merchant_cover apply when a previous image or an imageId is missing.
            coverImage.load("https://cdn.perkly.example/images/index/{id}?w={width}",
                    offer.imageId,
                    width = root.context.getScreenWidthDip().toInt(),
                    empty = R.drawable.default_merchant_cover,
                    placeholderMode = PlaceholderMode.PREVIOUS)

            // A PERCENT offer of 100 or more is shown as free, not as a percentage.
            val percentOff = offer.type == OfferType.PERCENT && offer.value.orZero() >= 100f

            // DecimalFormat("#.#") keeps at most one decimal. For example, PERCENT 12.34 gives
            // "12.3%", DOLLAR 10.0 gives "$10", and PERCENT 100 gives "Free*". Other types leave
            // the text null.
            discountText.text = when {
                percentOff -> "Free*"
                offer.type == OfferType.PERCENT -> DecimalFormat("#.#").format(offer.value.orZero()) + "%"
                offer.type == OfferType.DOLLAR -> "$" + DecimalFormat("#.#").format(offer.value.orZero())
                else -> null
            }

            // The free label loses its top margin and the "off" text is hidden. Otherwise the
            // margin is 8 dp.
            discountText.setMargin(top = if (percentOff) 0 else root.context.dpToPixel(8f))
            offText.visibility = if (percentOff) View.GONE else View.VISIBLE
            // NORMAL offers hide the whole discount badge.
            discountContainer.visibility = if (offer.type == OfferType.NORMAL) View.GONE else View.VISIBLE

            merchantImage.load("https://cdn.perkly.example/images/merchantlogo/{id}?size={width}",
                    offer.issuedBy.id,
                    width = root.context.resources.getDimensionPixelSize(R.dimen.avatar_image),
                    empty = R.drawable.ic_merchant_placeholder)
            // The transition name includes the merchant id, so the shared-element transition in
            // onShowMerchant matches this offer's merchant image.
            ViewCompat.setTransitionName(merchantImage, "transition_merchant_offer_header_${offer.issuedBy.id}")
            merchantNameText.text = offer.issuedBy.name
            merchantCategoryText.text = offer.issuedBy.displayableCategories
            merchantCategoryText.visibility = if (offer.issuedBy.displayableCategories == null) View.GONE else View.VISIBLE

            merchantAddressText.text = offer.issuedBy.addressFormatted
            // Null and empty addresses are both hidden; the phone row below follows the same rule.
            merchantAddressText.visibility = if (offer.issuedBy.addressFormatted == null || offer.issuedBy.addressFormatted!!.isEmpty()) View.GONE else View.VISIBLE

            callText.visibility = if (offer.issuedBy.phoneNumber == null || offer.issuedBy.phoneNumber!!.isEmpty()) View.GONE else View.VISIBLE

            callText.setOnClickListener { merchantHandlers.onPhone(offer.issuedBy) }
            shareText.setOnClickListener { offerHandlers.onShare(offer) }
            likeText.visibility = View.GONE
            likeText.setOnClickListener { offerHandlers.onLike(offer) }
            saveText.setOnClickListener { headerHandlers.onSave() }
            saveText.text = if (offer.bookmark != null) "Saved" else "Save"
            // Non-clickable while dismiss is true, which stops repeat saves during onSave.
            saveText.isClickable = !dismiss
            saveText.setDrawableTop(binder.root.context.getDrawable(if (offer.bookmark != null) R.drawable.ic_offer_saved
            else R.drawable.ic_offer_save)!!)
            // A null merchantCount counts as one location in the plural string.
            val count = offer.merchantCount ?: 1
            // With availableCount 3 and merchantCount 4, it shows "Available from" plus the plural
            // for 4. With 0 available, it shows the reason code's display text or "Unavailable".
            statusText.text = if (offer.availableCount > 0) "Available from " + root.context.resources.getQuantityString(R.plurals.locations, count, count) else offer.offersAvailableReasonCode?.display ?: "Unavailable"
            statusText.setOnClickListener {
                headerHandlers.showLocations()
            }
            merchantContainer.setOnClickListener({
                val transitionImage = merchantImage
                merchantHandlers.onShowMerchant(offer.issuedBy, transitionImage)
            })
        }
    }

    /**
     * Binds the views outside the list, namely the toolbar and the redeem bar. Listeners are set
     * once at construction and bind only updates state.
     */
    inner class ViewBinder(val view: ViewGroup) {
        private val redeemButton: Button = view.findViewById(R.id.redeem_button)
        private val redeemCountText: TextView = view.findViewById(R.id.redeem_count_text)
        private val redeemButtonContainer: FrameLayout = view.findViewById(R.id.redeem_button_container)
        private val toolbar: Toolbar = view.findViewById(R.id.toolbar)

        init {
            this.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
            this.redeemButton.setOnClickListener { onRedeem() }
        }

        fun bind(offer: Offer, dismiss: Boolean) {
            toolbar.title = offer.name
            redeemCountText.text = offer.availableCount.toString()
            // The count badge shows only for 2 or more. A single remaining offer shows just the
            // button.
            redeemCountText.visibility = if (offer.availableCount < 2) View.GONE else View.VISIBLE
            redeemButton.isClickable = !dismiss
            // With 0 available, the button is disabled and shows the reason on a white bar in dark
            // text. Otherwise it shows "Redeem Offer" on an orange bar in light text.
            redeemButton.isEnabled = offer.availableCount > 0
            redeemButton.text = if (offer.availableCount > 0) "Redeem Offer" else offer.offersAvailableReasonCode?.display
                    ?: "Unavailable"
            redeemButtonContainer.setBackgroundResource(if (offer.availableCount > 0)
                R.color.orange
            else
                android.R.color.white)
            redeemButton.setTextColor(requireContext()
                    .getColorStateListCompat(
                            if (offer.availableCount > 0)
                                R.color.abc_primary_text_material_dark
                            else
                                R.color.abc_primary_text_material_light))
        }
    }

    /**
     * Dagger module that exposes this fragment, its tag, its merchant handlers and its permission
     * callbacks to the fragment's subcomponent.
     */
    @dagger.Module
    class Module {
        @Provides @Tag fun tag(): String = OfferFragment.TAG
        @Provides fun fragment(fragment: OfferFragment): Fragment = fragment
        /**
         * Reading merchantHandlers here triggers its lazy creation, so it must be provided only
         * after the fragment is attached.
         */
        @Provides fun merchantHandlers(fragment: OfferFragment): MerchantHandlers = fragment.merchantHandlers
        @Provides fun callbacks(fragment: OfferFragment): LocationPermissionHelper.Callbacks = fragment
    }

    companion object {
        /**
         * Puts the offer under KEY_OFFER, which onCreate requires.
         */
        fun newInstance(offer: Offer): OfferFragment {
            val bundle = Bundle()
            bundle.putSerializable(KEY_OFFER, offer)
            val fragment = OfferFragment()
            with(fragment) {
                arguments = bundle
            }
            return fragment
        }

        val TAG = "OfferFragment"
        private val KEY_OFFER = "OFFER"
        /**
         * Tab position of offerMerchantTab in createTabDelegates.
         */
        private val TAB_MERCHANT = 2
    }
}
