// Stand-in for the sign-in helpers (Login with Amazon, no registry serves it) that unnamed/*.java
// call in their own package. Nobody can sign in here: every flow ends "not signed in".
package unnamed;

import java.util.Locale;

/** Reads a region option: NA, EU or FE; anything else is NA. */
public final class RegionResolver {
    public static String resolve(String region) {
        String code = region == null ? "" : region.trim().toUpperCase(Locale.ROOT);
        return code.equals("EU") || code.equals("FE") ? code : "NA";
    }
}
