/*
 * Opens home with a delivery store saved and the config fetched, then opens the navigation drawer
 * through the toolbar's only ImageButton. Each drawer row is tapped by its title, and the intent
 * Robolectric recorded is checked: the Menu and Profile screens, the share and Play Store intents,
 * and the order-terms page, whose confirm button goes to the menu. openDrawer drains the intents
 * home started while loading, so each tap reads only the intent that the tap caused.
 */
package com.garrinor.activity.home

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import androidx.core.view.GravityCompat
import com.core.preferances.saveDeliveryStore
import com.garrinor.R
import com.garrinor.activity.WebViewOrderActivity
import com.garrinor.activity.menu.MenuActivity
import com.garrinor.activity.profile.ProfileActivity
import com.garrinor.adapters.LeftMenuAdapter
import com.garrinor.nextgen.viewmodels.NextGenSetLocationViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import testsupport.AppTest
import testsupport.await
import testsupport.fetchConfig
import testsupport.logIn
import testsupport.settle
import java.net.URL

/** Home's hamburger drawer: its rows, served by the stand-in, each open their screen or intent. */
@RunWith(RobolectricTestRunner::class)
class DrawerTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Home with a delivery store and the config the splash stores, its drawer opened by the hamburger. */
    private fun openDrawer(): HomeActivity {
        fetchConfig()
        val finder = NextGenSetLocationViewModel()
        finder.requestGetNearByStore("12.9719", "77.6412", "D")
        // The nearby-store lookup for this point is awaited and saved as the delivery store before
        // HomeActivity is built, so home starts with a store chosen.
        saveDeliveryStore(await("the delivery store") { finder.nearByStores.value }.data, 12.9719, 77.6412, "Manual")
        // Frames are paused so animations that never end do not keep the main looper busy.
        ShadowChoreographer.setPaused(true)
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        val toolbar = home.toolbar2!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is ImageButton }.performClick()
        settle("the open drawer") { home.drawerLayout.isDrawerOpen(GravityCompat.START).takeIf { it } }
        // Drains every intent home started while loading, so tap() returns only the intent its row
        // started.
        while (shadowOf(home).nextStartedActivity != null) Unit
        return home
    }

    private fun HomeActivity.titles() = (leftMenuList.adapter as? LeftMenuAdapter)?.items.orEmpty().map { it.title }

    /** Taps the drawer's row with this title and returns what it started. */
    private fun HomeActivity.tap(title: String): Intent {
        // indexOf gives -1 for an unknown title. The row is scrolled into view first because
        // findViewHolderForAdapterPosition only finds holders that are laid out.
        val at = titles().indexOf(title)
        leftMenuList.scrollToPosition(at)
        settle("the row $title") { leftMenuList.findViewHolderForAdapterPosition(at) }.itemView.performClick()
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun rowsOpenTheirScreens() {
        logIn("9123400041")
        val home = openDrawer()
        // The rows are served, so the list is awaited until its last title is present.
        val titles = await("the drawer's rows") { home.titles().takeIf { "Rate the app" in it } }
        assertEquals(listOf("Home", "Menu", "Offers", "My orders", "Wallet", "My addresses", "Profile", "Track order",
            "Order terms", "Feedback", "Contact us", "Share the app", "Rate the app"), titles)
        assertEquals(MenuActivity::class.java.name, home.tap("Menu").component!!.className)
        assertEquals(ProfileActivity::class.java.name, home.tap("Profile").component!!.className)
        val share = home.tap("Share the app")
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("play.google.com/store/apps/details"))
        val rate = home.tap("Rate the app")
        assertEquals(Intent.ACTION_VIEW, rate.action)
        // The rate intent uses the market scheme with the app's own package name.
        assertEquals("market://details?id=${app.packageName}", rate.dataString)
    }

    @Test
    fun orderTermsRowShowsTheTermsPageThenTheMenu() {
        val home = openDrawer()
        await("the drawer's rows") { home.titles().takeIf { "Order terms" in it } }
        val started = home.tap("Order terms")
        // The same backend URL is both the extra handed to WebViewOrderActivity and the address
        // its web view loads.
        val url = backend.baseUrl() + "/content/pages/order-terms"
        assertEquals(url, started.getStringExtra("extra_data"))
        val page = Robolectric.buildActivity(WebViewOrderActivity::class.java, started).setup().get()
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        // The shadow web view only records the URL, so the page content is read directly from that
        // URL.
        assertTrue(URL(url).readText().contains("<h3>Order terms</h3>")) // what the web view shows
        page.findViewById<View>(R.id.tv_confirm_order)!!.performClick()
        assertEquals(MenuActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        // Confirming both starts MenuActivity and finishes the terms page.
        assertTrue(page.isFinishing)
    }
}
