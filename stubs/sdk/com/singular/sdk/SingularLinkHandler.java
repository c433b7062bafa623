/* Stand-in for the Singular attribution SDK (no registry serves it); see Singular. */
package com.singular.sdk;

public interface SingularLinkHandler {
    void onResolved(SingularLinkParams params);
}
