/*
 * Saved cards response: an action string, the list of cards, and a banner with a message and an
 * otpFlowRequired flag.
 */
package com.core.data.models.payment;

import com.core.data.models.BaseResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class SavedCardBaseResponse extends BaseResponseModel implements Serializable {

    public String action;
    public ArrayList<Cards> cards;
    public Banner banner;

    /**
     * Inside this class, the name Banner refers to this inner class and hides the package's
     * top-level Banner.
     */
    public class Banner implements Serializable {

        public String message;
        public boolean otpFlowRequired;
    }
}
