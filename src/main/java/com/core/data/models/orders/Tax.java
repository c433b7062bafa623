/*
 * A tax label with its amount kept as text, unlike the float amounts held in an order.
 */
package com.core.data.models.orders;

import java.io.Serializable;

public class Tax implements Serializable {
    public String labelName ;
    public String amount ;
}
