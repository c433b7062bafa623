package com.garrinor.react;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import amazonpay.silentpay.APayError;
import amazonpay.silentpay.ProcessChargeResponse;

/**
 * Reads what the wallet hands back to AmazonPayActivity: the charge values in the intent that
 * reopens the screen, and the text of a wallet error for the stored error handling.
 */
final class ResponseProcessor {

    private ResponseProcessor() {
    }

    /**
     * A completed charge gives a ProcessChargeResponse of the intent's text extras (the screen's
     * own flags left out), an intent carrying an error gives an APayError, anything else null.
     * When a text view is given, it shows what was read.
     */
    static Object processIntentForTextView(Intent intent, TextView textView, String source) {
        Object response = null;
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            if (extras.getBoolean("IS_COMPLETED", false)) {
                Map<String, String> values = new HashMap<>();
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    if (value instanceof String && !key.equals("IS_COMPLETED") && !key.equals("IS_FROM_PAY")
                            && !key.equals("isSandbox")) {
                        values.put(key, (String) value);
                    }
                }
                if (!values.isEmpty()) {
                    response = new ProcessChargeResponse(values);
                }
            } else if (extras.containsKey("error")) {
                response = new APayError(extras.getString("errorType", "ERROR"), extras.getString("error"));
            }
        }
        if (textView != null && response != null) {
            textView.setText(response.toString());
        }
        return response;
    }

    /** The error as text, e.g. "NOT_LINKED: No Amazon Pay account is linked". */
    static String getErrorInfo(APayError error, String source) {
        return error == null ? null : error.toString();
    }
}
