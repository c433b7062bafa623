// Stand-in for the Login with Amazon SDK (no registry serves it): a sign-in failure.
package com.amazon.identity.auth.device;

public class AuthError extends Exception {
    public enum ERROR_TYPE {
        ERROR_BAD_PARAM, ERROR_AUTHORIZATION
    }

    private final ERROR_TYPE type;

    public AuthError(String message, Throwable cause, ERROR_TYPE type) {
        super(message, cause);
        this.type = type;
    }

    public AuthError(String message, ERROR_TYPE type) {
        this(message, null, type);
    }

    public ERROR_TYPE getType() {
        return type;
    }
}
