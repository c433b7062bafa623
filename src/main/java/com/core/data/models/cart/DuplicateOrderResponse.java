/*
 * Extends the base response with a duplicate-order message, the previous order's id and a boxed
 * Boolean flag that is null when unset.
 */
package com.core.data.models.cart;

import com.core.data.models.BaseResponseModel;

public class DuplicateOrderResponse extends BaseResponseModel {

    public String duplicateOrderMessage;
    public Boolean duplicatePossibility;
    public LastOrderDetails lastOrderDetails;

    public class LastOrderDetails {
        public String id;
    }
}
