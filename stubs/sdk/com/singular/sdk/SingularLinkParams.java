/* Stand-in for the Singular attribution SDK (no registry serves it); see Singular. */
package com.singular.sdk;

/** A resolved Singular link: a is the deep link it leads to. */
public class SingularLinkParams {
    public final String a;

    public SingularLinkParams(String deepLink) {
        this.a = deepLink;
    }
}
