package com.garrinor.npscsat

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.core.preferances.saveDeliveryStore
import com.garrinor.R
import com.garrinor.npscsat.ui.NpsCsatActivity
import com.garrinor.npscsat.ui.deliveredOrder
import com.garrinor.activity.home.HomeActivity
import com.garrinor.nextgen.viewmodels.NextGenSetLocationViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import testsupport.AppTest
import testsupport.await
import testsupport.fetchConfig
import testsupport.logIn
import testsupport.settle
import java.io.File
import java.time.Duration

/** The home card asking for feedback on the last delivered order: a face opens its feedback screen; closed, it does not come back. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedbackCardTest : AppTest() {
    /** Home as a logged-in user with a delivery store reaches it, with the widget types it got from the stand-in. */
    private fun openHome(): Pair<HomeActivity, List<String>> {
        ShadowChoreographer.setPaused(true)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val widgets = await("the home widgets") { home.baseWidgetResponse }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // Home's own rendering of them, frames included
        return home to widgets.data.widgets.map { it.type }
    }

    /** The card's view among the home widgets. */
    private fun HomeActivity.feedbackCard(): View? {
        val content = scrollContent!!
        return (0 until content.childCount).map { content.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.emoji_rb_rating) != null }
    }

    @Test
    fun faceOpensTheFeedbackAndTheClosedCardIsNotShownAgain() {
        logIn("9123400031")
        fetchConfig()
        val finder = NextGenSetLocationViewModel()
        finder.requestGetNearByStore("12.9719", "77.6412", "D")
        saveDeliveryStore(await("the delivery store") { finder.nearByStores.value }.data, 12.9719, 77.6412, "Manual")
        val orderId = deliveredOrder()

        val (home, types) = openHome()
        assertTrue("feedback_widget" in types)
        val card = settle("the feedback card") { home.feedbackCard()?.takeIf { it.findViewById<TextView>(R.id.tv_items)!!.text.isNotEmpty() } }
        assertEquals("Classic Margherita", card.findViewById<TextView>(R.id.tv_items)!!.text.toString())
        card.findViewById<View>(R.id.iv_good)!!.performClick()
        val feedback = shadowOf(home).nextStartedActivity
        assertEquals(NpsCsatActivity::class.java.name, feedback.component?.className)
        assertEquals(orderId to 4, feedback.getStringExtra("order_id") to feedback.getIntExtra("rating", 0))
        val seen = File("target/backend.log").readLines().size
        card.findViewById<View>(R.id.iv_close)!!.performClick()
        await("the card removed") { home.feedbackCard().let { if (it == null) true else null } }
        assertTrue(File("target/backend.log").readLines().drop(seen).any { it.startsWith("DELETE /feedback/widgets/$orderId -> 204") })

        // Home opened again: its widgets come, the card does not.
        val (again, typesAgain) = openHome()
        assertTrue("deliverypickup" in typesAgain)
        assertFalse("feedback_widget" in typesAgain)
        assertNull(again.feedbackCard())
    }
}
