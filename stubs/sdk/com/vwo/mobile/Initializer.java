/* Stand-in for the VWO mobile SDK (no registry serves it); see VWO. */
package com.vwo.mobile;

/** Launches a built SDK: a() makes it ready to track goals. */
public class Initializer {
    private final VWO vwo;

    public Initializer(VWO vwo) {
        this.vwo = vwo;
    }

    public void a() {
        if (vwo != null) vwo.i = 3;
    }
}
