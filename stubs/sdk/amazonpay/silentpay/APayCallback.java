// Stand-in for the Amazon Pay silent-pay SDK (no registry serves it): the answer of a wallet call.
package amazonpay.silentpay;

import android.os.Bundle;

public interface APayCallback {
    void onSuccess(Bundle extras);

    void onError(APayError error);
}
