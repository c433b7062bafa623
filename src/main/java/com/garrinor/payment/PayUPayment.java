/*
 * Turns a checkout's PayU payment parameters into a post payload and opens a web view activity to
 * run the payment. If the payload can't be built, it shows an error dialog and records a failed
 * payment event instead. The calling activity gets the outcome through its activity result for
 * request code 117. Promo code, discount, delivery charges and total travel as extras so the web
 * view flow keeps the order amounts. Every exception is caught and only printed, so the caller
 * never learns that something failed.
 */
package com.garrinor.payment;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.core.database.CartORM;
import com.core.utils.StringUtils;
import com.nordano.NordaNoDataInitializer;
import com.nordano.amplitude.helper.AmpEcommerceEventsHelper;
import com.google.gson.Gson;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Payu.Payu;
import com.payu.india.PostParams.PaymentPostParams;
import com.payu.paymentparamhelper.PaymentParams;
import com.payu.paymentparamhelper.PostData;
import com.garrinor.R;
import com.garrinor.activity.payment.PaymentWebViewActivity;
import com.garrinor.utils.Util;

public class PayUPayment
{
    public static void startPayment(String promoCode, String discount, String deliveryCharges, String total, AppCompatActivity activity, boolean isProduction, PaymentParams paymentParams, String paymentCompleteUrl, String orderTransactionId, String paymentMode)
    {
        if (activity != null)
            try
            {
                Gson gson = new Gson();
                gson.toJson(paymentParams);
                // Maps the app's mode keys to the mode names passed to PayU: "cc_dc" becomes "CC"
                // and "upi_wallet" becomes "upi". An empty or unrecognised mode falls back to the
                // gateway already set on paymentParams.
                if (!StringUtils.isEmpty(paymentMode))
                    if (paymentMode.equals("cc_dc"))
                        paymentMode = "CC";
                    else if (paymentMode.equals("nb"))
                        paymentMode = "NB";
                    else if (paymentMode.equals("cash_card"))
                        paymentMode = "cashcard";
                    else if (paymentMode.equals("payu_money"))
                        paymentMode = "PAYU_MONEY";
                    else if (paymentMode.equals("upi_wallet"))
                        paymentMode = "upi";
                    else if (paymentMode.equals("emi"))
                        paymentMode = "EMI";
                    else
                        paymentMode = paymentParams.getPg();
                else
                    paymentMode = paymentParams.getPg();
                Payu PAYU = Payu.getInstance();
                // Without a PayU instance, the exception thrown below is caught at the end of this
                // method, so the user sees no dialog.
                if (PAYU != null)
                {
                    //payment params dto
                    PaymentPostParams paymentPostParams = new PaymentPostParams(paymentParams, paymentMode);
                    // Building the post data checks the parameters against the chosen mode, and
                    // getCode() reports the outcome.
                    PostData postData = paymentPostParams.getPaymentPostParams();
                    // Only a code of zero counts as a valid payload; any other code takes the
                    // error branch below.
                    if (postData.getCode() == 0)
                    {
                        PayuConfig payuConfig = new PayuConfig();
                        // A production build selects environment 0, and any other build selects
                        // environment 2.
                        if (isProduction)
                            payuConfig.setEnvironment(0);
                        else
                            payuConfig.setEnvironment(2);
                        // The built post data string goes into the config, so the web view can
                        // submit it.
                        payuConfig.setData(postData.getResult());
                        // Records the cart screen as the current analytics source before the
                        // payment screen opens.
                        NordaNoDataInitializer.setSource("Cart Screen");
                        Intent intentWebview = new Intent(activity, PaymentWebViewActivity.class);
                        intentWebview.putExtra("payuConfig", payuConfig);
                        intentWebview.putExtra("is_from_payu", true);
                        intentWebview.putExtra("paymentCompleteUrl", paymentCompleteUrl);
                        intentWebview.putExtra("ordertransactionid", orderTransactionId);
                        intentWebview.putExtra("promo_code", promoCode);
                        intentWebview.putExtra("discount", discount);
                        intentWebview.putExtra("delivery_charges", deliveryCharges);
                        intentWebview.putExtra("total", total);
                        // The caller must handle request code 117 in its activity result to
                        // receive the payment outcome.
                        activity.startActivityForResult(intentWebview, 117);
                    }
                    else
                    {
                        Util.showErrorDialog(activity, activity.getString(R.string.text_card_details_incorrect), null);
                        // The failed attempt is logged with the same amounts and error text as the
                        // dialog, both analytics sources and the current cart items.
                        AmpEcommerceEventsHelper.INSTANCE.trackPaymentResult(promoCode, discount, deliveryCharges, total, activity.getString(R.string.text_card_details_incorrect), activity, false, NordaNoDataInitializer.defaultSource, NordaNoDataInitializer.source, CartORM.getCartItems());
                    }
                }
                else
                {
                    throw new Exception("Application context not found please set your application context by adding Payu.setInstance(this) from your activity ");
                }
            }
            catch (Exception e)
            {
                // Any failure ends here without feedback to the user, including a missing PayU
                // instance or a null paymentParams reached by the fallback.
                e.printStackTrace();
                e.toString();
            }
    }
}
