/*
 * Runs the launch splash screen: it plays the logo animations, fetches experiment variants on a
 * background thread, requests anonymous auth when no token is stored, and requests the app config.
 * The config result or its error feeds handleUpgradeCheck through baseConfigResponse, which the
 * config observer sets before the check reads it. The check either shows an upgrade dialog or
 * schedules a delayed move to the home or location screen. Dialog answers come back through
 * onAlertDialogClick. navigationHandler holds the pending navigation so that onDestroy can cancel
 * it.
 */
package com.garrinor.nextgen.activities.splash

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.core.CoreModuleInitializer
import com.core.data.models.BaseConfigResponse
import com.core.extensions.getAppVersionName
import com.core.preferances.OrderTypeEnum
import com.core.preferances.PrefUtil
import com.core.ui.base.NextGenBaseActivity
import com.core.ui.base.NextGenBaseViewModel
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.amplitude.trackBackPress
import com.nordano.amplitude.trackScreenView
import com.google.gson.Gson
import com.brisaro.xlabs.XLabs
import com.brisaro.xlabs.configrations.XLabsConfig
import com.garrinor.Constants
import com.garrinor.MyApplication
import com.garrinor.R
import com.garrinor.ab.XLabsImplementation
import com.garrinor.ab.XLabsImplementationInitializeListener
import com.garrinor.activity.home.HomeActivity
import com.garrinor.databinding.ActivityNextGenSplashBinding
import com.garrinor.interfaces.AlertDialogclickListener
import com.garrinor.nextgen.activities.location_and_address.NextGenLocationFinderActivity
import com.garrinor.utils.DialogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NextGenSplashActivity : NextGenBaseActivity(), AlertDialogclickListener {

    companion object {
        /**
         * Passed as the dialog's code argument; onAlertDialogClick branches only on type and never
         * reads code.
         */
        const val defaultCode = 0

        /**
         * Falls through to scheduleNextScreen when there is no config, no upgrade block, or an
         * upgrade type other than "soft" or "hard" (compared ignoring case). It also runs on the
         * config error path, where baseConfigResponse may still be null, so the app navigates on
         * without a dialog.
         */
        fun handleUpgradeCheck(thiz: NextGenSplashActivity) {
            if (thiz.baseConfigResponse != null && thiz.baseConfigResponse!!.upgrade != null) {
                val upgrade = thiz.baseConfigResponse!!.upgrade
                if ("soft".equals(upgrade!!.type, ignoreCase = true)) {
                    // The soft prompt shows only while the stored counter is below upgrade.count.
                    // With count 3, launches with counter 0, 1 and 2 show it; on the fourth launch
                    // 3 is not less than 3, so navigation is scheduled instead.
                    if (upgrade.count > thiz.getSharedPreferences(
                            "dominos_preference",
                            Context.MODE_PRIVATE
                        )
                            .getInt("pref_upgrade_counter", 0)
                    ) {
                        DialogUtil.showDefaultDialog(
                            thiz,
                            thiz.resources.getString(R.string.text_update_available),
                            upgrade.message,
                            thiz.resources.getString(R.string.text_upgrade),
                            thiz.getString(R.string.text_later),
                            thiz, defaultCode, 109
                        )

                        // The counter is re-read and stored plus one after the dialog is shown, so
                        // each shown soft prompt counts once toward upgrade.count.
                        PrefUtil.putInt(
                            thiz,
                            "pref_upgrade_counter",
                            thiz.getSharedPreferences(
                                "dominos_preference",
                                Context.MODE_PRIVATE
                            )
                                .getInt("pref_upgrade_counter", 0) + 1
                        )
                    } else {
                        thiz.scheduleNextScreen()
                    }
                } else if ("hard".equals(
                        upgrade.type,
                        ignoreCase = true
                    )
                ) {
                    // The hard upgrade passes an empty second button label and schedules no
                    // navigation, so the screen moves on only through the dialog callback.
                    DialogUtil.showDefaultDialog(
                        thiz,
                        thiz.resources.getString(R.string.text_update_available),
                        upgrade.message,
                        thiz.resources.getString(R.string.text_upgrade),
                        "",
                        thiz, defaultCode, 109
                    )
                } else {
                    thiz.scheduleNextScreen()
                }
            } else {
                thiz.scheduleNextScreen()
            }
        }

    }

    private lateinit var binding: ActivityNextGenSplashBinding
    private val viewModel: NextGenBaseViewModel by viewModels()
    /**
     * Public so the companion's handleUpgradeCheck can read it; only the appConfig observer
     * assigns it.
     */
    var baseConfigResponse: BaseConfigResponse? = null
    private var startTimeMillis = 0L
    /**
     * Bound to the main looper, so the delayed navigation runs on the UI thread, and the pending
     * callback can be dropped in onDestroy.
     */
    private val navigationHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Set up time measure for splash. Put this at start.
        startTimeMillis = System.currentTimeMillis()
        // This scope is not tied to the activity lifecycle, so the variant fetch continues after
        // the splash finishes. Any exception is caught, so a failed fetch never stops the splash.
        // On a first launch "user_id" may still be empty, because anonymous auth writes it later
        // and asynchronously.
        CoroutineScope(Dispatchers.IO).launch {
            val xLabsImplementation = XLabsImplementation.getInstance()
            try {
                val config = XLabsConfig(XLabsConfig.Builder().apply {
                    apiKey = "YOUR_XLABS_API_KEY"
                    baseUrl = Constants.BASE_URL
                    headers =
                        mapOf("YOUR_XLABS_ATTRIBUTE_ID" to XLabsImplementation.getDeviceId())
                })

                XLabs.fetchVariants(
                    xlabs_config = config,
                    listener = XLabsImplementationInitializeListener(xLabsImplementation),
                    deviceId = XLabsImplementation.getDeviceId(),
                    customerGuid = PrefUtil.getString(MyApplication.getInstance(), "user_id", ""),
                    platform = "phone",
                    appVersion = this@NextGenSplashActivity.getAppVersionName()
                )
            } catch (ex: Exception) {
                ex.message
            }
        }

        binding = ActivityNextGenSplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //To give transparent status bar we use this
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.statusBarColor = Color.TRANSPARENT

        //animation section
        //fade aniamtion
        val fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in)
        // Same animation resource as fadeInAnim but a separate instance, so it can take its own
        // offset, duration and listener.
        val secondAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in)

        //Scale animation
        val zoomOutAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_out)
        // Offsets and durations come from integer resources. fillAfter keeps each view in its end
        // state once its animation stops.
        zoomOutAnim.startOffset = resources.getInteger(R.integer.int_400).toLong()
        zoomOutAnim.duration = resources.getInteger(R.integer.int_600).toLong()
        zoomOutAnim.fillAfter = true


        fadeInAnim.startOffset = resources.getInteger(R.integer.int_500).toLong()
        fadeInAnim.duration = resources.getInteger(R.integer.int_500).toLong()
        fadeInAnim.fillAfter = true

        secondAnim.startOffset = resources.getInteger(R.integer.int_200).toLong()
        secondAnim.duration = resources.getInteger(R.integer.int_200).toLong()
        secondAnim.fillAfter = true


        // Sequence: secondAnim runs on the chicken logo, then its end starts the zoom on that logo
        // and fadeInAnim on the two text views.
        binding.ivChickenLogo.startAnimation(secondAnim)
        secondAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {

                // Visibility is switched when the animation starts, so the logo shows together
                // with its fade.
                binding.ivChickenLogo.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(p0: Animation?) {
                //Zoom out animation
                binding.ivChickenLogo.startAnimation(zoomOutAnim)

                binding.ivGarrinorLogo.startAnimation(fadeInAnim)
                binding.ivLoveThatChicken.startAnimation(fadeInAnim)
            }

            override fun onAnimationRepeat(p0: Animation?) {
            }

        })


        fadeInAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
                // Both views share one fadeInAnim instance, so this listener makes both of them
                // visible.
                binding.ivGarrinorLogo.visibility = View.VISIBLE
                binding.ivLoveThatChicken.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(p0: Animation?) {
            }

            override fun onAnimationRepeat(p0: Animation?) {
            }

        })

        // Anonymous auth is requested only when no auth token is stored, while config is requested
        // on every launch.
        if (PrefUtil.getString(this, "auth_token", "").isNullOrEmpty()) {
            viewModel.requestAnonymousAuth()
        }

        viewModel.requestConfigData()



        //region OBSERVE
        viewModel.anonymousAuth.observe(this) {
            if (it != null) {
                // Save or update user credentials in SharedPreferences
                lifecycleScope.launch(Dispatchers.IO) {
                    CoreModuleInitializer.getAppContext()?.let { app ->
                        PrefUtil.putBoolean(
                            app,
                            "is_login",
                            false
                        )

                        PrefUtil.putString(
                            app,
                            "user_id",
                            it.userId
                        )

                        PrefUtil.putString(
                            app,
                            "auth_token",
                            it.credentials?.accessKeyId
                        )

                        PrefUtil.putString(
                            app,
                            "refresh_token",
                            it.credentials?.sessionToken
                        )

                        PrefUtil.putString(
                            app,
                            "secret_key",
                            it.credentials?.secretKey
                        )

                        PrefUtil.putString(
                            app,
                            "pref_cart_id",
                            it.cartId
                        )
                    }
                }
            }
        }
        // The config is saved as JSON under "pref_config_response". The coroutine then switches
        // back to Main because the upgrade check may show a dialog.
        viewModel.appConfig.observe(this, {
            if (it != null) {
                baseConfigResponse = it
                lifecycleScope.launch(Dispatchers.IO) {
                    CoreModuleInitializer.getAppContext()?.let { app ->
                        PrefUtil.putString(
                            app,
                            "pref_config_response",
                            Gson().toJson(it)
                        )
                    }
                    withContext(Dispatchers.Main) {
                        handleUpgradeCheck(this@NextGenSplashActivity)
                    }
                }

            }
        })
        // On a config error the upgrade check still runs so the splash moves on, using whatever
        // baseConfigResponse already holds.
        viewModel.appConfigError.observe(this, {
            handleUpgradeCheck(this)
        })
        //endregion
    }

    override fun onResume() {
        super.onResume()

        // Set before tracking so the impression below reports "Splash Screen" as its screen name.
        NordaNoDataInitializer.defaultSource = "Splash Screen"

        if (this.canShowPopup) trackScreenView(null)

        AmpBaseEventsHelper.trackBaseEvent(
            context = this,
            eventName = "Nxg_User",
            userAction = "impression",
            sectionName = "user in nextgen flow",
            previousScreenName = NordaNoDataInitializer.source,
            screenName = NordaNoDataInitializer.defaultSource
        )
    }

    /**
     * Goes to HomeActivity only when the stored order type equals OrderTypeEnum.DINEIN.name or
     * OrderTypeEnum.P.name, and otherwise to the location finder. finish removes the splash from
     * the back stack.
     */
    fun navigateToNextScreen() {
        // can add condition here for navigate another activity
        if (!PrefUtil.getString(this, "order_type", "")
                .isNullOrEmpty() && (PrefUtil.getString(this, "order_type", "").equals(
                OrderTypeEnum.DINEIN.name
            ) || PrefUtil.getString(this, "order_type", "")
                .equals(OrderTypeEnum.P.name))
        ) {
            val mainIntent = Intent(this, HomeActivity::class.java)
            startActivity(mainIntent)
        } else {
            val mainIntent = Intent(this, NextGenLocationFinderActivity::class.java)
            startActivity(mainIntent)
        }
        finish()
    }

    /**
     * Posts navigation 2000 ms later on the main-looper handler. Each call posts another callback.
     */
    fun scheduleNextScreen() {
        navigationHandler.postDelayed({
            navigateToNextScreen()
        }, 2000)

    }

    override fun onDestroy() {
        // Drops every pending callback, so no navigation fires after the activity is destroyed.
        navigationHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Type -1 schedules the normal navigation. Type 0 opens the app's market listing and falls
     * back to the web store page when no app handles the market URI. It then clears the source and
     * finishes without navigating on. Other types do nothing.
     */
    override fun onAlertDialogClick(type: Int, code: Int) {
        when (type) {
            -1 -> scheduleNextScreen()
            0 -> {
                val uri: Uri = Uri.parse("market://details?id=$packageName")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                goToMarket.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                )
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }
                NordaNoDataInitializer.setSource(null)
                finish()
            }
        }
    }

    /**
     * Records the back press and clears the tracking source before the default back handling runs.
     */
    override fun onBackPressed() {
        trackBackPress(null)
        NordaNoDataInitializer.setSource(null)
        onBackPressedDispatcher.onBackPressed()
    }

}
