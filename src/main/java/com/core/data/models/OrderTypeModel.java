package com.core.data.models;

/**
 * One order type option, holding a key, a label, an active flag and images for its normal and
 * selected state.
 */
public class OrderTypeModel {
    public String key;
    public String label;
    public boolean isActive;
    public String imageUrl;
    public String selectedImageUrl;
}
