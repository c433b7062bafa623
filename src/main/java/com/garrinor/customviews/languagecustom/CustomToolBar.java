/*
 * Toolbar whose title is passed through Util.translate, with the raw title used when that throws.
 */
package com.garrinor.customviews.languagecustom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.garrinor.utils.Util;

public class CustomToolBar  extends Toolbar {

     public CustomToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Null titles skip translation and go straight to the superclass, so clearing the title
        // never reaches the catch block.
        if (title == null) {
            super.setTitle(title);
            return;
        }
        String titleText = title.toString();
        try {
            super.setTitle(Util.translate(getContext(), titleText));
        } catch (Exception e) {
            super.setTitle(title);
            e.printStackTrace();
        }
    }
}
