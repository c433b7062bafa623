/*
 * Response that wraps the list of top-level widget DataItem entries.
 */
package com.core.data.models.widget;

import com.core.data.models.BaseResponseModel;

import java.util.List;

public class WidgetResponseModelNew extends BaseResponseModel {

    public List<DataItem> data;
}
