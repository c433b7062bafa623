/*
 * Check box whose setText passes every label through Util.translate; if that call or toString
 * throws, the untranslated text is shown instead and the stack trace is printed.
 */
package com.garrinor.customviews.languagecustom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.garrinor.utils.Util;

public class CustomCheckBox extends AppCompatCheckBox {

     public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setText(CharSequence text, TextView.BufferType type) {
        try {
            String textStr = text.toString();
             super.setText(Util.translate(getContext(), textStr), type);
        } catch (Exception e) {
            super.setText(text, type);
            e.printStackTrace();
        }

    }

}
