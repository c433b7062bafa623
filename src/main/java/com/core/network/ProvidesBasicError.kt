/*
 * Builds a generic error with localized header, message and button text, falling back to fixed
 * English strings when no app context is available.
 */
package com.core.network

import com.core.CoreModuleInitializer
import com.core.R
import com.core.data.models.ErrorResponseModel

fun createBasicError() : ErrorResponseModel {
    val context = CoreModuleInitializer.getAppContext()
    return ErrorResponseModel().apply {
        header = context?.getString(R.string.text_oops) ?: "Oops"
        displayMsg = context?.getString(R.string.text_something_went_wrong) ?: "Something went wrong"
        btnMsg = context?.getString(R.string.text_ok) ?: "OK"
    }
}
