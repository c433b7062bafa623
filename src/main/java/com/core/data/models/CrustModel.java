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
     * Depends only on o: returns -1 if o is disabled, otherwise 1, and never 0.
     */
    @Override
    public int compareTo(@NonNull CrustModel o) {
        if (o.isDisabled) {
            return -1;
        } else {
            return 1;
        }
    }

    /**
     * Prefers crustId and falls back to crustID, which may also be null.
     */
    public String getCrustId() {
        if (crustId != null) {
            return crustId;
        } else {
            return crustID;
        }
    }
}
