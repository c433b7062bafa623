/*
 * Text input layout whose hint goes through Util.translate, keeping the untranslated hint if that
 * call throws.
 */
package com.garrinor.customviews.languagecustom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.garrinor.utils.Util;

public class CustomTextInputLayout extends TextInputLayout {

    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setHint(@Nullable CharSequence hint) {
        // A null hint throws on toString, lands in the catch and is passed to the superclass as
        // null.
        try {
            String hintStr = hint.toString();
            super.setHint(Util.translate(getContext(), hintStr));
        } catch (Exception e) {
           super.setHint(hint);
           e.printStackTrace();
        }

    }
}
