/*
 * Runs the order-feedback screen under Robolectric against the test backend and checks what the
 * screen shows and what the backend keeps. Both tests log in, create an order with deliveredOrder,
 * and open NpsCsatActivity with an intent shaped like its caller's. The form's rows come from a
 * template fetched asynchronously, so the adapter is awaited before the list is laid out. Backend
 * effects are checked in two ways: by reading the order's template back, or by reading only the
 * lines of target/backend.log added after an action.
 */
package com.garrinor.npscsat.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.nps_cast.NpsCsatTemplateResponseModel
import com.core.preferances.PrefUtil
import com.garrinor.npscsat.R
import com.garrinor.npscsat.ui.viewholders.NpsCsatFeedbackViewHolder
import com.garrinor.npscsat.ui.viewholders.NpsCsatRecommendationsViewHolder
import com.garrinor.utils.Util
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.AppTest
import testsupport.await
import testsupport.fetchConfig
import testsupport.logIn

/** Feedback on a delivered order: the form the stand-in's templates build, the answers it keeps. */
@RunWith(RobolectricTestRunner::class)
class NpsCsatTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Fixed size, because without a layout pass the list has no children and
     * findViewHolderForAdapterPosition returns null; the tall height leaves room to bind the
     * form's rows.
     */
    private fun RecyclerView.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(12000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 12000)
    }

    @Test
    fun ratedOrderIsSubmittedAndTheAnswersAreKept() {
        logIn("9123400011")
        fetchConfig() // the csat sequence, stored at the splash
        val orderId = deliveredOrder()

        // As the home feedback card opens it when 4 of its 5 faces is tapped.
        val intent = Intent(app, NpsCsatActivity::class.java).putExtra("from", "homeScreen").putExtra("order_id", orderId).putExtra("rating", 4)
        val screen = Robolectric.buildActivity(NpsCsatActivity::class.java, intent).setup().get()
        val list = screen.binding.rvCsatItems
        // takeIf turns an empty adapter into null, so await keeps running the main looper until
        // the template's rows arrive.
        await("the form") { list.adapter!!.itemCount.takeIf { it > 0 } }
        list.layOut()
        val holders = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it) }
        val types = (0 until list.adapter!!.itemCount).map { list.adapter!!.getItemViewType(it) }
        assertEquals(listOf(0, 1, 2, 3, 4), types) // in the config's csat sequence: overall, food, delivery, NPS, comments

        // Chips are indexed from zero by score: chips[9] is read back below as an NPS rating of 9.
        holders.filterIsInstance<NpsCsatRecommendationsViewHolder>().single().chips[9].performClick()
        val comment = "Hot and on time, the crust was perfect"
        holders.filterIsInstance<NpsCsatFeedbackViewHolder>().single().binding.etFeedback.setText(comment)
        assertTrue(screen.binding.btnSubmit.isEnabled)
        screen.binding.btnSubmit.performClick()

        // getShownDialogs keeps every dialog ever shown, so the filter takes the newest one still
        // showing that has a heading view.
        val thanks = await("the thank-you") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.tv_heading) != null } }
        assertEquals(app.getString(R.string.thankyou_for_your_feedback), thanks.findViewById<android.widget.TextView>(R.id.tv_heading)!!.text.toString())
        thanks.findViewById<View>(R.id.tv_first_action)!!.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        // The stand-in keeps the answers: the template of the order now carries them.
        val viewModel = NpsCsatViewModel()
        var answer: NpsCsatTemplateResponseModel? = null
        // A separate view model with no lifecycle owner, so observeForever is used; answer holds
        // the latest template emitted.
        viewModel.templateEvent.observeForever { answer = it }
        viewModel.requestNpsCsatTemplate(mapOf("orderId" to orderId, "decoded" to false))
        val kept = await("the template again") { answer }
        // Overall 4 is the rating the intent carried; 9 is the chip tapped above.
        assertEquals(4, kept.csatFeedback!!.feedback!!.overall!!.rating)
        assertEquals(comment, kept.csatFeedback!!.feedback!!.comments!!.comment)
        assertEquals(9, kept.npsFeedback!!.feedback!!.overall!!.rating)
    }

    @Test
    fun submitWithoutAnOverallRatingIsRefusedOnTheScreen() {
        logIn("9123400012")
        fetchConfig()
        val orderId = deliveredOrder()

        // As the `rnr` link opens it: no rating chosen yet.
        val intent = Intent(app, NpsCsatActivity::class.java).putExtra("from", "pushNotification").putExtra("order_id", orderId)
        // No rating extra is given, so the overall answer is left unchosen while an NPS chip is
        // still picked.
        val screen = Robolectric.buildActivity(NpsCsatActivity::class.java, intent).setup().get()
        val list = screen.binding.rvCsatItems
        await("the form") { list.adapter!!.itemCount.takeIf { it > 0 } }
        list.layOut()
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it) }
            .filterIsInstance<NpsCsatRecommendationsViewHolder>().single().chips[7].performClick()
        // Counts the lines already in the backend log, so the check below reads only what this
        // submit adds.
        val seen = java.io.File("target/backend.log").readLines().size
        screen.binding.btnSubmit.performClick()

        // Checked straight after the click with no waiting, so the error must be set by the click
        // itself.
        assertEquals(View.VISIBLE, screen.binding.tvError.visibility)
        assertEquals(app.getString(R.string.error_overall_rating_is_zero), screen.binding.tvError.text.toString())
        assertEquals(false, screen.isFinishing)
        // Ten looper passes about 20 ms apart give any request started by the click time to reach
        // the log before counting.
        repeat(10) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(0, java.io.File("target/backend.log").readLines().drop(seen).count { it.startsWith("POST /feedback-service/ve1/feedback/submitnew") })
    }
}

/** A takeaway cash order placed through the stand-in's cart and order routes with the app's session; delivered at once. */
internal fun deliveredOrder(): String {
    val app = RuntimeEnvironment.getApplication()
    // The backend reads this in the same JVM for its order stages; together with the sleep after
    // submitting, the order is delivered before its id is returned.
    System.setProperty("backend.stageSeconds", "0.001")
    val headers = Util.buildRequestHeaders(hashMapOf("storeId" to "S101", "deliveryType" to "P"), false)
    // Each call runs synchronously on the test thread, sends the app's own headers and parses the
    // reply as a JSON object, so a non-object body throws.
    fun call(method: String, path: String, body: String) = OkHttpClient().newCall(Request.Builder()
        .url(AppTest.backend.baseUrl() + path).method(method, body.toRequestBody("application/json".toMediaType()))
        .apply { headers.forEach { (k, v) -> header(k, v) } }.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    // Adds one product to the cart whose id the app keeps in its preferences, and the order below
    // is submitted from that cart.
    call("PUT", "/cart/${PrefUtil.getString(app, "pref_cart_id", "")}/items", """{"items":[{"quantity":1,"productId":"10102"}]}""")
    val placed = call("POST", "/orders/submit", """{"storeId":"S101","deliveryType":"P","paymentId":"CASH"}""")
    Thread.sleep(50)
    // A reply without initiateOrderPaymentResponse.orderId throws here rather than returning a bad
    // id.
    return placed.getAsJsonObject("initiateOrderPaymentResponse").get("orderId").asString
}
