package nz.qualario.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import nz.qualario.R
import nz.qualario.api.ApiService
import nz.qualario.api.DataService
import nz.qualario.cache.CacheService
import nz.qualario.databinding.NavigationHeaderBinding
import nz.qualario.databinding.TabViewBinding
import nz.qualario.event.LogoutEvent
import nz.qualario.event.NavigationCompleted
import nz.qualario.event.NavigationEvent
import nz.qualario.model.Nps
import nz.qualario.model.User
import nz.qualario.pushnotification.FcmRegistrationHelper
import nz.qualario.pushnotification.NotificationConstants.NOTIFICATION_DATA
import nz.qualario.pushnotification.NotificationData
import nz.qualario.util.AuthService
import nz.qualario.util.applySchedulers
import nz.qualario.view.TransparentProgressDisplay
import rx.lang.kotlin.plusAssign
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

/**
 * The signed-in shell: the main screens as tabs, and a drawer with the member's header, My
 * activity, Settings, About and Sign out. Screens opened from here go into content_view through
 * topFragmentManager, as the other screens do.
 */
class MainFragment : DaggerFragment(), AppBarScrollable {

    @Inject lateinit var bus: Bus
    @Inject lateinit var cacheService: CacheService
    @Inject lateinit var authService: AuthService
    @Inject lateinit var mainActivity: MainActivity
    @Inject lateinit var navigationService: NavigationService
    @Inject lateinit var topFragmentManager: FragmentManager
    @Inject lateinit var dataService: DataService
    @Inject lateinit var progressDisplay: TransparentProgressDisplay
    @Inject lateinit var apiService: ApiService

    private val subscriptions = CompositeSubscription()

    private lateinit var appBar: AppBarLayout
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var header: NavigationHeaderBinding
    /** The selected tab, shown again when Back returns to this shell. */
    private var tabIndex = 0

    /** The tab screens, in tab order: title, icon and how each is made. */
    private val tabScreens = listOf(
            Triple("Home", R.drawable.ic_tab_home) { HomeFragment() },
            Triple("Nearby", R.drawable.ic_tab_nearby) { NearbyFragment() },
            Triple("Featured", R.drawable.ic_tab_featured) { FeaturedOfferListFragment() },
            Triple("Search", R.drawable.ic_tab_search) { SearchFragment() },
            Triple("Premium", R.drawable.ic_tab_premium) { PremiumFragment() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this device for push with the signed-in member, once a shell.
        if (savedInstanceState == null) FcmRegistrationHelper.registerPushToken(mainActivity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        appBar = view.findViewById(R.id.app_bar)
        drawerLayout = view.findViewById(R.id.drawer_layout)
        val toolbar = view.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        // The tab screens add their menus to this toolbar through the activity's action bar.
        mainActivity.setSupportActionBar(toolbar)
        // Other screens set the activity's title; the shell shows the app's name.
        mainActivity.setTitle(R.string.app_name)
        val toggle = ActionBarDrawerToggle(mainActivity, drawerLayout, toolbar, R.string.app_name, R.string.app_name)
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        val navigationView = view.findViewById<NavigationView>(R.id.navigation_view)
        header = NavigationHeaderBinding.inflate(layoutInflater, navigationView, false)
        navigationView.addHeaderView(header.root)
        navigationView.setNavigationItemSelectedListener(::onDrawerItemSelected)

        val tabs = view.findViewById<TabLayout>(R.id.tabs)
        tabScreens.forEach { (title, icon) ->
            val tabView = TabViewBinding.inflate(layoutInflater, tabs, false)
            tabView.icon.tint = tabs.tabTextColors
            // TabLayout fills the custom view's text1 and icon from the tab's own text and icon.
            tabs.addTab(tabs.newTab().setCustomView(tabView.root).setText(title).setIcon(icon), false)
        }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) = showAppBar()
        })
        if (savedInstanceState == null) {
            tabs.getTabAt(tabIndex)?.select()
        }
        // A tapped rating notification (NotificationSender) opens its screen once this shell shows;
        // the extra is taken so it opens once.
        (mainActivity.intent.getSerializableExtra(NOTIFICATION_DATA) as NotificationData?)?.takeIf { it.type == "nps" }?.let {
            mainActivity.intent.removeExtra(NOTIFICATION_DATA)
            val nps = Gson().fromJson(it.data, Nps::class.java)
            bus.post(NavigationEvent(RatingFragmentBuilder(it.id, nps.token).merchantId(nps.logoId)
                    .merchantName(nps.merchantName).content(nps.content).build()))
        }
    }

    override fun onStart() {
        super.onStart()
        subscriptions += dataService.getUser()
                .applySchedulers()
                .subscribe(::showUser) { Timber.e(it, "Get user error") }
        // Fills AllMerchantsCache, which the search box reads for its merchant suggestions.
        subscriptions += dataService.getMerchants()
                .applySchedulers()
                .subscribe({}, { Timber.e(it, "Get merchants error") })
    }

    override fun onResume() {
        super.onResume()
        // Registering delivers a NavigationEvent that is waiting in NavigationService.
        bus.register(this)
    }

    override fun onPause() {
        bus.unregister(this)
        super.onPause()
    }

    override fun onStop() {
        subscriptions.clear()
        super.onStop()
    }

    override fun showAppBar() {
        appBar.setExpanded(true, true)
    }

    @Subscribe
    fun handle(event: NavigationEvent) {
        val fragment = event.fragment
        // A dialog screen (RatingFragment) shows over the shell; others open in content_view.
        if (fragment is DialogFragment) fragment.show(topFragmentManager, null) else open(fragment)
        bus.post(NavigationCompleted())
    }

    private fun showTab(position: Int) {
        // Back from a screen opened over the shell, the tab's screen is still held here and comes back
        // as it was (HomeFragment keeps the card just added, to select it).
        val kept = position == tabIndex && childFragmentManager.findFragmentById(R.id.main_content) != null
        tabIndex = position
        showAppBar()
        if (kept) return
        childFragmentManager.beginTransaction()
                .replace(R.id.main_content, tabScreens[position].third())
                .commit()
    }

    private fun showUser(user: User) {
        header.avatarImage.setImageResource(R.drawable.ic_avatar)
        header.nameText.text = listOfNotNull(user.firstName, user.lastName).joinToString(" ")
        header.membershipLevelText.text = user.subscriptionLevel?.toString()
        header.savingAmountText.text = String.format("Estimated savings $%.2f", user.estimatedSavings)
    }

    private fun onDrawerItemSelected(item: MenuItem): Boolean {
        drawerLayout.closeDrawer(GravityCompat.START)
        when (item.itemId) {
            R.id.menu_activity -> open(TransactionsFragment())
            R.id.menu_settings -> open(SettingsFragment())
            R.id.menu_about -> open(AboutFragment())
            R.id.menu_sign_out -> bus.post(LogoutEvent())
        }
        return true
    }

    private fun open(fragment: Fragment) {
        topFragmentManager.beginTransaction()
                .replace(R.id.content_view, fragment)
                .addToBackStack(null)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit()
    }
}
