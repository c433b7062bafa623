/*
 * One size option with prices, codes and a disabled flag. Its natural ordering sorts enabled sizes
 * before disabled ones.
 */
package com.core.data.models;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class SizeModel implements Serializable, Comparable<SizeModel> {
    public String mrp;
    public String name;
    public String price;
    public String description;
    public String code;
    public String sizeId;
    public String sizeID;
    public String customAttribField;
    public int id;
    public boolean isDisabled;

    /**
     * Reads sizeId, falling back to sizeID only when sizeId is null, so data that fills either
     * spelling resolves to one id.
     */
    public String getSizeId(){
        if(sizeId!=null)
        return sizeId;
        else{
            return sizeID;
        }
    }

    @Override
    public int compareTo(@NonNull SizeModel sizeModel) {
        return Boolean.compare(isDisabled, sizeModel.isDisabled);
    }


}
