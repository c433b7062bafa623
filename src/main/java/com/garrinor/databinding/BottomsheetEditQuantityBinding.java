package com.garrinor.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrinor.customviews.languagecustom.CustomTextView;

/**
 * The root is a ConstraintLayout, while container is a separate LinearLayout passed in on its own.
 */
public final class BottomsheetEditQuantityBinding implements ViewBinding {

    public final CustomTextView titleText;

    public final ImageView closeImage;

    public final LinearLayout container;

    public final RecyclerView itemList;

    /**
     * The view arguments after rootView are stored as given, with no null checks, so a null
     * argument gives a null field.
     */
    public BottomsheetEditQuantityBinding(
            ConstraintLayout rootView, CustomTextView titleText, ImageView closeImage,
            LinearLayout container, RecyclerView itemList
    ) {
        this.titleText = titleText;
        this.closeImage = closeImage;
        this.container = container;
        this.itemList = itemList;
    }
}
