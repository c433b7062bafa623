// Stand-in for the sign-in helpers (Login with Amazon, no registry serves it) that unnamed/*.java
// call in their own package. Nobody can sign in here: every flow ends "not signed in".
package unnamed;

import android.util.Log;

public final class AuthLogger {
    public static void log(String tag, String message, String details, Throwable error) {
        Log.i("AuthLogger." + tag, message + (details == null ? "" : " " + details), error);
    }
}
