/*
 * Receives either a submitted JSON payload with an add flag, or a cancel.
 */
package com.garrinor.interfaces;

import com.google.gson.JsonObject;

public interface CardDetailBottomSubmitListener {

    void onSubmit(JsonObject jsonObject, boolean isFromAdd);

    void cancel();

}
