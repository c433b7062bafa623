package com.brisaro.xlabs

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.brisaro.xlabs.configrations.XLabsConfig
import com.brisaro.xlabs.listener.XLabsStatusListener
import com.brisaro.xlabs.storage.StorageManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import stub.backend.StandInBackend
import testsupport.await
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class XLabsVariantsTest {
    @Test
    fun fetchedVariantIsTheOneReadAndTheSameOnASecondFetch() {
        val backend = StandInBackend.start(0)
        try {
            val context = RuntimeEnvironment.getApplication()
            val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
            // The shadowed active network is given Wi-Fi capabilities before any fetch is made.
            val wifi = ShadowNetworkCapabilities.newInstance()
            shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
            XLabsCore.getInstance().context = context
            val config = XLabsConfig(XLabsConfig.Builder().apply {
                apiKey = "test-key"
                baseUrl = backend.baseUrl()
            })

            fun fetch(): String? {
                // Stays null until one of the listener callbacks runs, so await keeps polling; a
                // false from onFailure then fails the assertTrue.
                var succeeded: Boolean? = null
                XLabs.fetchVariants(config, object : XLabsStatusListener {
                    override fun onSuccess() {
                        succeeded = true
                    }

                    override fun onFailure() {
                        succeeded = false
                    }
                }, "device-42", "user-7", "phone", "1.0")
                assertTrue(await("the variants") { succeeded }) // the answer comes on the main thread
                return XLabs.getVariationName()
            }

            val first = fetch()
            val served = JSONObject(URL(backend.baseUrl() + "/xlabs/variants?deviceId=device-42").readText())
                .getJSONObject("variationResponse").getJSONObject(AMPLITUDE_EXPERIMENT_ID)
                .getJSONObject(AMPLITUDE_VARIATION_NAME).getJSONObject("variation").getString("name")
            assertNotNull(first)
            assertEquals(served, first)

            // the next read comes from what was stored, after fetching again
            StorageManager.getInstance().campaignData = null
            assertEquals(first, fetch())
            StorageManager.getInstance().campaignData = null
            assertEquals(first, XLabs.getVariationName())
        } finally {
            backend.stop()
        }
    }
}
