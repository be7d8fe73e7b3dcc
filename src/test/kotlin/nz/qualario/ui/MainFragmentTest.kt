/*
 * Clicks each tab of the signed-in shell and each drawer entry. It checks which fragment ends up
 * in the tab container or the outer content view, and that Back from a drawer screen returns to
 * MainFragment. fragmentIn identifies a fragment by its view's parent, so the checks do not depend
 * on fragment tags.
 */
package nz.qualario.ui

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import nz.qualario.AppTestCase
import nz.qualario.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The signed-in shell's tabs and drawer entries open their screens. */
class MainFragmentTest : AppTestCase() {

    /**
     * Returns the last fragment whose view sits directly in the container, so the newest one wins
     * if an outgoing fragment still shares it. Returns null when no shown view has that id.
     */
    private fun fragmentIn(containerId: Int): Fragment? =
            shownViews().firstOrNull { it.id == containerId }?.let { container ->
                allFragments().lastOrNull { it.view?.parent == container }
            }

    @Test
    fun tabsAndDrawerEntriesOpenTheirScreens() {
        signedIn()
        startApp()
        waitForText("Saved Offers")
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        val tabScreens = listOf(HomeFragment::class, NearbyFragment::class, FeaturedOfferListFragment::class,
                SearchFragment::class, PremiumFragment::class)
        // Tabs are clicked from last to first, so the first tab, selected when Saved Offers shows,
        // is reached only after the selection has moved away from it.
        tabScreens.withIndex().reversed().forEach { (index, screen) ->
            click(tabs.getTabAt(index)!!.view)
            assertEquals(screen.java, fragmentIn(R.id.main_content)?.javaClass)
        }

        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        val navigation = activity.findViewById<NavigationView>(R.id.navigation_view)
        // Robolectric draws nothing, so the drawer's slide never runs: it opens at once here.
        drawer.openDrawer(GravityCompat.START, false)
        waitForText("Estimated savings $")
        assertTrue(screenTexts().contains("Sam Tester"))
        listOf(R.id.menu_activity to TransactionsFragment::class, R.id.menu_settings to SettingsFragment::class,
                R.id.menu_about to AboutFragment::class).forEach { (item, screen) ->
            drawer.openDrawer(GravityCompat.START, false)
            idle()
            navigation.menu.performIdentifierAction(item, 0)
            idle()
            assertEquals(screen.java, fragmentIn(R.id.content_view)?.javaClass)
            // Back must pop the drawer screen and leave MainFragment in content_view again, before
            // the next entry is tried.
            activity.onBackPressed()
            idle()
            assertEquals(MainFragment::class.java, fragmentIn(R.id.content_view)?.javaClass)
        }
    }
}
