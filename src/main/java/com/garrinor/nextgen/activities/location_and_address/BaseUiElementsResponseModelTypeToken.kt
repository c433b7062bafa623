/*
 * Gson type token whose subclass records BaseUiElementsResponseModel as its captured runtime type.
 */
package com.garrinor.nextgen.activities.location_and_address

import com.core.data.models.uimodels.BaseUiElementsResponseModel
import com.google.gson.reflect.TypeToken

class BaseUiElementsResponseModelTypeToken : TypeToken<BaseUiElementsResponseModel>()
