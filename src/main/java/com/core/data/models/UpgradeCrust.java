/*
 * Serializable crust upgrade data made of a message, the crust id for the cart and a list of
 * crusts that cannot be upgraded.
 */
package com.core.data.models;

import java.io.Serializable;
import java.util.ArrayList;

public class UpgradeCrust implements Serializable{
    public String upgradeCrustMessage;
    public String updateCartCrustId;
    public ArrayList<String> nonUpgradableCrusts;
}
