/*
 * Shows one merchant's detail screen: a cover header, a sticky bar of five tab delegates below it,
 * and actions to subscribe, unsubscribe and redeem rewards. The merchant arrives through the
 * fragment arguments, seeds an expired in-memory cache, and is then reloaded from the API with
 * membership, reward and offer counts and opening hours. Each merchant loaded or returned by a
 * follow call replaces the `merchant` field and the header is rebound. Network work runs as Rx
 * subscriptions gathered in a CompositeSubscription that is created in onCreateView and
 * unsubscribed in onDestroyView. A like sets a flag that forces a refresh on the next onStart.
 */
package nz.qualario.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog

import dagger.Provides
import dagger.android.support.AndroidSupportInjection

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import nz.qualario.R
import nz.qualario.api.ApiService
import nz.qualario.api.DataService
import nz.qualario.api.Expand
import nz.qualario.api.Include
import nz.qualario.api.Includes
import nz.qualario.cache.Cache
import nz.qualario.cache.CardCache
import nz.qualario.cache.MemoryCache
import nz.qualario.cache.MyMerchantCache
import nz.qualario.cache.NearbyMerchantCache
import nz.qualario.cache.UserCache
import nz.qualario.databinding.ListHeaderMerchantBinding
import nz.qualario.injection.Tag
import nz.qualario.location.LocationService
import nz.qualario.model.Merchant
import nz.qualario.model.PaginatedResult
import nz.qualario.model.Reward
import nz.qualario.util.HtmlCompat
import nz.qualario.util.Logger
import nz.qualario.util.RxUtils
import nz.qualario.util.TrackingUtils
import nz.qualario.util.Utils
import nz.qualario.util.*
import nz.qualario.view.ParallaxViewTracker
import nz.qualario.view.ProgressDisplay
import nz.qualario.view.SmoothProgressDisplay
import nz.qualario.view.StickyRecyclerViewTracker
import nz.qualario.view.ToolbarFader
import nz.qualario.view.TouchDelegateFrameLayout
import nz.qualario.view.ViewBinder2
import nz.qualario.view.ViewBinding2
import nz.qualario.view.recycler.LoadingInfo
import nz.qualario.view.recycler.LoadingType
import nz.qualario.view.recycler.OnRecyclerViewItemClickListener
import nz.qualario.view.recycler.SelfLoadableTabRecyclerFragment

import org.json.JSONObject

import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.plusAssign
import rx.subscriptions.CompositeSubscription

class MerchantFragment : SelfLoadableTabRecyclerFragment<Merchant>(), OnRecyclerViewItemClickListener, MerchantFollowHandlers, RedeemHandler {
    companion object {
        private val KEY_MERCHANT = "MERCHANT"

        private val KEY_TAB_INDEX = "TAB_INDEX"

        private val TAB_REWARD_INDEX = 0
        private var TAB_OFFER_INDEX = 1
        private var TAB_TRANSACTION_INDEX = 2

        /**
         * Stores the merchant as a Serializable argument; onCreate reads it back under the same
         * key, so a recreated fragment gets the same merchant again.
         */
        fun newInstance(merchant: Merchant): MerchantFragment {
            val arguments = Bundle()
            arguments.putSerializable(KEY_MERCHANT, merchant)
            val fragment = MerchantFragment()
            fragment.arguments = arguments

            return fragment
        }

        val TAG = MerchantFragment::class.java.name
    }

    /**
     * Dagger bindings scoped to this fragment. The MerchantHandlers come from the fragment's lazy
     * decorator, so likes made through injected handlers also set the refresh flag. The
     * RedeemHandler and the Fragment are the fragment instance itself.
     */
    @dagger.Module
    class Module {
        @Provides
        @Tag
        fun tag(): String {
            return TAG
        }

        @Provides
        fun merchantHandlers(fragment: MerchantFragment): MerchantHandlers {
            return fragment.merchantHandlers
        }

        @Provides
        fun redeemHandlers(fragment: MerchantFragment): RedeemHandler {
            return fragment
        }

        @Provides
        fun fragment(fragment: MerchantFragment): Fragment {
            return fragment;
        }
    }

    private lateinit var progressDisplay: SmoothProgressDisplay
    /**
     * Stays true until the first paginated page arrives. It gates the one-second delay in
     * getObservable and the reveal and fade-in animations in onAddHeaders.
     */
    private var firstTimeShown = true
    private lateinit var toolbar: Toolbar
    @Inject lateinit var cardCache: CardCache
    @Inject lateinit var myMerchantCache: MyMerchantCache
    @Inject lateinit var nearbyMerchantCache: NearbyMerchantCache
    @Inject lateinit var apiService: ApiService
    @Inject lateinit var dataService: DataService
    @Inject lateinit var userCache: UserCache
    @Inject lateinit var locationService: LocationService
    @Inject lateinit var topFragmentManager: FragmentManager
    @Inject lateinit var merchantRewardTab: MerchantRewardTab
    @Inject lateinit var merchantOfferTab: MerchantOfferTab
    @Inject lateinit var merchantAboutTab: MerchantAboutTab
    @Inject lateinit var merchantImagesTab: MerchantImagesTab
    @Inject lateinit var merchantTransactionTab: MerchantTransactionTab

    /**
     * Built lazily on first use, because requireContext() and the injected userCache are only
     * ready once the fragment is attached and injected.
     */
    private val merchantHandlers: MerchantHandlers by lazy {
        HandlerDecorator(MerchantHandlersImpl(requireContext(), this, userCache, topFragmentManager))
    }

    private lateinit var stickyRecyclerViewTracker: StickyRecyclerViewTracker

    private lateinit var recyclerViewContainer: ViewGroup

    private lateinit var toolbarFader: ToolbarFader

    private lateinit var subscriptions: CompositeSubscription
    private lateinit var parallaxViewTracker: ParallaxViewTracker

    private var circularReveal: Runnable? = null

    lateinit var merchant: Merchant

    private lateinit var coverBinder: ViewBinding2<Merchant, ListHeaderMerchantBinding>

    /**
     * Seeded with the merchant from the arguments and then marked expired. The header can show
     * that copy at once while the cache still counts as stale.
     */
    val cache: MemoryCache<Merchant> by lazy {
        MemoryCache<Merchant>().apply {
            add(listOf(merchant), true, 0)
            expire()
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the @Inject fields are filled before any
        // base-class code reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // recyclerViewContainer must be set before createTabLayoutContainer or addTab run, since
        // both use it, so it is assigned ahead of the base onViewCreated call.
        toolbar = view.findViewById(R.id.toolbar)
        recyclerViewContainer = view.findViewById(R.id.recycler_view_container)

        super.onViewCreated(view, savedInstanceState)

        ViewCompat.requestApplyInsets(view)
    }

    /**
     * Tab order is rewards, offers, about, transactions, images.
     */
    override fun createTabDelegates() = arrayOf(
            merchantRewardTab,
            merchantOfferTab,
            merchantAboutTab,
            merchantTransactionTab,
            merchantImagesTab)

    override fun onAddHeaders() {
        // The header binder gets the decorated handlers for phone, share, like and map, and this
        // fragment for the follow toggle.
        coverBinder = ViewBinding2(MerchantHeaderViewBinder(merchantHandlers, this@MerchantFragment), recyclerView)
        addHeaderView(coverBinder.view)

        coverBinder.bind(merchant)
        // Uses progressDisplay, which createTabLayoutContainer assigns, so that method must have
        // run before the first-show branch below.
        parallaxViewTracker = ParallaxViewTracker(recyclerView, coverBinder.binding.coverImage)

        super.onAddHeaders()

        if (firstTimeShown) {
            // The returned Runnable is kept so onStop can cancel a reveal that is still in
            // progress.
            circularReveal = coverBinder.binding.coverImage.circularReveal()

            coverBinder.binding.fadeInContainer.fadeIn()
            progressDisplay.view.fadeIn()
            tabLayout.fadeIn()
        }
    }

    override fun onToggleFollow(merchant: Merchant) {
        // Unsubscribing waits for the user to confirm in a dialog. Subscribing starts straight
        // away.
        if (merchant.isFollowing) {
            Dialogs.showUnfollowMerchant(requireContext(), merchant) {
                unfollowMerchant()
                TrackingUtils.trackClick("Merchant Unsubscribe")
            }
        } else {
            followMerchant()
            TrackingUtils.trackClick("Merchant Subscribe")
        }
    }

    override fun createTabLayoutContainer(): ViewGroup {
        // The tab bar lives in a TouchDelegateFrameLayout overlaid on the list with the progress
        // display inside it. The sticky tracker uses stickyTrackerOffset to pin it below the
        // system bars.
        val container = recyclerViewContainer.inflate(R.layout.layout_tab_container, false)
                    as TouchDelegateFrameLayout
        progressDisplay = SmoothProgressDisplay(container!!)
        container!!.addView(progressDisplay.view)

        stickyRecyclerViewTracker = StickyRecyclerViewTracker(
                recyclerView,
                container,
                1,
                stickyTrackerOffset)

        return container
    }

    // Keeps the sticky tab below the status bar (API 21+) and the action bar
    private val stickyTrackerOffset: Float
        get() = (if (Build.VERSION.SDK_INT > 21 || Build.VERSION.SDK_INT == 21)
            requireContext().getStatusBarHeight() else 0f) + requireContext().getActionBarHeight()

    override fun addTab(tabContainer: ViewGroup) {
        // The real tab bar is added outside the list, and a placeholder header holds its place in
        // the scrolling content.
        recyclerViewContainer.addView(tabContainer)
        addHeaderView(recyclerView.inflate(R.layout.dummy_tab_view, false))
    }

    override fun getProgressDisplay(): ProgressDisplay = progressDisplay

    override fun getObservable(loadingInfo: LoadingInfo): Observable<out PaginatedResult<*>> {
        val observable = super.getObservable(loadingInfo)

        // On first show, the first page is held back one second, presumably while the entry
        // animations play. delay emits on a background scheduler, so observeOn brings the result
        // back to the main thread.
        if (firstTimeShown) {
            return observable
                    .delay(1, TimeUnit.SECONDS)
                    .doOnNext { firstTimeShown = false }
                    .observeOn(AndroidSchedulers.mainThread())
        }

        return observable
    }

    private fun followMerchant() {
        // With no email opt-in recorded, the merchant's email tag definition is fetched first. If
        // that returns no entries, the user is subscribed without the opt-in dialog.
        if (merchant.membership?.emailAllowedAt == null) {
            progressDisplay.showProgress(true)

            // Only the first returned tag definition is used, and its points value is passed to
            // the opt-in dialog.
            val observable = apiService.getTagDefinitions("email", merchant.id, 1)
                    .extractResponse()
                    .applySchedulers()
            subscriptions += observable.subscribe({
                progressDisplay.showProgress(false)

                if (it.data.isNotEmpty()) {
                    val optIn = it.data[0]

                    Dialogs.showSubscribe(requireActivity(), merchant, optIn.points) {
                        // The dialog callback hands back a points value, which switches
                        // performFollowMerchant into its reload path.
                        performFollowMerchant(it)
                    }
                } else {
                    performFollowMerchant()
                }
            }, {
                progressDisplay.showProgress(false)

                Logger.errorIgnoreNetwork(it, "Follow merchant error")
                Utils.showSnackbar(getView(), "Sorry the business cannot be subscribed at the moment, please try again later.")
            })
        } else {
            performFollowMerchant()
        }
    }

    /**
     * Public, with a default, so it can be called with or without opt-in points. followText stays
     * unclickable while the request runs, which blocks a second tap from sending a duplicate
     * follow, and it is re-enabled on success and on failure.
     */
    fun performFollowMerchant(points: Int? = null) {
        val dialog = requireContext().showSweetProgress("Subscribed")

        coverBinder.binding.followText.isClickable = false

        var observable = dataService.followMerchant(merchant)
        observable = observable.applySchedulers()
        subscriptions += observable.subscribe({
            // Both merchant lists are expired so they pick up the new subscription state when next
            // read.
            myMerchantCache.expire()
            nearbyMerchantCache.expire()
            coverBinder.binding.followText.isClickable = true

            // When points were earned, the balance shown in the header and tabs has changed, so
            // the whole screen is refreshed instead of only copying the returned membership.
            if (points != null) {
                onSystemTriggeredRefresh()
                dialog.dismissAnimated("Earned $points points")
            } else {
                // Without points, the returned membership is copied into an immutable merchant
                // copy and the header is rebound from it.
                merchant = merchant.copy(membership = it)
                coverBinder.bind(merchant)
                dialog.dismissAnimated(null, "Subscribed to ${merchant.name}")
            }
        }, {
            coverBinder.binding.followText.isClickable = true

            Logger.errorIgnoreNetwork(it, "Subscribed to merchant error")
            dialog.dismissAnimated(null, "Can't subscribe to ${merchant.name}", SweetAlertDialog.ERROR_TYPE)
        })
    }

    /**
     * Mirrors performFollowMerchant: the button is disabled during the request, the returned
     * membership replaces the merchant's, and both merchant caches are expired on success.
     */
    private fun unfollowMerchant() {
        progressDisplay.showProgress(true)

        coverBinder.binding.followText.isClickable = false

        var observable = dataService.unfollowMerchant(merchant)
        observable = observable.compose(RxUtils.applySchedulers())
        subscriptions += observable.subscribe({
            merchant = merchant.copy(membership = it)
            coverBinder.bind(merchant)
            myMerchantCache.expire()
            nearbyMerchantCache.expire()
            coverBinder.binding.followText.isClickable = true

            progressDisplay.showProgress(false)
            Utils.showSnackbar(getView(), "Unsubscribed from ${merchant.name}")
        }, {
            coverBinder.binding.followText.isClickable = true

            progressDisplay.showProgress(false)
            Logger.errorIgnoreNetwork(it, "Un-follow merchant error")
            Utils.showSnackbar(getView(), "Sorry the business cannot be unsubscribed at the moment, please try again later.")
        })
    }

    override fun onStop() {
        super.onStop()

        // Stops a cover reveal that is still running when the fragment leaves the screen.
        coverBinder.binding.coverImage.cancelCircularReveal(circularReveal)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the subscriptions here stops a late response from touching bindings whose views
        // are gone. onCreateView makes a fresh CompositeSubscription for the next view.
        subscriptions.unsubscribe()
        stickyRecyclerViewTracker.unregister()
        parallaxViewTracker.unregister()
        toolbarFader.unregister()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        merchant = requireArguments().getSerializable(KEY_MERCHANT) as Merchant
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base class inflates the layout from getLayoutRes. recyclerView is read just below,
        // so it is assumed to be set up by then.
        val view: View = super.onCreateView(inflater, container, savedInstanceState)!!

        toolbar = view.findViewById(R.id.toolbar)
        toolbar.title = merchant.name
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        toolbarFader = ToolbarFader(
                toolbar,
                requireContext(),
                recyclerView,
                view.findViewById(R.id.toolbar_shadow),
                view.findViewById(R.id.status_bar_padding))

        TrackingUtils.trackPageView("Merchant Details")

        // Created here, not in onCreate, because onDestroyView unsubscribes it and a
        // CompositeSubscription cannot be reused once unsubscribed.
        subscriptions = CompositeSubscription()

        return view
    }

    override fun getParentDataObservable(): Observable<Merchant> {
        // Fetches the merchant with rewards expanded and with reward counts, offer counts,
        // membership and opening hours included.
        var observable: Observable<Merchant> = apiService.getMerchant(merchant.id, Expand.REWARDS, null, null,
                Includes(Include.REWARD_COUNTS, Include.OFFER_COUNTS, Include.MEMBERSHIP, Include.OPENING_HOURS))
                .compose(RxUtils.extractResponse())

        // Without a membership, rewards count as available once the merchant has tagged transactions
        observable = observable.flatMap {
            if (it.membership != null) {
                Observable.just(it)
            } else {
                // Only the total of the first page is read. For example, a total of 3 sets
                // areRewardsAvailable to true, and a total of 0 sets it to false.
                apiService.getTransactions(null, 0, it.id, "tag", "facebook", null)
                        .extractResponse()
                        .map { pagedResult ->
                            it.copy(areRewardsAvailable = pagedResult.total > 0)
                        }
            }
        }

        return observable.compose(RxUtils.applySchedulers())
    }

    /**
     * A new subscriber is made for each load so that loadingType travels with the result.
     * onCompleted does nothing, because success is reported from onNext.
     */
    override fun getParentDataSubscriber(loadingType: LoadingType) = object : Subscriber<Merchant>() {
        override fun onCompleted() {
        }

        override fun onError(e: Throwable) {
            Logger.errorIgnoreNetwork(e, "Get merchant error")
            // Shows a network-error snackbar and tells the base class that the load failed.
            Utils.showSnackbarForNetworkError(view, e)
            onParentDataRequestFailure()
        }

        override fun onNext(merchant: Merchant) {
            onParentDataRequestSuccess(merchant, loadingType)
        }
    }

    override fun getParentDataCache(): Cache<Merchant> = cache

    /**
     * The base class calls this with freshly loaded data; bindParentData then redraws the header
     * from the field.
     */
    override fun setParentData(data: Merchant) {
        merchant = data
    }

    override fun bindParentData(fromCache: Boolean) {
        coverBinder.bind(merchant)
    }

    override fun getParentData() = merchant

    /**
     * Set by HandlerDecorator.onLike. It is checked and cleared in onStart, so a like started from
     * this screen triggers one refresh when the user returns.
     */
    private var liking = false

    override fun onStart() {
        super.onStart()

        if (liking) {
            onSystemTriggeredRefresh()
            liking = false
        }
    }

    override fun getLayoutRes() = R.layout.fragment_floating_toolbar_recycler_view

    override fun onRedeemReward(reward: Reward) {
        // With a cost of 500 points and 320 available, the snackbar reads "180 points to go" and
        // no QR code is shown.
        if (reward.points > reward.pointsAvailable) {
            getView()?.let {
                it.showSnackbar("${reward.points - reward.pointsAvailable} points to go")
            }
        } else {
            // Shows the reward's QR code. One callback refreshes the screen; the other opens the
            // scan help screen over content_view, on the top-level fragment manager, with a
            // back-stack entry.
            Dialogs.showQrCodeRedeem(
                    requireContext(),
                    getRewardQrCode(reward),
                    null, {
                onSystemTriggeredRefresh()
            }, {
                topFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_up, 0, 0, R.anim.slide_out_down)
                        .replace(R.id.content_view, ScanHelpFragment())
                        .addToBackStack(ScanHelpFragment.TAG)
                        .commit()
            })
        }
    }

    private fun getRewardQrCode(reward: Reward): String {
        // The payload is a small JSON object with the cached card number under "c" and the reward
        // id under "r". cardCache.card must therefore be loaded before a reward can be redeemed.
        return JSONObject()
                .put("c", cardCache.card.cardNumber)
                .put("r", reward.id)
                .toString()
    }

    /**
     * A stateless binder; every field and click listener is set again on each bind, so rebinding
     * after a follow or reload fully refreshes the header.
     */
    class MerchantHeaderViewBinder(val merchantHandlers: MerchantHandlers,
                                   val merchantFollowHandlers: MerchantFollowHandlers) : ViewBinder2<Merchant, ListHeaderMerchantBinding> {
        override fun createBinding(parent: ViewGroup): ListHeaderMerchantBinding {
            return ListHeaderMerchantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }

        override fun bind(merchant: Merchant, binding: ListHeaderMerchantBinding) {
            // The cover image is requested at the screen width and the logo at the avatar
            // dimension, each with its own placeholder drawable.
            binding.coverImage.load("https://cdn.loyalty-app.example/images/merchantlogo/{id}?size={width}", merchant.coverImageId,
                    binding.root.context.getScreenWidthDip().toInt(), null, R.drawable.default_merchant_cover)
            binding.merchantImage.load("https://cdn.loyalty-app.example/images/merchantlogo/{id}?size={width}", merchant.id,
                    binding.root.context.resources.getDimensionPixelSize(R.dimen.avatar_image), null, R.drawable.ic_merchant_placeholder)
            binding.nameText.text = merchant.name
            binding.categoryText.text = merchant.displayableCategories
            // Rows whose source value is null or empty are hidden rather than left blank.
            binding.categoryText.visibility = if (merchant.displayableCategories == null) View.GONE else View.VISIBLE
            binding.addressText.text = merchant.addressFormatted
            binding.addressText.visibility = if (merchant.addressFormatted.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.callText.visibility = if (merchant.phoneNumber.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.callText.setOnClickListener {
                merchantHandlers.onPhone(merchant)
            }
            binding.shareText.setOnClickListener {
                merchantHandlers.onShare(merchant)
            }
            binding.likeText.visibility = if (merchant.webCode.isNullOrEmpty()) View.GONE else View.VISIBLE
            val likeDrawable = (binding.root.context.getDrawable(if (merchant.facebookLiked) R.drawable.ic_liked else R.drawable.ic_like))!!
            binding.likeText.setDrawableTop(likeDrawable)
            binding.likeText.text = if (merchant.facebookLiked) "Liked" else "Like"
            binding.likeText.setOnClickListener {
                merchantHandlers.onLike(merchant)
            }
            binding.followText.setOnClickListener {
                // The click passes the merchant captured at bind time, so the toggle acts on the
                // state drawn on screen at that moment.
                merchantFollowHandlers.onToggleFollow(merchant)
            }
            val followDrawable = (binding.root.context.getDrawable(if (merchant.isFollowing) R.drawable.ic_merchant_followed else R.drawable.ic_merchant_follow))!!
            binding.followText.setDrawableTop(followDrawable)
            binding.followText.text = if (merchant.isFollowing) "Subscribed" else "Subscribe"
            // The map button is hidden only when both latitude and longitude are null.
            binding.mapButton.visibility =
                    if (merchant.latitude == null && merchant.longitude == null) View.GONE else View.VISIBLE
            binding.mapButton.setOnClickListener {
                merchantHandlers.onShowMap(merchant)
            }

            // With rewards available, the header shows a prompt to subscribe for non-members who
            // liked the page, a prompt to start scanning at zero points, or the bold balance.
            // Otherwise it shows the offer count: none for null or 0, singular for 1 ("1 offer
            // available"), and plural for higher counts ("3 offers available").
            val statusText: CharSequence? = if (merchant.areRewardsAvailable) {
                if (merchant.hasNonMemberFacebookLiked == true) {
                    "Subscribe to see your available points"
                } else {
                    val points = merchant.membership?.balance?.pointsAvailable ?: 0

                    if (points == 0) {
                        "Start scanning here to earn points and unlock rewards"
                    } else {
                        HtmlCompat.fromHtml("Current balance is <b>$points</b> points")
                    }
                }
            } else {
                if (merchant.offersAvailable == null || merchant.offersAvailable == 0) {
                    null
                } else if (merchant.offersAvailable == 1) {
                    HtmlCompat.fromHtml("<b>${merchant.offersAvailable}</b> offer available")
                } else {
                    HtmlCompat.fromHtml("<b>${merchant.offersAvailable}</b> offers available")
                }
            }

            binding.statusText.text = statusText
            binding.statusText.visibility = if (statusText == null) View.GONE else View.VISIBLE

            val openingHours = merchant.openingHourDisplay
            binding.openingHoursText.text = openingHours
            binding.openingHoursText.visibility = if (openingHours == null) View.GONE else View.VISIBLE
            // The status container is hidden only when both the status line and the opening hours
            // are absent.
            binding.statusContainer.visibility = if (statusText == null && openingHours == null) View.GONE else View.VISIBLE
        }
    }

    // Flags a like so the merchant is reloaded when the user comes back
    inner class HandlerDecorator(val delegate: MerchantHandlers) : MerchantHandlers {
        /**
         * The flag is set before delegating, so it is in place whatever the delegate does next.
         * All other methods forward to the delegate unchanged.
         */
        override fun onLike(merchant: Merchant) {
            liking = true
            delegate.onLike(merchant)
        }

        override fun onEmail(merchant: Merchant) {
            delegate.onEmail(merchant)
        }

        override fun onFacebook(merchant: Merchant) {
            delegate.onFacebook(merchant)
        }

        override fun onGetUber(merchant: Merchant) {
            delegate.onGetUber(merchant)
        }

        override fun onPhone(merchant: Merchant) {
            delegate.onPhone(merchant)
        }

        override fun onShare(merchant: Merchant) {
            delegate.onShare(merchant)
        }

        override fun onShowMap(merchant: Merchant) {
            delegate.onShowMap(merchant)
        }

        override fun onShowMerchant(merchant: Merchant, imageView: ImageView) {
            delegate.onShowMerchant(merchant, imageView)
        }

        override fun onTwitter(merchant: Merchant) {
            delegate.onTwitter(merchant)
        }

        override fun onWebsite(merchant: Merchant) {
            delegate.onWebsite(merchant)
        }
    }
}
