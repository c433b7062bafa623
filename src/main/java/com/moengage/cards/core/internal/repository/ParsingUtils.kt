/*
 * Converts card sync settings and campaign state to and from JSON. syncIntervalFromJson reads four
 * long intervals and returns null after logging when any one cannot be read. campaignStateToJson
 * writes five campaign-state fields into a new object. Both use the field names in KEY.
 */
package com.moengage.cards.core.internal.repository

import com.moengage.cards.core.internal.model.SyncInterval
import com.moengage.cards.core.model.CampaignState
import com.moengage.core.LogLevel
import com.moengage.core.internal.logger.Logger
import org.json.JSONObject

    /**
     * getLong throws JSONException when a key is missing or not numeric, so one bad key yields
     * null rather than a partly filled interval.
     */
    internal fun syncIntervalFromJson(syncJson: JSONObject): SyncInterval? {
        try {
            return SyncInterval(
                    appOpen = syncJson.getLong(KEY.APP_OPEN),
                    appInbox = syncJson.getLong(KEY.INBOX_REFRESH),
                    pullToRefresh = syncJson.getLong(KEY.PULL_TO_REFRESH),
                    userActivity = syncJson.getLong(KEY.USER_ACTIVITY)
            )
        } catch (e: Exception) {
            Logger.print(LogLevel.ERROR, e) { "$TAG syncIntervalFromJson() : " }
        }
        return null
    }

    internal fun campaignStateToJson(campaignState: CampaignState): JSONObject {
        // The chained put calls return the same JSONObject, so the result holds all five fields.
        return JSONObject()
                .put(KEY.localShowCount, campaignState.localShowCount)
                .put(KEY.IS_CLICKED, campaignState.isClicked)
                .put(KEY.FIRST_RECEIVED, campaignState.firstReceived)
                .put(KEY.FIRST_SEEN, campaignState.firstSeen)
                .put(KEY.TOTAL_SHOW_COUNT, campaignState.totalShowCount)
    }

    private object KEY {
        const val FIRST_RECEIVED = "firstReceived"

        const val FIRST_SEEN = "firstSeen"

        const val IS_CLICKED = "isClicked"

        const val localShowCount = "localShowCount"

        /**
         * Sync-interval keys are snake_case, while campaign-state keys are camelCase. Changing any
         * value changes the JSON format that is read or written.
         */
        const val APP_OPEN = "app_open"

        const val PULL_TO_REFRESH = "pull_to_refresh"

        const val INBOX_REFRESH = "app_inbox"

        const val USER_ACTIVITY = "user_activity"

        const val TOTAL_SHOW_COUNT = "totalShowCount"
    }

    private const val TAG = "CardsCore_2.1.0_ParsingUtils"
