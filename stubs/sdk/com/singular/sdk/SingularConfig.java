/*
 * Stand-in for the Singular attribution SDK (no registry serves it); see Singular. The fields are
 * the ones the app sets, under the names it sets them.
 */
package com.singular.sdk;

import android.net.Uri;

public class SingularConfig {
    /** The deferred deep link handler. */
    public DDLHandler c;
    /** The app's own user id. */
    public String d;
    /** The session timeout, in seconds. */
    public long f;
    /** The deep link the app was opened with. */
    public Uri h;
    /** Gets the resolved Singular links. */
    public SingularLinkHandler i;
    /** How long a short link may take to resolve, in seconds. */
    public long j;
    /** Whether the app was opened by a VIEW intent with that link. */
    public boolean k;

    public static class DDLHandler {
    }
}
