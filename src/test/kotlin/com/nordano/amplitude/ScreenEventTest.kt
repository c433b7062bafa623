/*
 * Checks the properties of Amplitude events that the app builds. The Amplitude client is started
 * on the plain test application with a middleware that copies each outgoing event into a queue.
 * Each test makes one tracking call and then polls the queue for the first event of the expected
 * type.
 */
package com.nordano.amplitude

import android.app.Application
import com.amplitude.api.Middleware
import com.core.CoreModuleInitializer
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpCartEventsHelper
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

/**
 * A plain Application keeps the app's own start-up from running; the test sets up Amplitude
 * itself.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenEventTest {

    @Test
    fun screenViewReachesAmplitudeWithTheHeldScreenAndSource() {
        val events = amplitudeEvents()
        NordaNoDataInitializer.defaultSource = "Menu Screen"
        NordaNoDataInitializer.setSource("Home Screen")
        // With a null screen, screenname comes from defaultSource (Menu Screen) and
        // previous_screenname from the source set just before (Home Screen).
        trackScreenView(null)

        val properties = propertiesOf(events, "ScreenView")
        assertEquals("Menu Screen", properties.getString("screenname"))
        assertEquals("Home Screen", properties.getString("previous_screenname"))
        assertEquals("impression", properties.getString("user_action"))
    }

    @Test
    fun removedCartOfferIsSentUnderItsName() {
        val events = amplitudeEvents()
        // as the cart's remove link sends it: the promo's description, discount and code
        AmpCartEventsHelper.trackOfferClick(RuntimeEnvironment.getApplication(), "Flat 20% off", "Cart Screen", "120", "SAVE20", true)

        val properties = propertiesOf(events, "Remove_Offer_Click")
        assertEquals("Flat 20% off", properties.getString("offer_name"))
        assertEquals("SAVE20", properties.getString("Coupon Name"))
    }

    /** Amplitude started as the app starts it, with every event it sends kept. */
    private fun amplitudeEvents(): LinkedBlockingQueue<JSONObject> {
        val app = RuntimeEnvironment.getApplication()
        CoreModuleInitializer.appContext = app
        AmplitudeEventBuilder.init(app)
        val events = LinkedBlockingQueue<JSONObject>()
        // Records the event, then passes the payload on with next.run so that sending goes on
        // unchanged.
        AmplitudeSdk.amplitudeClient.addEventMiddleware(Middleware { payload, next ->
            events.add(payload.event)
            next.run(payload)
        })
        return events
    }

    /** The properties of the first event of that type sent. */
    private fun propertiesOf(events: LinkedBlockingQueue<JSONObject>, type: String): JSONObject {
        // Waits up to 10 seconds for each event and skips events of other types; a timeout leaves
        // event null and fails the assertion.
        var event: JSONObject? = events.poll(10, TimeUnit.SECONDS)
        while (event != null && event.getString("event_type") != type) {
            event = events.poll(10, TimeUnit.SECONDS)
        }
        assertNotNull(event)
        return event!!.getJSONObject("event_properties")
    }
}
