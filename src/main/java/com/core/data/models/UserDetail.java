/*
 * Serializable user profile made of names, email and mobile.
 */
package com.core.data.models;

import java.io.Serializable;

public class UserDetail implements Serializable {
    public String firstName;
    public String lastName;
    public String email;
    public String mobile;
}
