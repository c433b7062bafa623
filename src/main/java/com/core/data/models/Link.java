/*
 * Describes a link with a title, URL, action, rel, href, parameter count, footer texts and a
 * view-all redirection, plus a popup and a coupon.
 */
package com.core.data.models;

import java.io.Serializable;

public class Link implements Serializable {
    public String title;
    public String url;
    public String action;
    public String rel;
    public String href;
    public int paramCount;
    public String footerAction;
    public String footerName;
    public String viewAllRedirection;
    public Popup popup;
    public Coupon coupon;

    /**
     * The popup keeps its coupon as a plain string, separate from the Coupon object held on the
     * link.
     */
    public class Popup implements Serializable {
        public String title;
        public String message;
        public String type;
        public String coupon;
    }

    public class Coupon implements Serializable {
        public String code;
        public String message;
        public String title;
    }
}
