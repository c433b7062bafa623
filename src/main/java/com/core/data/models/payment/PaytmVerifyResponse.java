/*
 * Verification response carrying an access token, its scope, the resource owner id and an expiry,
 * all as strings.
 */
package com.core.data.models.payment;

import com.core.data.models.BaseResponseModel;

import java.io.Serializable;

public class PaytmVerifyResponse extends BaseResponseModel implements Serializable {

    public String accessToken;
    public String scope;
    public String resourceOwnerId;
    public String expiresBy;
}
