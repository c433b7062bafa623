/*
 * Replaces the activity's place suggestions with the emitted list, hiding the search shimmer first
 * and then refreshing the autocomplete adapter.
 */
package com.garrinor.nextgen.activities.location_and_address

/**
 * Observer for place suggestions from search
 */
class PlaceSuggestionsObserver(
    private val activity: NextGenSearchLocationActivity
) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        activity.setSearchShimmerVisible(false)
        activity.placeSuggestions.clear()
        @Suppress("UNCHECKED_CAST")
        activity.placeSuggestions.addAll(t as List<Nothing>)
        activity.autoCompletePlacesAdapter.notifyDataSetChanged()
    }
}
