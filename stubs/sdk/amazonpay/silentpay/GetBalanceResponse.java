// Stand-in for the Amazon Pay silent-pay SDK (no registry serves it): a wallet balance read from
// the success extras.
package amazonpay.silentpay;

import android.os.Bundle;

public class GetBalanceResponse {
    /** The balance as the wallet sent it. */
    public String a;

    public static GetBalanceResponse a(Bundle extras) {
        GetBalanceResponse response = new GetBalanceResponse();
        response.a = extras == null ? null : extras.getString("balance");
        return response;
    }
}
