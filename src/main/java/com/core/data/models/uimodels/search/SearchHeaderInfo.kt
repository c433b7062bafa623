/*
 * Groups a placeholder string with the AppHasLocation and AppDontHaveLocation models, so either,
 * both or neither may be present.
 */
package com.core.data.models.uimodels.search

data class SearchHeaderInfo(
    val searchPlaceHolder: String? = null,
    val appHasLocation: AppHasLocation? = null,
    val appDontHaveLocation: AppDontHaveLocation? = null
)
