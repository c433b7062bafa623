/*
 * Holds one alert's message, header, image URL, appearance and call-to-action widget in public
 * fields that callers read directly.
 */
package com.core.data.models.alerts;

import com.core.data.models.WidgetModel;
import com.core.data.models.WidgetResponseData;

public class AlertResponseData {
    public String alertMessage;
    public WidgetResponseData.Appearance appearance;
    public String header;
    public String imageUrl;
    public WidgetModel cta;
}
