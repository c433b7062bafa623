/*
 * Extends the base response with one alert slot for each of four screens or overlays; each slot
 * stays null unless it is set.
 */
package com.core.data.models.alerts;

import com.core.data.models.BaseResponseModel;

public class BaseAlertsResponse extends BaseResponseModel {
    public AlertResponseData Payment;
    public AlertResponseData Home;
    public AlertResponseData homeOverlayUrl;
    public AlertResponseData ThankYou;
}
