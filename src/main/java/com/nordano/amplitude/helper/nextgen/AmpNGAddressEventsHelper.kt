/*
 * Sends saved-address events. Every public method ends in the private send, which fixes the
 * subcategory and one more slot to null and prints and drops any exception. The Int-kind overloads
 * turn kind into its decimal string and forward it as the section, so kind 2 is sent as "2".
 * Callers that already hold a category name use the String versions.
 */
package com.nordano.amplitude.helper.nextgen

import android.content.Context
import com.nordano.amplitude.helper.AmpBaseEventsHelper

/**
 * Saved-address events of the next-gen flow. section is the address section the screen names (a
 * category name, or the numeric kind some screens pass).
 */
object AmpNGAddressEventsHelper {

    /** A saved address edited or deleted, by its index in the list. */
    fun logAddressAction(
        category: String?,
        activity: Context,
        screenName: String?,
        source: String?,
        addressIndex: String?,
        isEdit: Boolean
    ) = send(
        activity, if (isEdit) "Edit_Address" else "Delete_Address", "click", category,
        addressIndex, if (isEdit) "edit address" else "delete address", screenName, source
    )

    /**
     * Sends the same event as logAddressAction, with kind's decimal string as the section;
     * sendAddressActionEvent below does the same.
     */
    fun trackAddressAction(
        kind: Int, activity: Context, screenName: String?, source: String?, addressIndex: String?,
        isEdit: Boolean
    ) = logAddressAction(kind.toString(), activity, screenName, source, addressIndex, isEdit)

    fun sendAddressActionEvent(
        kind: Int, activity: Context, screenName: String?, source: String?, addressIndex: String?,
        isEdit: Boolean
    ) = logAddressAction(kind.toString(), activity, screenName, source, addressIndex, isEdit)

    /** The address list (or its add-address step) shown. */
    fun logAddressView(category: String?, activity: Context, screenName: String?, source: String?) =
        send(activity, "Impression", "impression", category, null, "address list", screenName, source)

    /**
     * Forwards to logAddressView with kind as a decimal string, so it sends the same "address
     * list" impression.
     */
    fun logAddressEvent(kind: Int, activity: Context, screenName: String?, source: String?) =
        logAddressView(kind.toString(), activity, screenName, source)

    /** Add address clicked. */
    fun logAddAddress(activity: Context, screenName: String?, source: String?) =
        send(activity, "Add_Address", "click", "addresses", null, "add address", screenName, source)

    /**
     * Alias that sends logAddAddress's event unchanged.
     */
    fun logAddAddressClicked(activity: Context, screenName: String?, source: String?) =
        logAddAddress(activity, screenName, source)

    private fun send(
        context: Context,
        eventName: String,
        userAction: String,
        sectionName: String?,
        sectionPosition: String?,
        category: String,
        screenName: String?,
        source: String?
    ) {
        try {
            // sectionName and sectionPosition fill the two slots after the action. The slot after
            // sectionPosition and the subcategory are always null here, so no address content is
            // sent.
            AmpBaseEventsHelper.trackBaseEvent(
                context, eventName, userAction, sectionName, sectionPosition, null, category, null,
                screenName, source
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
