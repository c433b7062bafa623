/*
 * Logs in a user with two saved cards, reaches the saved-cards screen through the profile's entry,
 * deletes the first card through its confirmation dialog, and checks the removal on the open
 * screen and again on a newly built one. The list's contents are read two ways: from the
 * activity's `cards` field, which is filled once the backend answers and is what `await` polls on,
 * and from the laid-out rows through `cardNumbers`. The final check passes only if the backend
 * keeps the deletion between the two screens.
 */
package com.garrinor.activity.profile

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrinor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.AppTest
import testsupport.await
import testsupport.fetchConfig
import testsupport.logIn

/** Saved cards from the profile: the stand-in's cards of the user (9999999999 has two), one removed. */
@RunWith(RobolectricTestRunner::class)
class MySavedCardTest : AppTest() {
    /**
     * The RecyclerView has no real window here, so it is measured and laid out at a fixed
     * 1080×4000 px first; without that it creates no child rows and the list comes back empty. The
     * numbers are returned in row order.
     */
    private fun RecyclerView.cardNumbers(): List<String> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.card_no)!!.text.toString() }
    }

    @Test
    fun cardsAreListedAndOneIsDeleted() {
        logIn("9999999999")
        fetchConfig()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val entry = profile.findViewById<View>(R.id.cv_my_saved_cards)!!
        assertEquals(View.VISIBLE, entry.visibility)
        entry.performClick()
        // The screen is built from the intent the profile's click started, so it gets exactly the
        // extras the app sends.
        val screen = Robolectric.buildActivity(MySavedCardActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_saved_cards)!!
        // `takeIf` yields null until the list holds two cards, so `await` keeps polling while the
        // request is in flight.
        await("the cards") { screen.cards.size.takeIf { it == 2 } }
        assertEquals(View.VISIBLE, list.visibility)
        val before = list.cardNumbers()
        assertEquals(2, before.size)
        await("the card terms") { screen.findViewById<View>(R.id.tv_tnc_label)!!.takeIf { it.visibility == View.VISIBLE } }

        // The first row's selection icon opens the removal dialog, and its positive button
        // confirms the removal.
        list.getChildAt(0).findViewById<View>(R.id.iv_selection)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_positive)!!.performClick()
        await("the removal") { screen.cards.size.takeIf { it == 1 } }
        // Removing row 0 must leave only the card that was second before the removal, which is
        // `before[1]`.
        assertEquals(listOf(before[1]), list.cardNumbers())
        assertEquals("CARD9002", screen.cards[0].cardId)

        // The stand-in forgot it: the list opened again has the other card alone.
        val again = Robolectric.buildActivity(MySavedCardActivity::class.java).setup().get()
        await("the cards again") { again.cards.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("CARD9002"), again.cards.map { it.cardId })
    }
}
