/*
 * Carries a signed-in user's profile together with the refresh, id and access tokens and a cart
 * id. Every field is a String, including phoneNumberVerified and cognitoLoggedin, so the code that
 * reads them has to interpret the text itself.
 */
package com.core.data.models.login;

import com.core.data.models.BaseResponseModel;

public class Attributes  extends BaseResponseModel {
    public String sub;
    public String userId;
    public String firstName;
    public String lastName;
    public String email;
    public String phoneNumberVerified;
    public String cognitoLoggedin;
    public String mobile;
    public String refreshToken;
    public String idToken;
    public String accessToken;
    public String cartId;
    public String frequency;
}
