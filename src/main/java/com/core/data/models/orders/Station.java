/*
 * A station with id, name, code, phone, coordinates as doubles, an address and a delivery type
 * code.
 */
package com.core.data.models.orders;

import java.io.Serializable;

public class Station implements Serializable {
    public int id;
    public String name;
    public String code;
    public String phone;
    public double latitude;
    public double longitude;
    public String address;

    public String deliveryTypeCode;
}
