// Stand-in for the Amazon Pay silent-pay SDK (no registry serves it): the wallet-linking screen.
// Nobody can sign in here, so it closes at once with no authorization result.
package amazonpay.silentpay;

import android.app.Activity;
import android.os.Bundle;

public class AuthorizationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
