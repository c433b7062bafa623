/*
 * Receives either a submitted JSON payload or a cancel, as two separate callbacks.
 */
package com.garrinor.interfaces;

import com.google.gson.JsonObject;

public interface PaymentBottomSheetSubmitButtonListener {
    void onSubmit(JsonObject jsonObject);

    void cancel();

}
