/*
 * Wallet option with label, status, mode, id and offer text; subOptions nests further Wallet
 * entries and is null when absent.
 */
package com.core.data.models.payment;

import java.io.Serializable;
import java.util.ArrayList;

public class Wallet implements Serializable {

    public String label;
    public ArrayList<Wallet> subOptions;
    public String status;
    public String paymentMode;
    public String paymentId;
    public String offer;
    public String offerId;
}
