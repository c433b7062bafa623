/*
 * Wraps a login reply: the user's id, the credentials, the profile attributes and an error
 * message.
 */
package com.core.data.models.login;

import com.core.data.models.BaseResponseModel;

public class BaseLoginResponse extends BaseResponseModel {
    public String cognitoId;
    public Credentials credentials;
    public Attributes attributes;
    public String errorMessage;
}
