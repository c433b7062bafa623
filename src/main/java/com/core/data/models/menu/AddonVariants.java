/*
 * One variant of an add-on, identified by id, with its price kept as text.
 */
package com.core.data.models.menu;

import java.io.Serializable;

public class AddonVariants implements Serializable {
    public String addonVariantId;
    public String price;

}
