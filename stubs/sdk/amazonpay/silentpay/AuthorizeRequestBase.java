// Stand-in for the Amazon Pay silent-pay SDK (no registry serves it): its logging helper.
package amazonpay.silentpay;

import android.util.Log;

public class AuthorizeRequestBase {
    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
