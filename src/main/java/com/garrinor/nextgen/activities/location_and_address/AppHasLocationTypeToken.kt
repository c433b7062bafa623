/*
 * Gson type token whose subclass records AppHasLocation as its captured type.
 */
package com.garrinor.nextgen.activities.location_and_address

import com.core.data.models.uimodels.search.AppHasLocation
import com.google.gson.reflect.TypeToken

class AppHasLocationTypeToken: TypeToken<AppHasLocation>()
