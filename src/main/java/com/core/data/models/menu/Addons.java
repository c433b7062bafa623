/*
 * Describes an add-on with its name, image, text price, description, tags and variants.
 */
package com.core.data.models.menu;

import java.io.Serializable;
import java.util.ArrayList;

public class Addons  implements Serializable{
    /**
     * An int id, the same kind of value held in the Integer addonIds lists of MenuProducts and
     * MenuSize.
     */
    public int addonId;
    public String name;
    public String imageName;
    public String price;
    public String description;
    public ArrayList<AddonVariants> addonVariants;
    public ArrayList<String> addonTags;


}
