// Stand-in for the Amazon Pay silent-pay SDK (no registry serves it): a charge status read from
// the success extras.
package amazonpay.silentpay;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class GetChargeStatusResponse {
    public enum TransactionStatus {
        PENDING, SUCCESS, FAILURE
    }

    public TransactionStatus c;
    private final Map<String, String> values = new HashMap<>();

    /** Null when the extras carry no known status. */
    public static GetChargeStatusResponse b(Bundle extras) {
        if (extras == null || extras.getString("transactionStatus") == null) {
            return null;
        }
        GetChargeStatusResponse response = new GetChargeStatusResponse();
        try {
            response.c = TransactionStatus.valueOf(extras.getString("transactionStatus"));
        } catch (IllegalArgumentException e) {
            return null;
        }
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value != null) {
                response.values.put(key, String.valueOf(value));
            }
        }
        return response;
    }

    /** Every extra as text. */
    public Map<String, String> c() {
        return values;
    }
}
