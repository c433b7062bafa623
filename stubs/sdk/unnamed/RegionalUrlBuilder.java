// Stand-in for the sign-in helpers (Login with Amazon, no registry serves it) that unnamed/*.java
// call in their own package. Nobody can sign in here: every flow ends "not signed in".
package unnamed;

import android.content.Context;

import java.util.Locale;

/** The sign-in service's base URL for a flow and a region. */
public final class RegionalUrlBuilder {
    public FlowType flowType = FlowType.AUTHORIZATION;
    public String region = "NA";

    public RegionalUrlBuilder(Context context, AuthorizeConfig config) {
    }

    public String buildBaseUrl() {
        return "https://" + region.toLowerCase(Locale.ROOT) + ".signin.example";
    }
}
