/*
 * Drives the splash into the OTP login screen, clicks the single link in the login footer and
 * checks that WebviewActivity was started. That activity is then built from the recorded intent to
 * check the URL its web view last loaded and its toolbar title. The expected URL is built from
 * backend.baseUrl(), so it follows whichever server the test runs against.
 */
package com.garrinor.activity

import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import com.garrinor.R
import com.garrinor.nextgen.activities.splash.nextScreen
import com.garrinor.nextgen.activities.splash.startSplash
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest
import testsupport.await
import testsupport.openOtpScreen

/** The terms link under the login screen opens the config's terms page in the app's web view. */
@RunWith(RobolectricTestRunner::class)
class WebViewPageTest : AppTest() {
    @Test
    fun termsLinkOpensThePage() {
        nextScreen(startSplash())
        val (login, _) = openOtpScreen("9876500011")
        val footer = login.findViewById<TextView>(R.id.tv_tc)!!
        // singleOrNull yields null unless the footer text is a Spanned holding exactly one
        // ClickableSpan, so a footer with no link, or with two, never ends the wait.
        val terms = await("the terms link") { (footer.text as? Spanned)?.let { it.getSpans(0, it.length, ClickableSpan::class.java).singleOrNull() } }
        terms.onClick(footer)
        val next = shadowOf(login).nextStartedActivity
        assertEquals(WebviewActivity::class.java.name, next.component!!.className)
        val page = Robolectric.buildActivity(WebviewActivity::class.java, next).setup().get()
        assertEquals(backend.baseUrl() + "/content/pages/terms", shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        assertEquals("Terms & Conditions", page.mToolbar.title.toString())
    }
}
