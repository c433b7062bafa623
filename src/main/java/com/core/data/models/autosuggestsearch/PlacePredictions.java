/*
 * Extends the base response with prediction and result lists and one single result, which the
 * constructor sets to null explicitly.
 */
package com.core.data.models.autosuggestsearch;

import com.core.data.models.BaseResponseModel;

import java.util.ArrayList;

public class PlacePredictions extends BaseResponseModel
{
    public PlacePredictions(){
         result = null;
    }

    public ArrayList<GooglePlaceItem> predictions;

    public ArrayList<GooglePlaceItem> results;

    public GooglePlaceItem result;
}
