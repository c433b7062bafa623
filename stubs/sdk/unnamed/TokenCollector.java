// Stand-in for the sign-in helpers (Login with Amazon, no registry serves it) that unnamed/*.java
// call in their own package. Nobody can sign in here: every flow ends "not signed in".
package unnamed;

import android.os.Bundle;

/** Picks the tokens out of a redirect's values. */
public final class TokenCollector {
    public String accessToken;
    public String refreshToken;

    public void collect(Bundle values) {
        accessToken = values.getString("access_token");
        refreshToken = values.getString("refresh_token");
    }
}
