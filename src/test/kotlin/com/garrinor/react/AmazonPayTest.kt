package com.garrinor.react

import android.content.Intent
import android.os.Looper
import com.core.data.models.payment.PaymentWebResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import testsupport.AppTest

/**
 * Paying with a linked Amazon Pay wallet, as the payment screen opens it with the order's charge
 * payload: the stand-in wallet cannot pay and hands back the charge's cancel intent.
 */
@RunWith(RobolectricTestRunner::class)
class AmazonPayTest : AppTest() {
    @Test
    fun chargeTheWalletCancelsEndsAsAFailedPayment() {
        val app = RuntimeEnvironment.getApplication()
        ShadowChoreographer.setPaused(true) // the payment loader animates for ever
        val charge = PaymentWebResponse().apply {
            status = "SUCCESS"; action = "PROCESS_PAYMENT"; amazonPayload = "payload=p1&key=k1&iv=i1"
        }
        val intent = Intent(app, AmazonPayActivity::class.java)
            .putExtra("payment_id", "AMAZON_PAY").putExtra("key_payload", charge).putExtra("is_amazon_pay_logged_in", true)
        val controller = Robolectric.buildActivity(AmazonPayActivity::class.java, intent).setup()
        val screen = controller.get()
        val back = shadowOf(screen).nextStartedActivity
        assertFalse(back.getBooleanExtra("IS_COMPLETED", false))

        controller.newIntent(back)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        assertEquals(1, shadowOf(screen).resultCode)
    }
}
