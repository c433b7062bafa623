/*
 * Response holding an Amazon Pay payload, an action string and a verified flag.
 */
package com.core.data.models.react;

import com.core.data.models.BaseResponseModel;

public class AmazonPayPayloadResponse extends BaseResponseModel {

    public String amazonPayload;
    public String action;
    public boolean verified;
}
