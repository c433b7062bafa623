package com.garrinor.nextgen.activities.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doOnTextChanged
import com.core.data.models.ErrorResponseModel
import com.core.data.models.Link
import com.core.network.constants.ApiNameConstants
import com.core.preferances.OrderTypeEnum
import com.core.preferances.PrefUtil
import com.core.ui.base.NextGenBaseActivity
import com.core.ui.dialogs.NextGenAnimatedProgressDialog
import com.garrinor.R
import com.garrinor.activity.home.HomeActivity
import com.garrinor.databinding.ActivityNextGenEnterNumberBinding
import com.garrinor.nextgen.activities.location_and_address.NextGenLocationFinderActivity
import com.garrinor.nextgen.viewmodels.NextGenEnterNumberViewModel
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.nordano.NordaNoDataInitializer

/**
 * Login, first step: the user types a 10-digit mobile number (or picks one the phone offers), the
 * OTP is sent to it and the OTP screen opens. A successful login returns RESULT_OK to the caller,
 * with the link it was given as extra_link; opened from the splash, it goes on to the next screen
 * instead. Extras read: is_login_required, from, extra_link.
 */
class NextGenEnterNumberActivity : NextGenBaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityNextGenEnterNumberBinding
    private val viewModel: NextGenEnterNumberViewModel by viewModels()
    private var progressDialog: NextGenAnimatedProgressDialog? = null

    var mobileNumberInput: AppCompatEditText? = null
    var sourceScreen: String? = null
    var link: Link? = null
    private var isLoginRequired = false
    private var hintShown = false

    // The phone's number hint fills the field; the OTP screen's result ends the login.
    private val hintLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(), NextGenActivityResultHandler(this, 0)
    )
    private val verifyOtpLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), NextGenActivityResultHandler(this, 1)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNextGenEnterNumberBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sourceScreen = intent.getStringExtra("from")
        link = intent.getSerializableExtra("extra_link") as Link?
        isLoginRequired = intent.getBooleanExtra("is_login_required", false)

        progressDialog = NextGenAnimatedProgressDialog(this)
        mobileNumberInput = binding.inputNumber.etMobileNumber
        binding.loginInfo.tvSubtitle.setText(
            if (isLoginRequired) R.string.text_login_required_message else R.string.text_login_subtitle
        )
        binding.ivBack.setOnClickListener(this)
        binding.btnGetOtp.setOnClickListener(this)
        binding.btnGetOtp.isEnabled = false
        mobileNumberInput?.doOnTextChanged { text, _, _, _ ->
            binding.inputNumber.tvError.visibility = View.GONE
            binding.btnGetOtp.isEnabled = text?.length == 10
        }
        // The number hint is offered once, when the empty field is first focused.
        mobileNumberInput?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && !hintShown && mobileNumberInput?.text.isNullOrEmpty()) requestNumberHint()
        }

        viewModel.validationResult.observe(this) {
            if (it.isValidated) {
                viewModel.requestSendOtp(mobileNumber())
            } else {
                binding.inputNumber.tvError.setText(it.validationErrorMessageId)
                binding.inputNumber.tvError.visibility = View.VISIBLE
            }
        }
        viewModel.otpResult.observe(this) {
            verifyOtpLauncher.launch(
                Intent(this, NextGenVerifyOtpActivity::class.java)
                    .putExtra("mobile_number", mobileNumber())
                    .putExtra("from", sourceScreen)
            )
        }
        viewModel.loaderEvent.observe(this) {
            if (it.isShow) {
                progressDialog?.setMessage(getString(R.string.sending_otp))
                progressDialog?.setMessageVisibility(
                    if (it.apiNameConstants == ApiNameConstants.API_REQUEST_OTP) View.VISIBLE else View.GONE
                )
                progressDialog?.show()
            } else progressDialog?.dismiss()
        }
        viewModel.singleEvent.observe(this) { showApiErrorDialog(it as ErrorResponseModel?) }
        viewModel.mutableStatus.observe(this) { showNoNetworkDialog() }
    }

    override fun onResume() {
        super.onResume()
        NordaNoDataInitializer.setDefaultSource("Login Screen")
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                NordaNoDataInitializer.setSource(null)
                finish()
            }
            R.id.btn_get_otp -> viewModel.validateMobile(mobileNumber())
        }
    }

    // A retry after the no-network dialog sends the OTP again when the number is still valid.
    override fun onDismiss() {
        super.onDismiss()
        if (mobileNumber().length == 10) viewModel.validateMobile(mobileNumber())
    }

    private fun mobileNumber(): String = mobileNumberInput?.text?.toString()?.trim() ?: ""

    /**
     * Asks the phone for the numbers it knows. Where no picker is available nothing is shown and
     * the number is typed.
     */
    private fun requestNumberHint() {
        hintShown = true
        try {
            val request = HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build()
            val pendingIntent = Credentials.getClient(this).getHintPickerIntent(request)
            hintLauncher.launch(IntentSenderRequest.Builder(pendingIntent.intentSender).build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * After a login started from the splash: the home screen when a takeaway or dine-in order type
     * is stored, the location finder otherwise.
     */
    fun navigateToNextScreen() {
        val orderType = PrefUtil.getString(this, "order_type", "")
        val next = if (orderType == OrderTypeEnum.DINEIN.name || orderType == OrderTypeEnum.P.name)
            HomeActivity::class.java else NextGenLocationFinderActivity::class.java
        startActivity(Intent(this, next))
        finish()
    }
}
