/*
 * Groups offers into applicable, non-applicable and personalized sets, each with a title, a
 * subtitle and a list of OffersResponseData.
 */
package com.core.data.models;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseOffersModel extends BaseResponseModel {
    public OfferData applicable;
    public OfferData nonApplicable;
    public OfferData personalized;

   public class OfferData implements Serializable {
        public String title;
        public String subTitle;
        public ArrayList<OffersResponseData> data;
    }
}
