/*
 * Handles a click on a card. onActionPerformed tracks the click when SdkInstanceManager.c is
 * non-null, then runs each action in the list through the navigate extension on the given
 * activity. Only NAVIGATE actions that are NavigationAction instances with a non-empty value start
 * anything. Each one builds a single intent: a view intent for the URL, a MoEActivity intent
 * carrying the URL, or an explicit intent for a named activity class. Any exception from tracking
 * or navigation is caught and logged once, so the actions after the failing one do not run.
 */
package com.moengage.cards.ui.internal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.moe.pushlibrary.activities.MoEActivity
import com.moengage.cards.core.MoECardHelper
import com.moengage.cards.core.model.Card
import com.moengage.cards.core.model.action.Action
import com.moengage.cards.core.model.action.NavigationAction
import com.moengage.cards.core.model.enums.ActionType
import com.moengage.cards.ui.model.ClickData
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.CoreUtils

internal class ActionHandler(private val sdkInstance: SdkInstance) {

    /* Open a URL or an Activity */
    private fun Activity.navigate(action: Action, card: Card) {

        // Action types other than NAVIGATE fall into the empty else branch and do nothing.
        when (action.getActionType()) {
            ActionType.NAVIGATE -> {
                // A NAVIGATE action that isn't a NavigationAction is logged and skipped, so the
                // later cast and the navigationType and kvPair reads only ever see a
                // NavigationAction.
                if (action !is NavigationAction) {
                    Logger.b(sdkInstance.d, 0, null, null, { TAG + "navigationAction() : Action is not of type navigation. Aborting." }, 7)
                    return
                }

                Logger.b(sdkInstance.d, 0, null, null, { TAG + "navigationAction() : Navigation $action" }, 7)
                // An empty value yields no intent, because every branch below builds its target
                // from this value.
                if (action.getValue().isEmpty()) {
                    Logger.b(sdkInstance.d, 1, null, null, { TAG + "navigationAction() : url cannot be empty. Aborting" }, 6)
                    return
                }

                val clickData = ClickData(CoreUtils.b(sdkInstance), card, action)
                // Makes sure a CardUiCache exists for this instance before navigating; a later
                // call keeps the cache already stored.
                CardUiInstanceProvider.createCardUiCache(sdkInstance)

                val navigationAction = action as NavigationAction

                // Branches follow the ordinal of the navigation type
                val intent = when (navigationAction.navigationType.ordinal) {
                    // open the url with a view intent
                    0 -> {
                        // For ordinal 0, the value is passed through CoreUtils.o and then
                        // CoreUtils.d together with kvPair, and the result is opened with
                        // ACTION_VIEW, so the system picks the handling app.
                        CoreUtils.d(
                            CoreUtils.o(action.getValue()),
                            navigationAction.kvPair
                        ).let { Intent(Intent.ACTION_VIEW, it) }
                    }

                    // open the url in the in-app web view
                    1 -> {
                        // For ordinal 1, navigation stops with a log line when CoreUtils.f returns
                        // false for the application context, so no activity starts.
                        if (!CoreUtils.f(applicationContext)) {
                            Logger.b(sdkInstance.d, 0, null, null, { "${TAG}navigationAction() : WebView disabled." }, 7)
                            return
                        }
                        Intent(this, MoEActivity::class.java).apply {
                            var url = Uri.parse(navigationAction.getValue())
                            // Each kvPair entry becomes a query parameter whose value is converted
                            // with toString; for a value page?a=1 and a pair b to 2, the URL
                            // becomes page?a=1&b=2.
                            if (!navigationAction.kvPair.isNullOrEmpty()) {
                                url = url.buildUpon().apply {
                                    for ((key, value) in navigationAction.kvPair) {
                                        appendQueryParameter(key, value.toString())
                                    }
                                }.build()
                            }
                            // The final URL reaches MoEActivity as the string extra gcm_webUrl.
                            putExtra("gcm_webUrl", url.toString())
                        }
                    }

                    // open the activity named by the action's value
                    2 -> {
                        // For ordinal 2, the value must be a fully qualified class name; if
                        // Class.forName can't find it, the exception leaves navigate and
                        // onActionPerformed logs it.
                        Intent(this, Class.forName(action.getValue())).apply {
                            val bundle = Bundle()
                            // Each kvPair value is stored as a string extra under its key; with no
                            // pairs, the intent carries no extras.
                            if (navigationAction.kvPair.isNotEmpty()) {
                                for ((key, value) in navigationAction.kvPair) {
                                    bundle.putString(key, value.toString())
                                }

                                if (!bundle.isEmpty) {
                                    putExtras(bundle)
                                }
                            }
                        }
                    }

                    else -> null
                }

                // Ordinals other than 0, 1 and 2 give a null intent, so nothing starts.
                intent?.run {
                    startActivity(intent)
                }

            }

            else -> {

            }
        }

    }

    fun onActionPerformed(
        activity: Activity,
        actionList: List<Action>,
        card: Card,
        position: Int
    ) {
        try {

            // The click is tracked before any action runs; navigation goes ahead whether or not
            // tracking happened.
            SdkInstanceManager.c?.let {
                MoECardHelper.cardHelper.trackCardClicked(activity, it, card)
            }

            for (action in actionList) {
                activity.navigate(action, card)
            }
        } catch (e: Exception) {
            Logger.b(sdkInstance.d, 1, e, null, { "${TAG}onActionPerformed() : " }, 4)
        }
    }

    companion object {
        /**
         * Prefix for every log message in this class.
         */
        private const val TAG = "CardsUI_2.2.0_ActionHandler "
    }
}
