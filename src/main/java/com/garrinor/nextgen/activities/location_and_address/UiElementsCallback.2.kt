package com.garrinor.nextgen.activities.location_and_address

import com.core.data.models.uimodels.BaseUiElementsResponseModel

class UiElementsCallback(private val activity: NextGenSetDeliveryLocationActivity) :
    Function1<BaseUiElementsResponseModel, Unit> {
    override fun invoke(t: BaseUiElementsResponseModel) {
        // Hands the fetched response to the activity unchanged.
        activity.setUIElements(t)
    }
}
