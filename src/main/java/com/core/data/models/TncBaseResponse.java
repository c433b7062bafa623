/*
 * Response model that adds a list of strings to BaseResponseModel.
 */
package com.core.data.models;

import java.io.Serializable;
import java.util.ArrayList;

public class TncBaseResponse extends BaseResponseModel implements Serializable{
    public ArrayList<String> data;
}
