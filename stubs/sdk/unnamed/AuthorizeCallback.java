// Stand-in for the sign-in helpers (Login with Amazon, no registry serves it) that unnamed/*.java
// call in their own package. Nobody can sign in here: every flow ends "not signed in".
package unnamed;

import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;

public interface AuthorizeCallback {
    void onResult(Bundle result);

    void onError(AuthError error);
}
