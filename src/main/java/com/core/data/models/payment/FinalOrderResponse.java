/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.core.data.models.payment;

import java.io.Serializable;

public class FinalOrderResponse implements Serializable {

}
