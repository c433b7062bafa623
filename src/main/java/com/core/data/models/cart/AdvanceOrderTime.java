/*
 * Extends the base response with a list of day entries; each entry carries start, end and
 * converted times as longs and a selection flag that starts false.
 */
package com.core.data.models.cart;

import com.core.data.models.BaseResponseModel;

import java.util.ArrayList;

public class AdvanceOrderTime extends BaseResponseModel {
    public ArrayList<Data> data;

    public class Data {
        public String day;
        public long conVertedTime;
        public long startTime;
        public long endTime;
        public boolean isSelected=false;
    }
}
