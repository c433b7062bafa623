package com.moengage.cards.core.internal.model

import com.moengage.cards.core.model.DisplayControl
import org.json.JSONObject

/**
 * Every field is nullable, so a parsed card can lack any part.
 */
internal class CardPayload(
    val cardId: String?,
    val globalCampaignState: GlobalCampaignState?,
    val displayControl: DisplayControl?,
    val campaignPayload: JSONObject?
)
