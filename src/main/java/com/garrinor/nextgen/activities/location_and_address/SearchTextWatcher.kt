/*
 * Watches the location search field and drives which sections the search activity shows. Only
 * afterTextChanged does work. Clearing the field cancels any pending search and restores the
 * recent-search and saved-address sections. Text longer than two characters starts a 200 ms
 * debounced coroutine, which shows a shimmer, requests place autocomplete and then shows results.
 * The watcher shares state with the activity through fields it reads and writes directly:
 * searchJob, searchText, currentApiName and hasPendingLocationRequest.
 */
package com.garrinor.nextgen.activities.location_and_address

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.core.network.constants.ApiNameConstants
import com.core.preferances.OrderTypeEnum
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.nextgen.AmpNGLocationEventsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchTextWatcher(
    private val activity: NextGenSearchLocationActivity
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }

    override fun afterTextChanged(s: Editable?) {
        // The search-start event is logged only while the flag is false. Setting it right after
        // stops later keystrokes from logging again until the activity resets it.
        if (!activity.hasPendingLocationRequest) {
            AmpNGLocationEventsHelper.logLocationSearchStarted(
                activity,
                NordaNoDataInitializer.defaultSource,
                NordaNoDataInitializer.source,
                activity.orderType,
                null,
                null
            )
            activity.hasPendingLocationRequest = true
        }

        if (s.isNullOrEmpty()) {
            if (s!!.length == 0) {
                // Cancelling here stops a debounced request that is still waiting from showing
                // results after the field was cleared.
                activity.searchJob?.cancel()
                activity.setSearchResultsVisible(false)

                // A null fromScreen leaves the recent-search section as it is. For cart, DELIVERY
                // orders hide it, and other order types show it only when the stored is_login flag
                // is true. Address-list and add-address screens always hide it. Every other screen
                // shows it only for logged-in users.
                when (activity.fromScreen) {
                    null -> {}

                    "cartScreen" -> {
                        if (activity.orderType == OrderTypeEnum.DELIVERY.name) {
                            activity.setRecentSearchSectionVisible(false)
                        } else {
                            val isLoggedIn = activity
                                .getSharedPreferences(
                                    "dominos_preference",
                                    Context.MODE_PRIVATE
                                )
                                .getBoolean("is_login", false)

                            if (isLoggedIn) {
                                activity.setRecentSearchSectionVisible(true)
                            } else {
                                activity.setRecentSearchSectionVisible(false)
                            }
                        }
                    }

                    "addressListScreen" -> {
                        activity.setRecentSearchSectionVisible(false)
                    }

                    "setAddAddressLocationScreen" -> {
                        activity.setRecentSearchSectionVisible(false)
                    }

                    else -> {
                        val isLoggedIn = activity
                            .getSharedPreferences(
                                "dominos_preference",
                                Context.MODE_PRIVATE
                            )
                            .getBoolean("is_login", false)

                        if (isLoggedIn) {
                            activity.setRecentSearchSectionVisible(true)
                        } else {
                            activity.setRecentSearchSectionVisible(false)
                        }
                    }
                }

                // The saved-address section's visibility is independent of the screen: it is shown
                // exactly when recentAddresses has entries.
                if (activity.recentAddresses.isNotEmpty()) {
                    activity.setSavedAddressSectionVisible(true)
                } else {
                    activity.setSavedAddressSectionVisible(false)
                }
            }
        } else if (s.length > 2) {
            // Only text of three or more characters searches. "ab" changes nothing, while "abc"
            // does, so one or two characters leave the current sections untouched.
            activity.searchText = s.toString()

            // Each qualifying keystroke cancels the previous job and restarts the 200 ms wait.
            // Typing "abcd" quickly therefore issues a single request, for "abcd".
            activity.searchJob?.cancel()
            // The coroutine runs on the main dispatcher because it changes view visibility
            // directly.
            activity.searchJob = CoroutineScope(Dispatchers.Main).launch {
                delay(200)

                // searchText is read when the delay ends, not captured at launch, so the request
                // uses the latest stored text.
                activity.searchText?.let { text ->
                    activity.setSearchShimmerVisible(true)
                    // The API name is recorded before the request is issued.
                    activity.currentApiName =
                        ApiNameConstants.NEXT_GEN_API_PLACE_AUTOCOMPLETE.name
                    activity.viewModel.requestPlaceAutoComplete(text)
                }

                // These visibility changes run even if searchText was null and no request was
                // made.
                activity.setSearchResultsVisible(true)
                activity.setRecentSearchSectionVisible(false)
                activity.setSavedAddressSectionVisible(false)
            }
        }
    }
}
