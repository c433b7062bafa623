/*
 * Backs a profile edit screen: editProfile sends a JSON body to the profile service through
 * doApiCall and posts the outcome to profileResult, while validateInputs checks the name and phone
 * fields and posts its verdict to validationErrors. Nothing in the class makes validation run
 * before editProfile.
 */
package com.garrinor.viewmodels

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import com.core.data.models.BaseValidationModel
import com.core.data.models.ValidationError
import com.core.network.ApiBuilder
import com.core.network.Resource
import com.core.network.apiinterface.ProfileService
import com.core.network.constants.ApiNameConstants
import com.google.gson.JsonObject
import com.garrinor.Constants
import com.garrinor.R
import com.garrinor.utils.Util
import com.garrinor.viewmodels.base.NetworkingBaseViewModel
import java.util.HashMap
import java.util.regex.Pattern

class EditProfileViewModel : NetworkingBaseViewModel() {
    internal val validationErrors = MutableLiveData<BaseValidationModel>()
    internal val profileResult = MutableLiveData<Resource<Any?>>()

    private val NAME_REGEX = "[a-zA-Z. ]{1,50}"
    private val pattern = Pattern.compile(NAME_REGEX)

    fun editProfile(requestBody: JsonObject) {
        doApiCall(profileResult, ApiNameConstants.API_EDIT_PROFILE, false) {
            val profileService: ProfileService = ApiBuilder.createService(ProfileService::class.java, false, false)
            // Headers are built by Util.buildRequestHeaders from an empty map with the false flag,
            // then copied into a nullable-typed HashMap to match the service signature.
            profileService.editProfile(requestBody, HashMap<String?, String?>(Util.buildRequestHeaders(HashMap(), false)), Constants.editProfileUrl)!!
        }
    }

    /**
     * Each failing check calls setValue in turn, so a later error replaces an earlier one; e.g.
     * name "" with phone "abc" posts NAME_ERROR, then the invalid email error, which is what
     * validationErrors holds afterwards.
     */
    fun validateInputs(name: String, phone: String) {
        var validinputs = true
        if (name.isEmpty() || name.isBlank()) {
            validationErrors.setValue(
                BaseValidationModel(
                    ValidationError.NAME_ERROR,
                    R.string.error_name_empty,
                    false
                )
            )
            validinputs = false
        }
        if (phone.isEmpty() or phone.isBlank()) {
            validationErrors.setValue(
                BaseValidationModel(
                    ValidationError.EMAIL_ERROR,
                    R.string.error_email_address_empty,
                    false
                )
            )
            validinputs = false
        }
        // The phone argument is matched against the email address pattern; this failure leaves
        // validinputs unchanged, but the else branch still withholds NO_ERROR.
        if(phone.isNotEmpty() && phone.isNotBlank() && !android.util.Patterns.EMAIL_ADDRESS.matcher(phone).matches()){
            validationErrors.setValue(
                BaseValidationModel(
                    ValidationError.EMAIL_ERROR,
                    R.string.error_invalid_email_address,
                    false
                )
            )
        }else if (validinputs) {
            validationErrors.setValue(BaseValidationModel(ValidationError.NO_ERROR, 0, true))
        }
    }
}
