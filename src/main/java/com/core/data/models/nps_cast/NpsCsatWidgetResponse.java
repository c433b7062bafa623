/*
 * Carries a rating widget for one order, with the user, event and widget ids, a title and type,
 * the npsZeroRating and npsTenRating strings, and the full OrderResponse.
 */
package com.core.data.models.nps_cast;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.orders.OrderResponse;

public class NpsCsatWidgetResponse extends BaseResponseModel {
    public String mobile;
    public String title;
    public String userId;
    public String type;
    public String orderId;
    public String eventId;
    public String homeWidgetId;

    public String npsZeroRating;
    public String npsTenRating;
    public OrderResponse order;
}
