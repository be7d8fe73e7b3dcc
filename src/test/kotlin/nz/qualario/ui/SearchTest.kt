/*
 * Robolectric tests of the Search tab: tapping a category or submitting a text opens results
 * titled with it, typing suggests merchants by name, submitted texts form a history shown in the
 * dropdown, and the region dialog filters the offers. The helpers reach into the AppCompat
 * SearchView: searchBox expands the view if it is collapsed and returns its text field, type and
 * submit feed that field, and dropDown and tapInDropDown read and click rows in the latest popup
 * window's list. The dropdown waits for a visible, focused window, so the tests that read it call
 * windowShown first.
 */
package nz.qualario.ui

import android.view.inputmethod.EditorInfo
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import nz.qualario.AppTestCase
import nz.qualario.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Search (categories, text, history, merchant suggestions) and the search region. */
class SearchTest : AppTestCase() {

    @Test
    fun aCategoryOrASearchedTextOpensTheResultsForIt() {
        signedIn()
        startApp()
        selectTab("Search")
        waitForText("Health & Beauty")
        assertTrue(screenTexts().containsAll(listOf("Cafes", "Food & Dining", "Retail")))

        tapText("Retail")
        waitUntil("the results for Retail") { title() == "Retail" }
        // Back from the results returns to the Search tab, where its categories show again.
        activity.onBackPressed()
        waitForText("Health & Beauty")
        // Back in the shell, which shows the app's name again.
        assertEquals(activity.getString(R.string.app_name), title())

        // A submitted text opens results titled with the text itself, just as a category opens
        // results titled with its name.
        submit("noodle")
        waitUntil("the results for noodle") { title() == "noodle" }
    }

    @Test
    fun typingSuggestsBusinessesByNameAndOneOpensItsPage() {
        signedIn()
        startApp()
        windowShown()
        // The shell's first loads, the merchants for the suggestions among them, land before the search box is built.
        waitForText("$5 off any breakfast")
        selectTab("Search")
        waitForText("Health & Beauty")
        // The suggestions for har are expected to be exactly one merchant name.
        type("har")
        waitUntil("the suggestions") { dropDown() == listOf("Harbour Bean Cafe") }

        tapInDropDown("Harbour Bean Cafe")
        // The merchant's page is recognised by its balance line.
        waitForText("Current balance is 15 points")
    }

    @Test
    fun searchedTextsAreKeptNewestFirstAndCanBeRemovedOrSearchedAgain() {
        signedIn()
        startApp()
        windowShown()
        selectTab("Search")
        // Each text is submitted from the Search tab and then backed out of, so cafe is the newer
        // of the two entries.
        listOf("noodle", "cafe").forEach {
            waitForText("Health & Beauty")
            submit(it)
            waitUntil("the results for $it") { title() == it }
            activity.onBackPressed()
        }
        waitForText("Health & Beauty")
        // Typing x and then clearing it leaves the box empty, where the dropdown is expected to
        // list the history, newest first, rather than suggestions.
        type("x")
        type("")
        waitUntil("the search history") { dropDown() == listOf("cafe", "noodle") }

        // The laid-out row labelled cafe is found, so that its own remove button is clicked.
        val row = popupList().let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
                .first { it.findViewById<TextView>(android.R.id.text1).text == "cafe" }
        click(row.findViewById(R.id.remove_bottom))
        waitUntil("the search history") { dropDown() == listOf("noodle") }

        // Tapping a history row searches its text again.
        tapInDropDown("noodle")
        waitUntil("the results for noodle") { title() == "noodle" }
    }

    @Test
    fun theChosenRegionFromTheBackendsListFiltersTheResults() {
        signedIn()
        startApp()
        selectTab("Search")
        waitForText("Health & Beauty")
        click(activity.findViewById(R.id.region_name_text))
        // dialogItems reads the adapter, so rows that are not laid out count too; Nearby comes
        // first, then the regions.
        assertEquals(listOf("Nearby", "Harbourside", "Hillcrest", "Riverbend"), dialogItems())
        chooseInDialog("Riverbend")
        assertEquals("Riverbend", activity.findViewById<TextView>(R.id.region_name_text).text.toString())

        tapText("Food & Dining")
        waitForText("Two for one noodles")
        // With Riverbend chosen, the noodle offer shows and the pastries offer does not.
        assertFalse(screenTexts().contains("Half price pastries"))

        click(activity.findViewById(R.id.region_name_text))
        chooseInDialog("Harbourside")
        // Changing the region on the results screen reloads them: the Harbourside offer appears
        // and the Riverbend one is gone.
        waitForText("$3 off coffee and cake")
        assertFalse(screenTexts().contains("Two for one noodles"))
        assertEquals("Harbourside", activity.findViewById<TextView>(R.id.region_name_text).text.toString())
    }

    /** As on a device, the window manager shows the activity's window and gives it focus; the dropdown waits for both. */
    private fun windowShown() {
        activity.window.decorView.viewRootImpl.dispatchAppVisibility(true)
        controller.windowFocusChanged(true)
        idle()
    }

    private fun searchBox(): SearchView.SearchAutoComplete {
        // A collapsed SearchView shows only its search button; clicking it expands the view, so
        // the text field exists to be returned.
        shownViews().firstOrNull { it.id == R.id.search_button }?.let { click(it) }
        return activity.findViewById(R.id.search_src_text)
    }

    private fun type(text: String) {
        searchBox().setText(text)
        idle()
    }

    private fun submit(text: String) {
        type(text)
        // IME_ACTION_SEARCH is the action the keyboard's search key sends, so the query is
        // submitted as a user would submit it.
        searchBox().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
    }

    private fun popupList(): ListView {
        // The dropdown is in a popup window, not among the activity's views, so it is reached
        // through the latest popup the application shadow recorded.
        val popup = shadowOf(activity.application).latestPopupWindow
        return shownViews(popup.contentView).filterIsInstance<ListView>().first()
    }

    /** The rows of the search box's dropdown while it shows. */
    private fun dropDown(): List<String> {
        // Returning an empty list while no popup shows keeps a waitUntil comparison waiting
        // instead of reading an old popup.
        if (!searchBox().isPopupShowing) return emptyList()
        val list = popupList()
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(android.R.id.text1).text.toString() }
    }

    private fun tapInDropDown(text: String) {
        val list = popupList()
        val position = (0 until list.childCount).first { list.getChildAt(it).findViewById<TextView>(android.R.id.text1).text == text }
        // performItemClick with the adapter's item id runs the list's item click listener as a tap
        // would.
        list.performItemClick(list.getChildAt(position), position, list.adapter.getItemId(position))
        idle()
    }

    /**
     * The region dialog is found by its Change Location text.
     */
    private fun dialogList(): ListView =
            shownViews(dialogWith("Change Location").window!!.decorView).filterIsInstance<ListView>().first()

    private fun dialogItems(): List<String> = dialogList().let { list -> (0 until list.count).map { list.adapter.getItem(it).toString() } }

    private fun chooseInDialog(text: String) {
        val list = dialogList()
        // Unlike dialogItems, this looks only at laid-out rows and casts each to TextView, so the
        // chosen region must be on screen and each row must be a plain text view.
        val position = (0 until list.childCount).first { (list.getChildAt(it) as TextView).text == text }
        list.performItemClick(list.getChildAt(position), position, list.adapter.getItemId(position))
        idle()
    }
}
