// Stand-in for the Login with Amazon SDK (no registry serves it): an interactive sign-in request.
package com.amazon.identity.auth.device.api.authorization;

public class AuthorizeRequest {
}
