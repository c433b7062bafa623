/*
 * Models a payment choice as a tree. Each option has display fields, a mode, an id and offer
 * details, and can nest further options in subOptions. Static nested types hold the structured
 * offer, its terms with links, and the Android package name.
 */
package com.core.data.models.payment;

import java.io.Serializable;
import java.util.ArrayList;

public class PaymentOptions implements Serializable {

    public String label;
    /**
     * Recursive list that is null when absent, so code walking the tree must null-check at each
     * level.
     */
    public ArrayList<PaymentOptions> subOptions;
    /**
     * Primitive int, 0 when missing.
     */
    public int sortOrder;
    public String img_url;
    public String status;
    public String paymentMode;
    public String paymentId;
    /**
     * offer is plain text, while offers holds the structured Offer; they are separate fields.
     */
    public String offer;
    public Offer offers;
    public String clickMsg;
    public String offerId;
    public String parentLabel;
    public String parentImageUrl;
    public PackageName packageName;
    public Cards card;

    /**
     * Static nested classes, unlike inner ones, need no enclosing PaymentOptions instance to be
     * created.
     */
    public static class TNC implements Serializable {

        public String label;
        public ArrayList<Links> links;
    }

    public static class PackageName implements Serializable {
        public String android;
    }

    public static class Links implements Serializable {

        public String href;
        public String action;
    }

    public static class Offer implements Serializable {

        public String text;
        public TNC tnc;
    }
}
