package com.moengage.cards.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrinor.activity.home.HomeActivity
import com.google.android.material.tabs.TabLayout
import com.moengage.cards.core.MoECardHelper
import com.moengage.cards.core.model.SyncCompleteData
import com.moengage.cards.core.model.enums.SyncType
import com.moengage.cards.ui.internal.NewUpdateHandler
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.model.AccountMeta
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest
import testsupport.await

/**
 * The cards library's inbox screen, opened with the app's MoEngage app id once the app has started:
 * it syncs the cards from the stand-in, lists them by category, and a tapped card runs its action.
 */
@RunWith(RobolectricTestRunner::class)
class CardInboxTest : AppTest() {
    @Test
    fun inboxSyncsListsCardsByCategoryAndRunsATappedCardsAction() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, CardActivity::class.java).putExtra("moe_app_id", app.packageName)
        Robolectric.buildActivity(CardActivity::class.java, intent).setup()
        // the tabs are read as the screen opens: the first opening's sync fills them for the next one
        await("the synced cards") { MoECardHelper.cardHelper.getCardCategories(app, SdkInstanceManager.c!!).ifEmpty { null } }
        val opened = Robolectric.buildActivity(CardActivity::class.java, intent).setup()
        val inbox = opened.get()
        val tabs = inbox.findViewById<TabLayout>(R.id.tabs)!!
        assertEquals(listOf("All", "Offers", "Updates"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        await("both cards under All") { rows(inbox).takeIf { it.size == 2 } }

        tabs.getTabAt(1)!!.select()
        val offer = await("the cards of Offers") { rows(inbox).singleOrNull() }
        val button = ArrayList<View>().also { offer.findViewsWithText(it, "Order now", View.FIND_VIEWS_WITH_TEXT) }
        button.single().performClick()
        val link = shadowOf(inbox).nextStartedActivity
        assertEquals("garrinor://menu", link.dataString)
        assertEquals(HomeActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)

        // an inbox opened over this one and closed again: the shown category still hears of new cards
        opened.pause()
        val over = Robolectric.buildActivity(CardActivity::class.java, intent).setup()
        opened.stop()
        over.pause()
        opened.restart().start().resume()
        over.stop()
        NewUpdateHandler.onSyncComplete(SyncCompleteData(AccountMeta(app.packageName), SyncType.INBOX_OPEN, true))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, inbox.findViewById<View>(R.id.retryView)!!.visibility)
    }
}

/** The shown category's card rows, laid out. */
private fun rows(inbox: CardActivity): List<View> {
    val list = inbox.findViewById<RecyclerView>(R.id.cardList) ?: return emptyList()
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 2000)
    return (0 until list.childCount).map { list.getChildAt(it) }
}
