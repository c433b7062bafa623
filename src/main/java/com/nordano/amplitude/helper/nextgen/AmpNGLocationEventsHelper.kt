package com.nordano.amplitude.helper.nextgen

import android.content.Context
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.amplitude.mapOrderTypeEnumName

/**
 * Location and order-mode events of the next-gen flow. Every event names the screen on show
 * (defaultSource) and the screen the user came from (source); order types are enum names, sent
 * as their analytics names. The numeric kinds the screens pass (location type, search type,
 * permission answer) are sent as they are.
 */
object AmpNGLocationEventsHelper {

    /** An order mode picked, or preset by the flow. */
    fun trackOrderTypeSelected(
        context: Context, defaultSource: String?, source: String?, orderType: String?,
        location: String?, isPreSet: Boolean
    ) = send(
        context, "Order_Mode_Selected", "click", "order mode", mapOrderTypeEnumName(orderType),
        if (isPreSet) "preset" else "selected", defaultSource, source, orderType, location
    )

    fun trackLocationSelected(
        context: Context, defaultSource: String?, source: String?, orderType: String?,
        location: String?, isPreSet: Boolean
    ) = trackOrderTypeSelected(context, defaultSource, source, orderType, location, isPreSet)

    /** The set-location screen shown. */
    fun trackLocationScreenViewed(
        context: Context, defaultSource: String?, source: String?, isLocationEnabled: Boolean,
        orderType: String?, isFromCart: Boolean, isFirstView: Boolean
    ) = send(
        context, "ScreenView", "impression", "location", locationStatus(isLocationEnabled),
        if (isFromCart) "cart" else null, defaultSource, source, orderType, null,
        flag = if (isFirstView) "1" else "0"
    )

    /** A location screen shown under its own name; isDeliverable is false after a delivery error. */
    fun trackScreenView(
        context: Context, screenName: String?, source: String?, isLocationEnabled: Boolean,
        orderType: String?, isDeliverable: Boolean, isFromCart: Boolean
    ) = send(
        context, "ScreenView", "impression", "location", locationStatus(isLocationEnabled),
        if (isFromCart) "cart" else null, screenName, source, orderType, null,
        flag = if (isDeliverable) "1" else "0"
    )

    /** The system permission answered. */
    fun trackLocationPermission(context: Context, defaultSource: String?, source: String?, isGranted: Boolean) =
        send(
            context, "Location_Permission", "click", "location permission",
            if (isGranted) "allowed" else "denied", null, defaultSource, source, null, null
        )

    /** The app's own permission popup answered (kind 1 or 2) with the order mode in hand. */
    fun logLocationPermissionPopupAction(
        kind: Int, context: Context, defaultSource: String?, source: String?, orderType: String?,
        isSettings: Boolean
    ) = send(
        context, "Location_Permission_Popup", "click", "location permission popup",
        kind.toString(), if (isSettings) "settings" else null, defaultSource, source, orderType, null
    )

    /** The permission denied for good; kind -1 when no popup was shown. */
    fun trackPermissionDeniedPermanently(
        kind: Int, context: Context, defaultSource: String?, source: String?, orderType: String?,
        isSettings: Boolean
    ) = send(
        context, "Location_Permission_Denied", "impression", "location permission",
        kind.toString(), if (isSettings) "settings" else null, defaultSource, source, orderType, null
    )

    /** The "use current location" option shown or hidden. */
    fun trackCurrentLocationVisibility(
        context: Context, defaultSource: String?, source: String?, isVisible: Boolean,
        isLocationEnabled: Boolean
    ) = send(
        context, "Impression", "impression", "current location",
        if (isVisible) "shown" else "hidden", locationStatus(isLocationEnabled), defaultSource,
        source, null, null
    )

    /** "Use current location" clicked, from the list (isFromList) or elsewhere. */
    fun logCurrentLocationClick(
        context: Context, defaultSource: String?, source: String?, isFromList: Boolean,
        isLocationEnabled: Boolean
    ) = send(
        context, "Current_Location", "click", "current location",
        if (isFromList) "list" else "button", locationStatus(isLocationEnabled), defaultSource,
        source, null, null
    )

    /** Typing started in the location search. */
    fun logLocationSearchStarted(
        context: Context, defaultSource: String?, source: String?, orderType: String?,
        searchText: String?, position: String?
    ) = send(
        context, "Location_Search", "click", "location search", "search started", searchText,
        defaultSource, source, orderType, null, sectionPosition = position
    )

    /** A search result picked at position. */
    fun trackSearchResultClick(
        context: Context, defaultSource: String?, source: String?, orderType: String?,
        searchText: String?, position: String?
    ) = send(
        context, "Location_Search", "click", "location search", "result selected", searchText,
        defaultSource, source, orderType, null, sectionPosition = position
    )

    /** The location search opened from a screen, with what it was searching for. */
    fun trackSearchLocationClick(
        context: Context, defaultSource: String?, source: String?, locationSearchType: Int,
        searchedValue: String?, locationPresent: Int, orderType: String?
    ) = send(
        context, "Search_Location", "click", "search location", locationSearchType.toString(),
        locationPresent.toString(), defaultSource, source, orderType, searchedValue
    )

    fun trackChangeLocationClicked(
        context: Context, defaultSource: String?, source: String?, locationSearchType: Int,
        searchedValue: String?, locationPresent: Int, orderType: String?
    ) = trackSearchLocationClick(
        context, defaultSource, source, locationSearchType, searchedValue, locationPresent, orderType
    )

    /** A searched location that could not be used. */
    fun trackSearchLocationError(
        context: Context, defaultSource: String?, source: String?, locationSearchType: Int,
        searchedValue: String?, locationPresent: Int, orderType: String?
    ) = send(
        context, "Search_Location_Error", "impression", "search location",
        locationSearchType.toString(), locationPresent.toString(), defaultSource, source, orderType,
        searchedValue
    )

    /** The location CTA clicked, for the given order type or for an address (empty). */
    fun trackLocationCtaClick(
        context: Context, defaultSource: String?, source: String?, locationFor: String?,
        isCTAClickForWithoutSave: Boolean, actionType: Int, sourceScreenName: String?
    ) = send(
        context, "Location_CTA", "click", "location cta", actionType.toString(),
        if (isCTAClickForWithoutSave) "without save" else sourceScreenName, defaultSource, source,
        locationFor, null
    )

    /** Whether the picked location is served, shown to the user. */
    fun trackDeliveryAvailabilityShown(
        context: Context, defaultSource: String?, source: String?, locationFor: String?,
        isAvailable: Boolean, actionType: Int, sourceScreenName: String?
    ) = send(
        context, "Delivery_Availability", "impression", "location", actionType.toString(),
        sourceScreenName, defaultSource, source, locationFor, null,
        flag = if (isAvailable) "1" else "0"
    )

    private fun locationStatus(isLocationEnabled: Boolean) =
        if (isLocationEnabled) "location enabled" else "location disabled"

    private fun send(
        context: Context,
        eventName: String,
        userAction: String,
        sectionName: String,
        category: String?,
        subcategory: String?,
        screenName: String?,
        source: String?,
        orderType: String?,
        location: String?,
        sectionPosition: String? = null,
        flag: String? = null
    ) {
        try {
            AmpBaseEventsHelper.trackBaseEvent(
                context, eventName, userAction, sectionName, sectionPosition, null, category,
                subcategory, screenName, source,
                location = location,
                orderType = if (orderType.isNullOrEmpty()) null else mapOrderTypeEnumName(orderType),
                flag = flag
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
