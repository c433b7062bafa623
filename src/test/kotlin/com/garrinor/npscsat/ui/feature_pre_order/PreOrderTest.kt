/*
 * Opens the post-browse survey screen with type browse, answers its three rows, and checks both
 * the thank-you dialog and the backend log. The survey's template arrives asynchronously, so the
 * adapter is awaited first. Then the outer list and the nested brand list are laid out at a fixed
 * size, so their view holders exist.
 */
package com.garrinor.npscsat.ui.feature_pre_order

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrinor.npscsat.R
import com.garrinor.npscsat.ui.viewholders.NpsCsatFeedbackViewHolder
import com.garrinor.npscsat.ui.viewholders.NpsCsatOverAllOrderViewHolder
import com.garrinor.npscsat.ui.viewholders.PreOrderBrandViewHolder
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import testsupport.AppTest
import testsupport.await
import testsupport.logIn
import java.io.File

/** The survey after browsing the menu (the `pre_order_rnr?type=browse` link): the stand-in's template, the answers sent. */
@RunWith(RobolectricTestRunner::class)
class PreOrderTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun RecyclerView.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(12000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 12000)
    }

    @Test
    fun browseSurveyIsAnsweredAndSent() {
        logIn("9123400021")
        val intent = Intent(app, PreOrderActivity::class.java).putExtra("type", "browse")
        val screen = Robolectric.buildActivity(PreOrderActivity::class.java, intent).setup().get()
        val list = screen.binding.rvCsatItems
        await("the survey") { list.adapter!!.itemCount.takeIf { it > 0 } }
        list.layOut()
        val holders = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it) }
        assertEquals(listOf(0, 1, 2), (0 until list.adapter!!.itemCount).map { list.adapter!!.getItemViewType(it) })
        // Nothing is answered yet, so submit starts disabled; it is enabled once a face, a chip
        // and a comment are given.
        assertFalse(screen.binding.btnSubmit.isEnabled)

        // Taps one face of the first row's emoji rating bar.
        holders.filterIsInstance<NpsCsatOverAllOrderViewHolder>().single().binding.emojiRatingBar.binding.ivAverage.performClick()
        val brands = holders.filterIsInstance<PreOrderBrandViewHolder>().single().binding.rvBrands
        // The brand row holds its own RecyclerView, laid out here so that its first row and its
        // chip group can be read.
        brands.layOut()
        val chips = brands.getChildAt(0).findViewById<com.google.android.material.chip.ChipGroup>(R.id.cg_feedback)!!
        (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.first { it.text == "Delivery time" }.performClick()
        holders.filterIsInstance<NpsCsatFeedbackViewHolder>().single().binding.etFeedback.setText("Wanted to see the delivery time first")
        assertTrue(screen.binding.btnSubmit.isEnabled)
        // Counts the log lines before the submit, so the check below sees only the POST that this
        // click sends, with its 200 status.
        val seen = File("target/backend.log").readLines().size
        screen.binding.btnSubmit.performClick()

        val thanks = await("the thank-you") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.tv_heading) != null } }
        assertEquals(app.getString(R.string.thankyou_for_your_feedback), thanks.findViewById<TextView>(R.id.tv_heading)!!.text.toString())
        assertTrue(File("target/backend.log").readLines().drop(seen).any { it.startsWith("POST /feedback-service/ve1/feedback -> 200") })
        // Closing the thank-you is what finishes the screen.
        thanks.findViewById<View>(R.id.tv_first_action)!!.performClick()
        assertTrue(screen.isFinishing)
    }
}
