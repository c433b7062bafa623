/*
 * A text, a type and an image URL, held as the time-service guarantee of a tracked order.
 */
package com.core.data.models.orders;

import java.io.Serializable;

public class TimeService implements Serializable {
    public String text ;
    public String type ;
    public String imageUrl ;
}
