/*
 * Names a delivery order type together with its oloCode, posCode and deliveryTypeCode strings.
 */
package com.core.data.models.orders;

import java.io.Serializable;

public class DeliveryOrderType implements Serializable {
    public String name;
    public String oloCode;
    public String posCode;
    public String deliveryTypeCode;
}
