// Stand-in for the Amazon Pay silent-pay SDK (no registry serves it): the values of a finished
// charge that the app sends to its server to verify.
package amazonpay.silentpay;

import java.util.Map;

public class ProcessChargeResponse {
    private final Map<String, String> values;

    public ProcessChargeResponse(Map<String, String> values) {
        this.values = values;
    }

    public Map<String, String> d() {
        return values;
    }

    @Override
    public String toString() {
        return "ProcessChargeResponse" + values;
    }
}
