package com.garrinor.nextgen.activities.location_and_address

import com.core.data.models.uimodels.BaseUiElementsResponseModel

/**
 * One callback for the UI elements of the location search screen and of the delivery pin screen;
 * each constructor takes one of the two activities.
 */
class UiElementsCallback private constructor(
    private val searchActivity: NextGenSearchLocationActivity?,
    private val deliveryActivity: NextGenSetDeliveryLocationActivity?
) : (BaseUiElementsResponseModel?) -> Unit {

    constructor(activity: NextGenSearchLocationActivity) : this(activity, null)

    constructor(activity: NextGenSetDeliveryLocationActivity) : this(null, activity)

    /**
     * Forwards every UI elements response unchanged to the activity.
     */
    override fun invoke(data: BaseUiElementsResponseModel?) {
        if (data == null) return
        searchActivity?.setUIElements(data)
        // Hands the fetched response to the activity unchanged.
        deliveryActivity?.setUIElements(data)
    }
}
