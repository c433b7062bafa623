/*
 * Checks that a card parsed from a campaign JSON payload and stored through the cards repository
 * is read back with its pin and campaign state, both before and after updateCampaignState. The
 * test builds an SdkInstance and registers it with SdkInstanceManager. It then takes that
 * instance's repository from CardInstanceProvider, so parsing, storage and reads all use the same
 * instance.
 */
package com.moengage.cards.core.internal.repository

import android.app.Application
import com.moengage.cards.core.internal.CardInstanceProvider
import com.moengage.cards.core.model.CampaignState
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.initialisation.InitConfig
import com.moengage.core.internal.model.InstanceMeta
import com.moengage.core.internal.model.SdkInstance
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Runs with a plain Application, so none of the app's own start-up work runs alongside the SDK
 * pieces set up here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardStateTest {
    @Test
    fun cardKeptByTheRepositoryIsReadBackWithItsState() {
        val context = RuntimeEnvironment.getApplication()
        val instance = SdkInstance(InstanceMeta("cards-test"), InitConfig("cards-test"))
        SdkInstanceManager.addInstance(instance, true)
        val repository = CardInstanceProvider.provideRepository(context, instance)

        val campaigns = JSONArray(
            """[{"id":"card-1","status":"show","category":"Offers","updated_at":1700000000,"priority":1,
               "user_activity":{"is_clicked":false,"first_delivered":1700000100},
               "display_controls":{"is_pin":false},
               "template_data":{"type":"basic","containers":[]}}]"""
        )
        val parser = CardParser(instance.logger)
        // Takes the first parsed payload; !! fails the test if no entity can be built from it.
        val entity = parser.entityFromPayload(parser.payloadsFromJson(campaigns)[0], null)!!
        repository.updateCardsStatus(arrayListOf(entity), emptyList())
        val stored = repository.getCardById("card-1")!!
        assertFalse(stored.isPinned)
        assertFalse(stored.campaignState.isClicked)
        // Before any state update the card has no seen time, which reads as -1.
        assertEquals(-1L, stored.campaignState.firstSeen)

        // seen twice (first at 1700000200), clicked, pinned
        val state = CampaignState(localShowCount = 2, isClicked = true, firstReceived = 1700000100,
            firstSeen = 1700000200, totalShowCount = 5)
        // Stores the state above, and the true flag is what the read below shows as isPinned.
        repository.updateCampaignState("card-1", state, true, -1)

        val read = repository.getCardById("card-1")!!
        assertTrue(read.isPinned)
        assertTrue(read.campaignState.isClicked)
        assertEquals(1700000200L, read.campaignState.firstSeen)
        assertEquals(2L, read.campaignState.localShowCount)
        assertEquals(5L, read.campaignState.totalShowCount)
        assertEquals(1700000100L, read.campaignState.firstReceived)
        // The card's Offers category lets it be found both by tag and by category.
        assertEquals(listOf("card-1"), repository.getCardsByTag("Offers").map { it.cardId })
        assertEquals(listOf("card-1"), repository.getCategoryCards("Offers").map { it.cardId })
    }
}
