/*
 * Gson type token whose subclass records AppDontHaveLocation as its captured runtime type.
 */
package com.garrinor.nextgen.activities.location_and_address

import com.core.data.models.uimodels.search.AppDontHaveLocation
import com.google.gson.reflect.TypeToken

class AppDontHaveLocationTypeToken: TypeToken<AppDontHaveLocation>()
