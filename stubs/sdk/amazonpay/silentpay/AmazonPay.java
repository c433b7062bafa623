// Stand-in for the Amazon Pay silent-pay SDK (no registry serves it). No wallet is linked and
// nothing is ever charged: balance and charge-status calls answer an error, a charge returns
// through its cancel intent, and linking closes without a result. The requests handed in are kept.
package amazonpay.silentpay;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.browser.customtabs.CustomTabsIntent;

import java.util.ArrayList;
import java.util.List;

public class AmazonPay {
    public static final List<BaseRequest> requests = new ArrayList<>();

    private static void answerError(final APayCallback callback, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(new APayError("NOT_LINKED", message));
            }
        });
    }

    /** Balance of the linked wallet: there is none. */
    public static void c(Context context, BaseRequest request, APayCallback callback) {
        requests.add(request);
        answerError(callback, "No Amazon Pay account is linked");
    }

    /** Status of a charge: none was made. */
    public static void d(Context context, BaseRequest request, APayCallback callback) {
        requests.add(request);
        answerError(callback, "No charge was made");
    }

    /** The intent that links the wallet. */
    public static Intent b(Context context, CustomTabsIntent customTabsIntent) {
        return new Intent(context, AuthorizationActivity.class);
    }

    /** Charges the wallet: it cannot pay, so the cancel intent is sent. */
    public static void e(Context context, CustomTabsIntent customTabsIntent, PendingIntent completionIntent,
                         PendingIntent cancelIntent, BaseRequest request) {
        requests.add(request);
        try {
            cancelIntent.send();
        } catch (PendingIntent.CanceledException e) {
            AuthorizeRequestBase.e("AmazonPay", "Cancel intent could not be sent", e);
        }
    }
}
