/*
 * Holds contactless settings on top of the common response fields. It covers visibility, which
 * stores apply, and instruction blocks for delivery and for thank-you screens of each order kind.
 * It also holds default and forced selection flags, switches for COD and EGV, and an error
 * message.
 */
package com.core.data.models;

import java.util.ArrayList;

public class ContactLessDeliveryResponse extends BaseResponseModel {
    public boolean isVisible;
    public boolean allStoreEnabled;
    public ArrayList<String> stores;
    public DeliveryInstructions deliveryInstructions;
    public DeliveryInstructions thankYouInstructions;
    public  DeliveryInstructions thankYouInstructionsDriveAndPick;
    public DeliveryInstructions thankYouInstructionsDineIn;
    public boolean isDefaultSelected;
    public boolean isForcedSelected;
    public boolean disabledCOD;
    public  boolean disabledEGV;
    public String errormsg;
    /**
     * Each instruction block holds a banner image, a header, a title, instruction lines, an
     * appearance, a label, know-more lines and a WidgetModel call to action.
     */
    public class DeliveryInstructions
    {
        public String bannerImg;
        public String header;
        public String title;
        public ArrayList<String> instructions;
        public Appearance appearance;
        public String  label;
        public ArrayList<String> knowMore;
        public WidgetModel cta;

    }
}
