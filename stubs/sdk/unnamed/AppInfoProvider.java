// Stand-in for the sign-in helpers (Login with Amazon, no registry serves it) that unnamed/*.java
// call in their own package. Nobody can sign in here: every flow ends "not signed in".
package unnamed;

import android.content.Context;

/** The app's sign-in registration; its client id stays null until set. */
public final class AppInfoProvider {
    public static AppInfoHolder getAppInfo(Context context) {
        if (AppInfoHolder.instance == null) {
            AppInfoHolder.instance = new AppInfoHolder();
        }
        return AppInfoHolder.instance;
    }
}
