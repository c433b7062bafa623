/*
 * Provides A/B experiment helpers: a lazily created XLabsImplementation singleton, a stable device
 * id and the onboarding variant. getDeviceId prefers ANDROID_ID, falls back to a stored
 * xlab_device_id or a new "AND-" plus UUID id, and caches the result in DeviceIdUtil.deviceId.
 * getOnBoarding maps the XLabs variation name to XLabsState.OnBoarding once per process, keeping
 * the enum name in XLabsSessionVariants.
 */
package com.garrinor.ab

import android.provider.Settings
import com.core.preferances.PrefUtil
import com.brisaro.xlabs.XLabs
import com.brisaro.xlabs.listener.XLabsStatusListener
import com.garrinor.MyApplication
import com.garrinor.utils.DeviceIdUtil
import java.util.UUID

/**
 * The splash's listener for the variant fetch; the result is read later through XLabs.
 */
class XLabsImplementationInitializeListener(val xLabsImplementation: XLabsImplementation) : XLabsStatusListener {
    override fun onSuccess() {
    }

    override fun onFailure() {
    }
}

/**
 * Reached through getInstance, and holds no state of its own.
 */
class XLabsImplementation {

    companion object {
        lateinit var mXLabsImplementation: XLabsImplementation

        fun getInstance(): XLabsImplementation {
            if (!this::mXLabsImplementation.isInitialized) {
                mXLabsImplementation = XLabsImplementation()
            }
            return mXLabsImplementation
        }

        fun getDeviceId(): String {
            val context = MyApplication.getInstance()!!
            // Only an empty cache triggers the lookup. After the first call, the cached id is
            // returned without touching settings or preferences.
            if (DeviceIdUtil.deviceId.isNullOrEmpty()) {
                var deviceId: String? = null

                try {
                    deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id")
                } catch (e: Exception) {
                } finally {
                    // Without an ANDROID_ID, reuse the stored id or generate a new one
                    if (deviceId == null || deviceId.length == 0) {
                        deviceId = PrefUtil.getString(context, "xlab_device_id", "")
                        if (deviceId == null || deviceId.length == 0) {
                            deviceId = "AND-" + UUID.randomUUID()
                            PrefUtil.putString(context, "xlab_device_id", deviceId)
                        }
                    } else {
                        // A usable ANDROID_ID is persisted too, overwriting any earlier generated
                        // id.
                        PrefUtil.putString(context, "xlab_device_id", deviceId)
                    }

                    DeviceIdUtil.deviceId = deviceId
                }
            }
            return DeviceIdUtil.deviceId!!
        }

        fun getOnBoarding(): XLabsState.OnBoarding {
            try {
                // For example, "auto_otp" maps to VARIANT_AUTO_OTP and its name is cached. Later
                // calls rebuild the enum with valueOf without asking XLabs again, and any
                // unrecognised name maps to NA.
                if (XLabsSessionVariants.onBoardingVariant == null || XLabsSessionVariants.onBoardingVariant!!.length == 0) {
                    val response = XLabs.getVariationName()
                    val varient = if (response == "control") {
                        XLabsState.OnBoarding.CONTROL

                    } else if (response == "auto_otp") {
                        XLabsState.OnBoarding.VARIANT_AUTO_OTP
                    } else XLabsState.OnBoarding.NA
                    XLabsSessionVariants.onBoardingVariant = varient.name
                    return varient
                } else return XLabsState.OnBoarding.valueOf(XLabsSessionVariants.onBoardingVariant!!)

            }catch (e:Exception){
                // Any exception, including one from XLabs or from valueOf, caches NA for the rest
                // of the process.
                XLabsSessionVariants.onBoardingVariant = "NA"
                return   XLabsState.OnBoarding.NA
            }

        }


    }


}
