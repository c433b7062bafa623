/*
 * One offer or payment option entry, holding its promo and coupon codes, payment fields and
 * display texts. isSelected and isEnabled start false, and tnc and cta are nested widget models.
 */
package com.core.data.models;

public class OffersResponseData {
    public String text;
    public String promoCode;
    public String description;
    public String displayMsgOnSelection;
    public String displayPopUpHeader;
    public boolean isSelected=false;
    public boolean isEnabled=false;
    public boolean isShowError;
    public String errorMessage;
    public WidgetModel tnc;
    public WidgetModel cta;
    public String couponCode;
    public String paymentMode;
    public String paymentId;
    public String paymentLabel;
    public String title;
    public String iconUrl;
    public String paymentIcon;
}
