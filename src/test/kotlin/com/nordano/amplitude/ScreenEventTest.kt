package com.nordano.amplitude

import android.app.Application
import com.amplitude.api.Middleware
import com.core.CoreModuleInitializer
import com.nordano.NordaNoDataInitializer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenEventTest {

    @Test
    fun screenViewReachesAmplitudeWithTheHeldScreenAndSource() {
        val app = RuntimeEnvironment.getApplication()
        CoreModuleInitializer.appContext = app
        AmplitudeEventBuilder.init(app)
        val events = LinkedBlockingQueue<JSONObject>()
        AmplitudeSdk.amplitudeClient.addEventMiddleware(Middleware { payload, next ->
            events.add(payload.event)
            next.run(payload)
        })

        NordaNoDataInitializer.defaultSource = "Menu Screen"
        NordaNoDataInitializer.setSource("Home Screen")
        trackScreenView(null)

        var event: JSONObject? = events.poll(10, TimeUnit.SECONDS)
        while (event != null && event.getString("event_type") != "ScreenView") {
            event = events.poll(10, TimeUnit.SECONDS)
        }
        assertNotNull(event)
        val properties = event!!.getJSONObject("event_properties")
        assertEquals("Menu Screen", properties.getString("screenname"))
        assertEquals("Home Screen", properties.getString("previous_screenname"))
        assertEquals("impression", properties.getString("user_action"))
    }
}
