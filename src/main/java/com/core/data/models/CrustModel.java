/*
 * Describes a crust with its sizes, price text and disabled flag. It sorts by that flag and reads
 * its id from either of two fields.
 */
package com.core.data.models;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

public class CrustModel implements Serializable, Comparable<CrustModel> {
    public int id;
    public String crustId;
    public String name;
    public boolean isDisabled;
    public String price;
    public String description;

    public ArrayList<SizeModel> sizes;

    public String crustID;
    public String code;

    /**
     * Orders enabled crusts before disabled ones; returns 0 when both share the same state.
     */
    @Override
    public int compareTo(@NonNull CrustModel o) {
        return Boolean.compare(isDisabled, o.isDisabled);
    }

    /**
     * Returns crustId when it is set and otherwise falls back to crustID, which can also be null.
     */
    public String getCrustId() {
        if (crustId != null) {
            return crustId;
        } else {
            return crustID;
        }
    }
}
