package com.garrinor.nextgen.activities.location_and_address

import com.core.data.models.uimodels.BaseUiElementsResponseModel

class UiElementsCallback(
    private val activity: NextGenSearchLocationActivity
) : (BaseUiElementsResponseModel) -> Unit {

    /**
     * Forwards every UI elements response unchanged to the activity.
     */
    override fun invoke(data: BaseUiElementsResponseModel) {
        activity.setUIElements(data)
    }
}
