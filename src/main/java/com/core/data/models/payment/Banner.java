/*
 * Serializable holder for a payment banner's image URL, text and left and right images.
 */
package com.core.data.models.payment;

import java.io.Serializable;

public class Banner implements Serializable {
    public String imageUrl;
    public String text;
    public String leftImage;
    public String rightImage;
}
