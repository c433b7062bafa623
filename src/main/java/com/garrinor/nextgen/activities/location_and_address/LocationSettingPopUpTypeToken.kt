package com.garrinor.nextgen.activities.location_and_address

import com.core.data.models.uimodels.search.LocationSettingPopUp
import com.google.gson.reflect.TypeToken

/**
 * Subclass lets Gson see LocationSettingPopUp as the target type when parsing.
 */
class LocationSettingPopUpTypeToken: TypeToken<LocationSettingPopUp>()
