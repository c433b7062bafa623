/*
 * Gson type token whose subclass records SearchHeaderInfo as its captured type.
 */
package com.garrinor.nextgen.activities.location_and_address

import com.core.data.models.uimodels.search.SearchHeaderInfo
import com.google.gson.reflect.TypeToken

class SearchHeaderInfoTypeToken: TypeToken<SearchHeaderInfo>()
