/*
 * Lets the user change their first name and email; the mobile number is shown but locked. The
 * fields are pre-filled from PrefUtil, and on update the view model validates the input and then
 * sends an edit-profile request whose result is observed here. On success the new values are
 * written back to preferences and the screen finishes with RESULT_OK. When the "from" extra is
 * "cart", the title, icon and transition change, and the caller gets its selected address back
 * with the entered contact details attached. onCreate reads source, which is only set in
 * overrideSlideInTransition, so if that method has not run yet the non-cart path is taken.
 */
package com.garrinor.activity.editprofile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import com.core.data.models.AddressModel
import com.core.data.models.BaseResponseModel
import com.core.data.models.BaseValidationModel
import com.core.data.models.UserDetail
import com.core.data.models.ValidationError
import com.core.network.Status
import com.core.network.constants.ApiStatusEnum
import com.core.preferances.PrefUtil
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.trackScreenDismissed
import com.nordano.amplitude.trackScreenViewed
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.moengage.helper.MoEUserSpecificEventsHelper
import com.google.gson.JsonObject
import com.garrinor.R
import com.garrinor.activity.BaseActivity
import com.garrinor.databinding.ActivityEditProfileBinding
import com.garrinor.dialogs.AppAnimatedProgressDialog
import com.garrinor.interfaces.AlertDialogclickListener
import com.garrinor.utils.DialogUtil
import com.garrinor.utils.OnPreDrawListener
import com.garrinor.utils.Util
import com.garrinor.viewmodels.EditProfileViewModel

/**
 * Implements View.OnClickListener for the update button and AlertDialogclickListener for the
 * leave-confirmation dialog opened from the toolbar.
 */
class EditProfileActivity : BaseActivity(), View.OnClickListener, AlertDialogclickListener {

    lateinit var binding: ActivityEditProfileBinding
    private val editProfileViewModel: EditProfileViewModel by viewModels()
    /**
     * Created in overrideSlideInTransition; the LOADING observer calls show and hide on it, so
     * reaching it before that method runs throws UninitializedPropertyAccessException.
     */
    private lateinit var progressDialog: AppAnimatedProgressDialog
    /**
     * Filled only on the cart path; it receives the new UserDetail and is sent back in the result
     * intent.
     */
    private var selectedAddress: AddressModel? = null
    /**
     * Starts as true, which makes onBackPressed track a screen view; onClick sets it to null so
     * that closing with no changes skips both tracking calls.
     */
    var isDialogShown: Boolean? = true

    /**
     * Reads the "from" extra into source, reads the selected address for the cart flow, then picks
     * a bottom slide for cart and a right slide otherwise; later code depends on the source value
     * stored here.
     */
    override fun overrideSlideInTransition() {
            progressDialog = AppAnimatedProgressDialog(this)
            if (intent != null && intent.hasExtra("from")) {
                source = intent?.getStringExtra("from")
            }

        if(source == "cart"){
            if (intent != null) {
                // A missing extra casts to null, so selectedAddress stays null and the result
                // intent later carries a null address.
                selectedAddress = intent?.getSerializableExtra("selected_address") as AddressModel?
            }
        }


        if (source == "cart") {
            overridePendingTransition(R.anim.move_from_bottom, R.anim.move_to_bottom)
        } else {
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_edit_profile, null, false)
        binding = ActivityEditProfileBinding.bind(view)
        val viewParent: View = binding.root
        setContentView(viewParent)
        binding.toolbar.title = getString(R.string.text_edit_profile)
        // The title set just above is always replaced here, and the navigation icon is a cross for
        // cart and a back arrow otherwise.
        if(source == "cart"){
            binding.toolbar.title = getString(R.string.text_add_contact_details)
            binding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_cross)
        } else {
            binding.toolbar.title = getString(R.string.text_edit_profile)
            binding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_back_arrow)
        }
        setupToolbar(binding.toolbar)
        val screenName = "Edit Profile Screen"
        NordaNoDataInitializer.defaultSource = screenName

        // The name and email checks are independent, so both error messages can show from one
        // event; only a validated event resets the borders and submits the request.
        editProfileViewModel.validationErrors.observe(this) { event: BaseValidationModel ->

            val validationErrorType: ValidationError = event.validationErrorType
            if (validationErrorType === ValidationError.NAME_ERROR) {
                binding.tvErrorName.visibility = View.VISIBLE
                binding.tilName.background =
                    getDrawable(R.drawable.shape_rounded_rectangle_red_border_and_white_filled)
                binding.tvErrorName.text =
                    getString(event.validationErrorMessageId)
            }
            if (event.validationErrorType === ValidationError.EMAIL_ERROR) {
                binding.tvErrorEmail.visibility = View.VISIBLE
                binding.tilEmail.background =
                    getDrawable(R.drawable.shape_rounded_rectangle_red_border_and_white_filled)
                binding.tvErrorEmail.text =
                    getString(event.validationErrorMessageId)
            }
            if (event.isValidated) {
                binding.tvErrorName.visibility = View.GONE
                binding.tvErrorEmail.visibility = View.GONE
                binding.tilName.background =
                    getDrawable(R.drawable.shape_rounded_rectangle_black_border_and_white_filled)
                binding.tilEmail.background =
                    getDrawable(R.drawable.shape_rounded_rectangle_black_border_and_white_filled)
                // Both values are trimmed before sending, e.g. " Ana " is sent as "Ana".
                val jsonObject = JsonObject()
                try {
                    jsonObject.addProperty("firstName", binding.etName.text.toString().trim())
                    jsonObject.addProperty("email", binding.etEmail.text.toString().trim())
                }catch (e: Exception){
                    e.printStackTrace()
                }
                // The response comes back through profileResult, and the progress state through
                // statusLiveData.
                editProfileViewModel.editProfile(jsonObject)
            }
        }

        // An INTERNET code with a false status shows the no-internet snackbar, a LOADING code
        // shows the progress dialog when true and hides it when false, and every other code is
        // ignored.
        editProfileViewModel.statusLiveData.observe(this) { response ->
            val status = response.status
            when (response.code) {
                ApiStatusEnum.INTERNET -> if (!status) {
                    DialogUtil.showSnackbar(this, resources.getString(R.string.no_internet))
                }
                ApiStatusEnum.LOADING -> {
                    if (status) {
                        progressDialog.show()
                    } else {
                        progressDialog.hide()
                    }
                }
                else -> {}
            }
        }

        editProfileViewModel.profileResult.observe(this) { response ->
            val status = response!!.status
            when (status) {
                Status.FAILURE -> {
                    val error = response.error
                    Util.showErrorDialog(this, error?.displayMsg, error?.header)
                }
                Status.SUCCESS -> {
                    // A transport-level SUCCESS still needs the body status to equal "SUCCESS",
                    // ignoring case; any other body status falls through to a generic error dialog
                    // with a null message and header.
                    val loginResponse: BaseResponseModel? = response.data as BaseResponseModel?
                    if ("SUCCESS".equals(loginResponse?.status, ignoreCase = true)) {
                        // pref_first_name_address is written only while it is empty, so the first
                        // saved name stays and later edits do not replace it; the value is stored
                        // untrimmed.
                        val firstNameAdd =
                                PrefUtil.getString(this, "pref_first_name_address", "")
                        if (firstNameAdd.isNullOrEmpty()) {
                            PrefUtil.putString(
                                    this,
                                    "pref_first_name_address",
                                    binding.etName.text.toString()
                            )
                        }

                        MoEUserSpecificEventsHelper.trackUserAttributes(this,
                            binding.etName.text.toString().trim(),
                            binding.etNumber.text.toString().trim(),
                            binding.etEmail.text.toString().trim()
                        )
                        // The cart path also stores the mobile number, builds a UserDetail from
                        // the trimmed fields and attaches it to selectedAddress; if
                        // selectedAddress is null, the apply block is skipped.
                        if(source == "cart"){
                            PrefUtil.putString(this,"pref_user_mobile",binding.etNumber.text.toString().trim())
                            PrefUtil.putString(this,"pref_first_name",binding.etName.text.toString().trim())
                            PrefUtil.putString(this,"pref_email",binding.etEmail.text.toString().trim())
                            val userDetail = UserDetail().apply {
                                firstName = binding.etName.text.toString().trim()
                                mobile = binding.etNumber.text.toString().trim()
                                email = binding.etEmail.text.toString().trim()
                            }
                            selectedAddress?.apply {
                                this.userDetail = userDetail
                            }
                            val returnIntent = Intent()
                            // Add the updated address to the result intent
                            returnIntent.putExtra("selected_address", selectedAddress)
                            setResult(Activity.RESULT_OK, returnIntent)
                            finish()

                        }
                        else{


                            // Writes the trimmed values first so that populateFields and any later
                            // hasUnsavedChanges check read the saved state.
                            PrefUtil.putString(
                                this,
                                "pref_first_name",
                                binding.etName.text.toString().trim()
                            )
                            PrefUtil.putString(
                                this,
                                "pref_email",
                                binding.etEmail.text.toString().trim()
                            )
                            // The text watchers are attached by now, so the setText calls inside
                            // populateFields fire them, which marks the fields as edited and
                            // clears any error styling just before finish.
                            populateFields()
                            setResult(Activity.RESULT_OK)
                            Util.showToast(this, getString(R.string.text_profile_updated_sucessfully))
                            finish()
                        }

                    } else {

                        Util.showErrorDialog(this, null, null)
                    }


                }
                else -> {}
            }
        }
        // Runs before the text watchers are attached, so the initial fill does not set
        // isNameEdited or isEmailEdited.
        populateFields()

        // Each input layout gets an OnPreDrawListener paired with its own edit text.
        binding.tilName.viewTreeObserver.addOnPreDrawListener(
            OnPreDrawListener(
                binding.tilName,
                binding.etName
            )
        )
        binding.tilEmail.viewTreeObserver.addOnPreDrawListener(
            OnPreDrawListener(
                binding.tilEmail,
                binding.etEmail
            )
        )
        binding.inputLayoutNumber.viewTreeObserver.addOnPreDrawListener(
            OnPreDrawListener(
                binding.inputLayoutNumber,
                binding.etNumber
            )
        )

        binding.btnUpdate.setOnClickListener(this)

        // Any change clears the name error and restores the grey border before the new text lands;
        // the first change also sets isNameEdited.
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                binding.tvErrorName.visibility = View.GONE
                binding.tilName.background = getDrawable(R.drawable.shape_rounded_rectangle_grey_border_and_white_filled)
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if(!isNameEdited){
                    isNameEdited = true
                }
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })

        // Mirrors the name watcher for the email field and isEmailEdited.
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                binding.tvErrorEmail.visibility = View.GONE
                binding.tilEmail.background = getDrawable(R.drawable.shape_rounded_rectangle_grey_border_and_white_filled)

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if(!isEmailEdited){
                    isEmailEdited = true
                }
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })

        // The second argument tells the shared listener which field it serves: 0 for name, 1 for
        // email.
        binding.etName.onFocusChangeListener = EditProfileFocusListener(this,0)
        binding.etEmail.onFocusChangeListener = EditProfileFocusListener(this,1)

        // Replaces the defaultSource set above when the screen came from the cart, so analytics
        // get "Add contact details" instead.
        try {
            if(source=="cart") {
                NordaNoDataInitializer.defaultSource="Add contact details" }
            else
            {
                NordaNoDataInitializer.defaultSource= screenName
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

        // The update button is enabled from the start and clicks are filtered in onClick; the
        // number field only shows the stored mobile and cannot be edited.
        binding.btnUpdate.isActivated = true
        binding.btnUpdate.isEnabled = true
        binding.etNumber.isEnabled = false
    }
    /**
     * Compares trimmed stored values with the trimmed fields. For example, stored "Ana" against
     * field "Ana " gives false, while "Ana" against "Anna" gives true.
     */
    private fun hasUnsavedChanges(): Boolean {
        val savedFirstName = PrefUtil.getString(this, "pref_first_name", "").trim()
        val savedEmail = PrefUtil.getString(this,"pref_email","").trim()
        val editedFirstName = binding.etName.text.toString().trim()
        val editedEmail = binding.etEmail.text.toString().trim()
        return savedFirstName != editedFirstName || savedEmail != editedEmail
    }

    /**
     * Each field is filled only when its stored value is non-empty, so an empty preference leaves
     * whatever text the field already holds.
     */
    private fun populateFields() {
        if(PrefUtil.getString(this,"pref_first_name","").length > 0)
            binding.etName.setText(PrefUtil.getString(this,"pref_first_name",""))
        if(!PrefUtil.getString(this,"pref_user_mobile","").isNullOrEmpty())
            binding.etNumber.setText(PrefUtil.getString(this,"pref_user_mobile",""))
        if(PrefUtil.getString(this,"pref_email","").length>0)
            binding.etEmail.setText(PrefUtil.getString(this,"pref_email",""))
    }
    override fun onClick(v: View?) {
        if (v != null) {
            when(v.id){
                R.id.btn_update->{
                    try {
            // Screen name and button label differ for the cart flow so that the Click event tells
            // the two entry points apart.
            val screen = if (this.source == "cart") "Add contact details" else "Edit Profile Screen"

            // This local name hides the source property, so the code reads this.source to get the
            // activity's own value.
            val source = NordaNoDataInitializer.source

            val btnText = if (this.source == "cart") "save & continue CTA" else "update"
            try {
                AmpBaseEventsHelper.trackBaseEvent(
                    context = this,
                    eventName = "Click",
                    userAction = "click",
                    sectionName = "profile-update",
                    category = btnText,
                    screenName = screen,
                    previousScreenName = source
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }        } catch (e: Exception){
                        e.printStackTrace()
                    }


                    // Changed values go to validation. If nothing changed but both fields are
                    // blank (e.g. nothing stored and nothing typed), validation still runs so the
                    // empty-field errors show. Otherwise the screen closes without tracking.
                    if(hasUnsavedChanges()){

                            editProfileViewModel.validateInputs(binding.etName.text.toString(),binding.etEmail.text.toString())
                    }
else if(binding.etName.text.toString().trim().isBlank() && binding.etEmail.text.toString().trim().isBlank()){
                        editProfileViewModel.validateInputs(binding.etName.text.toString(),binding.etEmail.text.toString())

                       }
                    else {
                        isDialogShown=null
                        onBackPressed()
                    }
                }
                else->{}
            }
        }
    }
    /**
     * With isDialogShown still true a screen-viewed event is sent, and with false a dismissed
     * event; null sends neither. The global source is then set for the next screen.
     */
    override fun onBackPressed() {
        if(isDialogShown!=null) {
            if (isDialogShown!!) {
                trackScreenViewed("Edit Profile Screen")
            } else {
                trackScreenDismissed("Edit Profile Screen")
            }
        }
        NordaNoDataInitializer.source = "Edit Profile Screen"

        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // With unsaved edits a Yes/No confirmation opens with this activity as listener;
                // otherwise the screen closes at once. In both cases the super result is returned.
                if (hasUnsavedChanges()) {
                    //Leave confirmaiton dialog
                    DialogUtil.showDefaultDialog(
                        this,
                        resources.getString(R.string.text_alert),
                        resources.getString(R.string.text_edit_scree_leave_confirmation_message),
                        resources.getString(R.string.text_yes),
                        resources.getString(R.string.text_no),
                        this,
                        0,
                        DEFAULT_VALUE
                    )
                } else {
                    // Normal behavior - close activity
                    onBackPressed()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * Yes on the discard prompt: the edits are dropped and the screen closes.
     */
    override fun onAlertDialogClick(position: Int, requestType: Int) {
        // Neither position nor requestType is checked, so any click reported to this listener
        // closes the screen.
        onBackPressed()
    }

    companion object {
        /**
         * Passed as the last argument to DialogUtil.showDefaultDialog.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Both flags are set to true by the text watchers on the first change, and this class never
     * resets them.
     */
    var isEmailEdited = false
    var isNameEdited = false
    /**
     * Holds the "from" extra; only the value "cart" switches to the contact-details flow, and any
     * other value, including null, uses the edit-profile flow.
     */
    private var source: String? = null
}
