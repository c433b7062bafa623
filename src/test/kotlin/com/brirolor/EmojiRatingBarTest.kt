/*
 * Builds an EmojiRatingBar under Robolectric, taps two of its emoji views through the view binding
 * and checks that the rate-change listener gets one rating per tap, in tap order, each as the
 * ordinal of the matching Ratings entry.
 */
package com.brirolor

import android.app.Application
import android.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmojiRatingBarTest {
    @Test
    fun tapReportsTheRatingItSets() {
        // The application is wrapped in an AppCompat light theme, so the bar is inflated with an
        // AppCompat theme instead of the bare application's.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        val bar = EmojiRatingBar(context, Robolectric.buildAttributeSet().build())
        val reported = mutableListOf<Int>()
        bar.setRateChangeListener(object : EmojiRatingBar.OnRateChangeListener {
            override fun onRatingChanged(rating: Int) {
                reported += rating
            }
        })

        bar.binding.ivGood.performClick()
        bar.binding.ivVeryBad.performClick()

        assertEquals(listOf(Ratings.GOOD.ordinal, Ratings.VERY_BAD.ordinal), reported)
    }
}
