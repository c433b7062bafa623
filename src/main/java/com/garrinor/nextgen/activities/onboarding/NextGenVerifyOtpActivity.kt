/*
 * Runs the one-time-code step of a phone login. It reads the mobile number and source from the
 * launching intent and asks the view model for the screen's layout modules. From those modules it
 * builds the header, six digit fields, resend control and bottom button, and it uses a bundled
 * copy if loading fails. Once the modules are handled it asks the view model to send a code;
 * filled digits enable the login button, and a click joins them into one string for validation.
 * Results arrive through LiveData observers, and two SMS receivers are registered in onResume and
 * unregistered in onPause.
 */
package com.garrinor.nextgen.activities.onboarding

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.doAfterTextChanged
import androidx.core.widget.doOnTextChanged
import com.core.data.models.ErrorResponseModel
import com.core.data.models.login.BaseLoginResponse
import com.core.data.models.uimodels.BaseUiElementsResponseModel
import com.core.data.models.uimodels.login.LoginBottomCtaResponseModel
import com.core.data.models.uimodels.login.OtpInfoModuleResponseModel
import com.core.data.models.uimodels.login.OtpResendInfoResponseModel
import com.core.extensions.getContextColor
import com.core.extensions.isNetworkAvailable
import com.core.extensions.setForegroundColor
import com.core.extensions.showKeyboard
import com.core.network.constants.ApiNameConstants
import com.core.preferances.PrefUtil
import com.core.ui.base.NextGenBaseActivity
import com.core.ui.dialogs.NextGenAnimatedProgressDialog
import com.core.utils.CustomTypefaceSpan
import com.core.utils.Helper
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.logAmplitudeBack
import com.nordano.amplitude.logAmplitudeExit
import com.nordano.amplitude.logAmplitudeResume
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.moengage.helper.MoEBaseEventsHelper
import com.nordano.moengage.helper.MoEUserSpecificEventsHelper
import com.google.android.datatransport.runtime.RuntimeUtils
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.gson.reflect.TypeToken
import com.garrinor.R
import com.garrinor.databinding.ActivityNextGenVerifyOtpBinding
import com.garrinor.fragment.AndroidUtils
import com.garrinor.nextgen.broadcastreceivers.FetchMessageBroadcastReceiver
import com.garrinor.nextgen.viewmodels.NextGenVerifyOtpViewModel
import com.singular.sdk.Singular
import clicklisteners.ViewActionClickListener

/**
 * Handles clicks for the back arrow, the login button and the change-number text. Nearly every
 * view field stays null until setUIElements inflates the module that owns it, so all access to
 * those fields is null-safe.
 */
class NextGenVerifyOtpActivity : NextGenBaseActivity(), View.OnClickListener {
    companion object {
        /**
         * Used as both the group id and the order of the single Paste item that
         * onCreateContextMenu adds.
         */
        const val defaultFlag = 0
    }

    /**
     * Assigned in onCreate before any other view work; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityNextGenVerifyOtpBinding

    /**
     * Both receivers are created once in onCreate, so onPause unregisters the same instances that
     * onResume registered.
     */
    private lateinit var otpReadReceiver: OtpReadBroadCastReceiver
    private lateinit var fetchMessageReceiver: FetchMessageBroadcastReceiver

    var progressDialog: NextGenAnimatedProgressDialog? = null

    /**
     * Assigned only when the intent carries "mobile_number". Reading it while unset throws, so the
     * send and login paths check hasPhoneNumber or isInitialized first.
     */
    lateinit var phonenumber: String
    val hasPhoneNumber: Boolean get() = this::phonenumber.isInitialized
    /**
     * Taken from the "from" extra. trackLoginStatus maps "splashScreen" and "cart" to their own
     * categories and every other value, including null, to "others".
     */
    var source: String? = null

    private var changeNumberView: AppCompatTextView? = null

    private var labelView: AppCompatTextView? = null
    private var resendView: AppCompatTextView? = null
    var timerView: AppCompatTextView? = null

    /**
     * While these fields are null, isOtpComplete sees a null text, which counts as empty. The
     * login button therefore stays disabled until the "otp-number-field" module has been inflated
     * and filled.
     */
    var digitOne: AppCompatEditText? = null
    var digitTwo: AppCompatEditText? = null
    var digitThree: AppCompatEditText? = null
    var digitFour: AppCompatEditText? = null
    var digitFive: AppCompatEditText? = null
    var digitSix: AppCompatEditText? = null
    /**
     * These are set only when the resend module supplies both texts as non-empty. setResendEnabled
     * swaps between them and keeps the current text when one is null.
     */
    private var beforeCtaText: String? = null
    private var afterCtaText: String? = null
    /**
     * Multiplied by 1000 to give the countdown length; it stays 0 until the resend module supplies
     * a count.
     */
    private var resendTimeSeconds: Int = 0
    /**
     * Holds at most one countdown, because setResendEnabled cancels the old timer before it starts
     * a new one.
     */
    private var resendOtpTimer: ResendOtpTimer? = null
    private var otpContainer: LinearLayoutCompat? = null
    private var errorView: AppCompatTextView? = null

    val viewModel: NextGenVerifyOtpViewModel by viewModels()

    /**
     * onDismiss compares this value with the names of API_REQUEST_OTP and API_VALIDATE_OTP to
     * decide which call to repeat.
     */
    var pendingApiName:String?=null
    /**
     * setContentView must come before any binding view is used. The receivers must exist before
     * onResume registers them, and the observers are attached after the first UI request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNextGenVerifyOtpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (intent != null) {
            // Without this extra, phonenumber stays unset and neither observer below sends a code.
            intent.getStringExtra("mobile_number")?.let { phonenumber = it }
        }
        source = intent.getStringExtra("from")

        fetchMessageReceiver = FetchMessageBroadcastReceiver()
        otpReadReceiver = OtpReadBroadCastReceiver()

        progressDialog = NextGenAnimatedProgressDialog(this)
        // Starts the Play services SMS retriever so that SMS_RETRIEVED_ACTION broadcasts can reach
        // fetchMessageReceiver.
        initializeSmsRetrieverClient()
        // No digit fields exist yet at this point, so this call disables the login button.
        updateSubmitButton()

        binding.ivBack.setOnClickListener(this)
        binding.btnLogin.setOnClickListener(this)

        viewModel.requestLoadUiElements("otp",true)

        // The views are built before the code is sent. sendOtp still runs when the value is null,
        // because the null check guards only setUIElements.
        viewModel.uiElements.observe(this) {
            it?.let { it1 -> setUIElements(it1) }

            // Make an API call to send OTP
            if (hasPhoneNumber) viewModel.sendOtp(phonenumber)

        }

        // A confirmed send shows a snackbar only when the digit container exists. It then restarts
        // the resend countdown and greys out the resend text.
        viewModel.otpSent.observe(this) {
            otpContainer?.let {
                Helper.showSnackbar(
                    it,
                    it.resources.getString(R.string.nextgen_otp_resent_succesfully)
                )

            }
            setResendEnabled(false)
        }

        // The session is stored first; onVerificationSuccess then reports and closes the screen.
        viewModel.otpValidated.observe(this) { OtpValidatedObserver(this).invoke(it as BaseLoginResponse?) }

        viewModel.otpValidationError.observe(this, OtpValidationErrorObserver(this))

        // If loading the modules fails, the bundled layout is built instead and the code is still
        // sent. In both paths the number gets exactly one send request.
        viewModel.uiElementsError.observe(this) {
            otpContainer?.let {
                Helper.showSnackbar(
                    it,
                    it.resources.getString(R.string.nextgen_get_ui_elements_error)
                )
            }
            showDataFromLocal()
            if (hasPhoneNumber) viewModel.sendOtp(phonenumber)
        }
        viewModel.loaderEvent.observe(this, VerifyOtpLoaderObserver(this))
        viewModel.mutableStatus.observe(this, VerifyOtpNetworkStatusObserver(this))
        viewModel.singleEvent.observe(this) { VerifyOtpApiErrorObserver(this).invoke(it as ErrorResponseModel?) }
    }

    /**
     * Reports the login and returns RESULT_OK to the caller, after the session is stored.
     */
    fun onVerificationSuccess() {
            // This is called outside runOnUiThread, so the login analytics event is logged on the
            // calling thread.
            trackLoginStatus(true)
            runOnUiThread {
                MoEBaseEventsHelper.trackOtpSuccess(
                    this@NextGenVerifyOtpActivity,
                    "Enter OTP Screen"
                )
                // If no mobile number is stored, an empty string is used as the unique id
                // attribute.
                val userMobile = PrefUtil.getString(
                    this@NextGenVerifyOtpActivity,
                    "pref_user_mobile",
                    ""
                )
                MoEUserSpecificEventsHelper.setUniqueIdAttribute(
                    this@NextGenVerifyOtpActivity,
                    userMobile
                )

                var userId = PrefUtil.getString(
                    this@NextGenVerifyOtpActivity,
                    "user_id",
                    ""
                )

                Singular.g(userId)

                // The caller sees RESULT_OK only on this path. Pressing back or change number
                // finishes the screen with the default RESULT_CANCELED.
                setResult(Activity.RESULT_OK)
                NordaNoDataInitializer.setSource(null)
                finish()
            }
    }

    /**
     * Builds the screen from the OTP ui elements kept in the app, when the server's cannot be
     * loaded.
     */
    fun showDataFromLocal() {
        // Reads the whole raw resource as text; `use` closes the reader even when reading throws.
        val json = resources.openRawResource(R.raw.otp_ui_elements).bufferedReader().use { it.readText() }
        // If parsing returns null, no modules are built and the screen keeps only its static
        // layout.
        RuntimeUtils.parseJsonToClass(json, BaseUiElementsResponseModel::class.java)?.let { setUIElements(it) }
    }

    /**
     * Passing true hides the timer and shows the after-text in bold orange, with the resend text
     * clickable. Passing false shows the timer and the before-text in regular grey, disables the
     * resend text and restarts the countdown.
     */
    fun setResendEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            timerView?.visibility = View.GONE
            if (afterCtaText != null) {
                resendView?.text = afterCtaText
            }
            resendView?.setTextColor(
                getContextColor(R.color.pop_burnt_orange)
            )
            resendView?.typeface =
                ResourcesCompat.getFont(this, R.font.chicken_sans_bold)
            resendView?.isEnabled = true
        } else {
            timerView?.visibility = View.VISIBLE
            if (beforeCtaText != null) {
                resendView?.text = beforeCtaText
            }
            resendView?.setTextColor(
                getContextColor(R.color.pop_next_gen_dark_grey)
            )
            resendView?.typeface =
                ResourcesCompat.getFont(this, R.font.chicken_sans_regular)
            resendView?.isEnabled = false
            // The seconds are widened to Long before multiplying, so a large count cannot overflow
            // Int; for example, 30 becomes 30000 milliseconds.
            val millisInFuture = resendTimeSeconds.toLong() * 1000
            // Both module setup and each otpSent event call this branch, so cancelling first keeps
            // two countdowns from running together.
            resendOtpTimer?.cancel()
            resendOtpTimer = ResendOtpTimer(millisInFuture, this)
            resendOtpTimer?.start()
        }
    }

    // Builds the entered code from the six digit fields and sends it for validation
    fun submitOtp(isAutoVerify: Boolean = false, isClickLogin: Boolean = false) {
        // The analytics event is sent only for button clicks; the retry from onDismiss passes
        // isAutoVerify alone and logs nothing.
        if (isClickLogin) {
            AmpBaseEventsHelper.trackBaseEvent(
                this,
                "Login",
                "click",
                "login",
                category = "login clicked",
                eventAction = if (isAutoVerify) "auto-login" else "login clicked",
                screenName = NordaNoDataInitializer.getDefaultSource(),
                previousScreenName = NordaNoDataInitializer.getSource()
            )
        }
        // The fields are joined in order, so the digits 4, 0, 7, 1, 9, 2 become "407192".
        val otp = "${digitOne?.text}${digitTwo?.text}${digitThree?.text}${digitFour?.text}${digitFive?.text}${digitSix?.text}"
        viewModel.validateOtp(otp, phonenumber)
    }

    /**
     * The pending call is repeated and super.onDismiss runs only when the network is up. Otherwise
     * the no-internet popup is shown again and super is not called.
     */
    override fun onDismiss()
    {
        if (isNetworkAvailable()){
            if(pendingApiName==ApiNameConstants.API_REQUEST_OTP.name)
               viewModel.sendOtp(phonenumber)
            else if(pendingApiName==ApiNameConstants.API_VALIDATE_OTP.name)
                submitOtp(isAutoVerify = true)
            super.onDismiss()
        }else{
            showNoInternetPopup()
        }
    }

    /**
     * Logs the back event and clears the stored source before the dispatcher performs the actual
     * back navigation.
     */
    override fun onBackPressed() {
        logAmplitudeBack()
        NordaNoDataInitializer.setSource(null)
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * The tv_change listener is attached in setUIElements, while iv_back and btn_login are
     * attached in onCreate.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_change -> {
                AmpBaseEventsHelper.trackBaseEvent(
                    this,
                    "Change_Number",
                    "click",
                    "login",
                    category = "change number clicked",
                    screenName = NordaNoDataInitializer.getDefaultSource(),
                    previousScreenName = NordaNoDataInitializer.getSource()
                )
                NordaNoDataInitializer.setSource(null)
                finish()
            }
            R.id.iv_back -> {
                logAmplitudeExit()
                NordaNoDataInitializer.setSource(null)
                finish()
            }
            R.id.btn_login -> {
                if (this::phonenumber.isInitialized) {
                    // The pending name is recorded before submitting, so a later dismissal retries
                    // validation rather than the send.
                    pendingApiName=ApiNameConstants.API_VALIDATE_OTP.name
                    submitOtp(isClickLogin = true)
                }
            }
        }
    }

    /**
     * Sets the default source used as the screenName in this screen's events. The receivers are
     * registered on every resume, which matches the unregistering in onPause.
     */
    override fun onResume() {
        super.onResume()
        NordaNoDataInitializer.setDefaultSource("Enter OTP Screen")
        if (canShowPopup) {
            logAmplitudeResume()
        }

        // On API 33 and above, registration goes through the AndroidUtils helpers; older versions
        // call registerReceiver directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AndroidUtils.registerOtpReceiver(
                this,
                otpReadReceiver,
                IntentFilter("sms_fetched")
            )
            AndroidUtils.registerFetchMessageReceiver(
                this,
                fetchMessageReceiver,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            )
        } else {
            registerReceiver(
                otpReadReceiver,
                IntentFilter("sms_fetched")
            )
            registerReceiver(
                fetchMessageReceiver,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            )
        }
    }

    /**
     * With the defaults, the call restores the normal state: error text hidden, orange border and
     * orange label. The message is written in both branches, so a reset also clears any earlier
     * error text.
     */
    fun setErrorState(errorMessage: String = "", isError: Boolean = false) {
        if (isError) {
            // Invalid OTP state
            errorView?.visibility = View.VISIBLE
            otpContainer?.background = getDrawable(R.drawable.shape_rounded_rectangle_border_red_color)

            // The labelView alerady has correct text, just change color
            labelView?.setTextColor(getColor(R.color.pop_next_gen_red_error))
        } else {
            // Reset to default state
            errorView?.visibility = View.GONE
            otpContainer?.background = getDrawable(R.drawable.shape_rounded_rectangle_border_orange_color) // Orange border
            labelView?.setTextColor(getColor(R.color.pop_burnt_orange))
        }
        errorView?.text= errorMessage
    }

    /**
     * Each unregister pairs with the registration in onResume. unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    override fun onPause() {
        super.onPause()
        unregisterReceiver(otpReadReceiver)
        unregisterReceiver(fetchMessageReceiver)
    }

    /**
     * Stops the countdown started in setResendEnabled before the activity is torn down.
     */
    override fun onDestroy() {
        resendOtpTimer?.cancel()
        super.onDestroy()
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)

        val pasteItemId = v.id
        // The item id is the pressed view's id, so the chosen item shows which digit field the
        // menu came from.
        menu.add(defaultFlag, pasteItemId, defaultFlag, "Paste")
    }

    /**
     * A null view is ignored. Item clicks on the inflated menu go to OtpPasteMenuListener.
     */
    fun showPastePopup(view: AppCompatEditText?) {
        if (view != null) {
            val popup = PopupMenu(this, view)
            val inflater = popup.menuInflater
            inflater.inflate(R.menu.edittext_menu, popup.menu)

            popup.setOnMenuItemClickListener(OtpPasteMenuListener(this))

            popup.show()
        }
    }

    /**
     * Activated and enabled always change together. This runs from onCreate and after every text
     * change in any digit field.
     */
    fun updateSubmitButton() {
        if(isOtpComplete())
        {
            binding.btnLogin.isActivated=true
            binding.btnLogin.isEnabled=true
        }
        else
        {
            binding.btnLogin.isActivated=false
            binding.btnLogin.isEnabled=false
        }
    }

    fun trackLoginStatus(success: Boolean) {
        // For example, source "cart" gives "2", which becomes category "from cart"; a null source
        // gives "0", which becomes "others".
        val loginSource = if (source == "splashScreen") "1" else if (source == "cart") "2" else "0"

        AmpBaseEventsHelper.trackBaseEvent(
            this,
            "Login_Status",
            "impression",
            "login",
            category = (if (loginSource == "1") "from onboarding" else if (loginSource == "2") "from cart" else "others"),
            eventAction = "login " + (if (success) "success" else "failure"),
            screenName = NordaNoDataInitializer.getDefaultSource(),
            previousScreenName = NordaNoDataInitializer.getSource()
        )
    }

    fun initializeSmsRetrieverClient()
    {
        val task = SmsRetriever.getClient(this).startSmsRetriever()
        task.addOnSuccessListener {
        }
        task.addOnFailureListener {
        }
    }

    // Spreads a six-digit code received by SMS over the digit fields
    fun fillOtpDigits(otp: String) {
        // Any code that is not exactly six characters long is ignored. Each setText fires that
        // field's text listener, so the login button turns on after the sixth digit is written.
        if (otp.length == 6) {
            digitOne?.setText(otp[0].toString())
            digitTwo?.setText(otp[1].toString())
            digitThree?.setText(otp[2].toString())
            digitFour?.setText(otp[3].toString())
            digitFive?.setText(otp[4].toString())
            digitSix?.setText(otp[5].toString())
            // Places the cursor after the character in the last field.
            if (digitSix?.text?.length!! > 0) {
                digitSix?.setSelection(digitSix?.text?.length!!)
            }
        }
    }

    /**
     * Returns early when meta is missing or has no hooks, when no hook has the alias
     * HOOK_ONE_COLUMN, or when that hook has no modules. Modules are appended to llParent in list
     * order, so the server's order sets the layout, and unknown view names are skipped.
     */
    fun setUIElements(uiData: BaseUiElementsResponseModel){
        val meta = uiData.meta ?: return
        if (meta.theme?.hooks.isNullOrEmpty()) return
        val hook = meta.theme?.hooks?.firstOrNull{it?.alias=="HOOK_ONE_COLUMN"}
        if (hook?.modules.isNullOrEmpty()) return
        hook?.modules!!.filterNotNull().forEach{item->
            when (item.viewName) {
                "otp-info-module" -> {
                    // The otpInfo JSON string is parsed into the header model. A null result
                    // leaves the header's layout texts in place.
                    val otpInfoModuleResponseModel:OtpInfoModuleResponseModel?=RuntimeUtils.parseJsonToType(item.moduleProps?.otpInfo!!,object : TypeToken<OtpInfoModuleResponseModel>() {}.type) as OtpInfoModuleResponseModel?
                    val view = LayoutInflater.from(this).inflate(R.layout.next_gen_verify_otp_header, null)
                    binding.llParent.addView(view)
                    val layoutParams = LinearLayoutCompat.LayoutParams(
                        LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(0, resources.getDimensionPixelSize(R.dimen.margin24), 0, 0)
                    (view as ViewGroup).layoutParams = layoutParams
                    val msgView: AppCompatTextView?=view.findViewById(R.id.tv_header)
                    // This local variable shadows the labelView field. The field itself is
                    // assigned only by the digit-field module, which is the one setErrorState
                    // recolours.
                    val labelView: AppCompatTextView?=view.findViewById(R.id.tv_msg)
                    changeNumberView=view.findViewById(R.id.tv_change)
                    // Clicks on the change text go to onClick, which finishes the screen.
                    changeNumberView?.setOnClickListener(this)
                    if(otpInfoModuleResponseModel!=null)
                    {
                        if(otpInfoModuleResponseModel.title!=null&&msgView!=null)
                        msgView.text= otpInfoModuleResponseModel.title
                        if(this::phonenumber.isInitialized&&otpInfoModuleResponseModel.subTitle!=null)
                        {
                            // For example, subtitle "Sent to" and number "98765" give "Sent to
                            // 98765". Its length is 13, so the bold span runs from index 8 to 13.
                            val originalText = "${otpInfoModuleResponseModel.subTitle} $phonenumber"
                            val spannable = SpannableString(originalText)
                            val boldTypeface: Typeface = ResourcesCompat.getFont(this@NextGenVerifyOtpActivity, R.font.chicken_sans_bold)!!;
                            // Bold starts at the phone number, after the subtitle and its space.
                            val startIndex = originalText.length - phonenumber.length
                            val spannableSpan = CustomTypefaceSpan(boldTypeface)
                            spannable.setSpan(spannableSpan, startIndex, spannable.length, 0)

                            labelView?.text= spannable
                        }
                        if(otpInfoModuleResponseModel.buttonText!=null)
                            changeNumberView?.text= otpInfoModuleResponseModel.buttonText
                    }
                }
                "otp-number-field"->{
                    val view = LayoutInflater.from(this).inflate(R.layout.next_gen_input_otp_view, null)
                    binding.llParent.addView(view)
                    // These views are what setErrorState and the snackbars in onCreate act on, so
                    // both do nothing until this module is built.
                    labelView=view?.findViewById(R.id.tv_label)
                    errorView=view?.findViewById(R.id.tv_error)
                    otpContainer=view?.findViewById(R.id.ll_otp)
                    digitOne=view?.findViewById(R.id.et_code_digit_one)
                    digitTwo=view?.findViewById(R.id.et_code_digit_second)
                    digitThree=view?.findViewById(R.id.et_code_digit_third)
                    digitFour=view?.findViewById(R.id.et_code_digit_fourth)
                    digitFive=view?.findViewById(R.id.et_code_digit_fifth)
                    digitSix=view?.findViewById(R.id.et_code_digit_sixth)
                    if(item.moduleProps!=null&&item.moduleProps?.placeholder!=null)
                        labelView?.text= item.moduleProps?.placeholder
                    // Focuses the first digit and opens the keyboard so typing can start at once.
                    digitOne?.isFocusable=true
                    digitOne?.isFocusableInTouchMode=true
                    digitOne?.requestFocus()
                    showKeyboard(this)

                    // Each key listener gets the index of its own field, from 0 to 5.
                    digitOne?.setOnKeyListener(OtpKeyListener(this, 0))
                    digitTwo?.setOnKeyListener(OtpKeyListener(this, 1))
                    digitThree?.setOnKeyListener(OtpKeyListener(this, 2))
                    digitFour?.setOnKeyListener(OtpKeyListener(this, 3))
                    digitFive?.setOnKeyListener(OtpKeyListener(this, 4))
                    digitSix?.setOnKeyListener(OtpKeyListener(this, 5))

                    // Each change in any field re-checks whether all six fields are filled.
                    digitOne?.doOnTextChanged { text, start, before, count ->
                        updateSubmitButton()
                    }

                    digitTwo?.doOnTextChanged { text, start, before, count ->
                        updateSubmitButton()
                    }

                    digitThree?.doOnTextChanged { text, start, before, count ->
                        updateSubmitButton()
                    }

                    digitFour?.doOnTextChanged { text, start, before, count ->
                        updateSubmitButton()
                    }

                    digitFive?.doOnTextChanged { text, start, before, count ->
                        updateSubmitButton()
                    }

                    digitSix?.doOnTextChanged { text, start, before, count ->
                        updateSubmitButton()
                    }

                    digitOne?.doAfterTextChanged { }
                    digitTwo?.doAfterTextChanged { }
                    digitThree?.doAfterTextChanged { }
                    digitFour?.doAfterTextChanged { }
                    digitFive?.doAfterTextChanged { }
                    digitSix?.doAfterTextChanged { }

                    digitOne?.setOnLongClickListener(TabLongPressListener(this, 2))
                    digitThree?.setOnLongClickListener(TabLongPressListener(this, 3))
                    digitTwo?.setOnLongClickListener(TabLongPressListener(this, 4))
                    digitFour?.setOnLongClickListener(TabLongPressListener(this, 5))
                    digitFive?.setOnLongClickListener(TabLongPressListener(this, 0))
                    digitSix?.setOnLongClickListener(TabLongPressListener(this, 1))
                    // Starts the new fields in the normal state with an empty error message.
                    setErrorState("",false)
                }
                "otp-resend-cta"->{
                    // The resendInfo JSON string is parsed into the resend model.
                    val resendOtpResponseModel:OtpResendInfoResponseModel?=RuntimeUtils.parseJsonToType(item.moduleProps?.resendInfo!!,object : TypeToken<OtpResendInfoResponseModel>() {}.type) as OtpResendInfoResponseModel?
                    val view = LayoutInflater.from(this).inflate(R.layout.next_gen_resend_otp_view, null)
                    binding.llParent.addView(view)

                    // Make the container take full width
                    val layoutParams = LinearLayoutCompat.LayoutParams(
                        LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(0, resources.getDimensionPixelSize(R.dimen.margin40), 0, 0)
                    (view as ViewGroup).layoutParams = layoutParams
                    resendView=view.findViewById<AppCompatTextView?>(R.id.tv_resend_otp)
                    timerView=view.findViewById<AppCompatTextView?>(R.id.tv_timer)

                    // Both texts must be present; otherwise the layout's own text is kept and
                    // setResendEnabled never swaps it.
                    if(!resendOtpResponseModel?.beforeCTAText.isNullOrEmpty()&&!resendOtpResponseModel?.afterCTAText.isNullOrEmpty())
                    {
                        beforeCtaText=resendOtpResponseModel?.beforeCTAText
                        afterCtaText=resendOtpResponseModel?.afterCTAText
                        resendView?.text = beforeCtaText
                    }

                    // The countdown starts as soon as the count is known, before the first code
                    // has been confirmed sent.
                    if(resendOtpResponseModel!=null&& resendOtpResponseModel.timeCountInSecoconds!=null)
                    {
                        resendTimeSeconds=resendOtpResponseModel.timeCountInSecoconds!!.toInt()
                        setResendEnabled(false)
                    }

                    resendView?.setOnClickListener (ViewActionClickListener(this, 12))
                }
                "otp-bottom-cta"->{
                    // When ctaInfo is null or empty, the button's text and visibility and the
                    // terms text are left as the layout defines them.
                    if (!item.moduleProps?.ctaInfo.isNullOrEmpty()) {
                        val loginBottomCtaResponseModel:LoginBottomCtaResponseModel=RuntimeUtils.parseJsonToType(item.moduleProps?.ctaInfo!!,object : TypeToken<LoginBottomCtaResponseModel>() {}.type) as LoginBottomCtaResponseModel
                        binding.btnLogin.visibility = View.VISIBLE
                        binding.btnLogin.setText(loginBottomCtaResponseModel.ctaText)
                        val messageText = loginBottomCtaResponseModel.tncText?.text1
                        val conditionText = loginBottomCtaResponseModel.tncText?.text2

                        if(!messageText.isNullOrEmpty()&&!conditionText.isNullOrEmpty())
                        {
                            // For example, "Agree to" and "Terms" give "Agree to Terms". The span
                            // runs from index 8 to 14 and so covers the joining space as well as
                            // "Terms".
                            val fullText = "$messageText $conditionText"
                            val spannableString = SpannableString(fullText)

                            val startIndex = messageText.length
                            val endIndex = spannableString.length

                            val clickableSpan = TncClickableSpan(this@NextGenVerifyOtpActivity)
                            spannableString.setSpan(clickableSpan, startIndex, endIndex, 0)
                            val color = getContextColor(R.color.pop_orange)
                            setForegroundColor(spannableString, color, messageText.length, endIndex)
                            // LinkMovementMethod is needed for taps on the ClickableSpan to reach
                            // it.
                            binding.tvTc.movementMethod = LinkMovementMethod.getInstance()
                            binding.tvTc.text = spannableString
                        }
                    }
                }
            }
        }
    }

    /**
     * A field that is null or empty makes the result false; characters are not checked to be
     * digits.
     */
    fun isOtpComplete(): Boolean {
        return listOf(digitOne, digitTwo, digitThree, digitFour, digitFive, digitSix)
            .all { !it?.text.isNullOrEmpty() }
    }

    /**
     * This is an inner class so it can call fillOtpDigits on the activity. It reads the
     * "sms_message" extra from "sms_fetched" broadcasts and ignores a missing extra.
     */
    inner class OtpReadBroadCastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val otp = intent.extras?.getString("sms_message")
                if (otp != null) {
                    fillOtpDigits(otp)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
