package com.garrinor.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Unlike the sibling bindings, container is not a separate view here.
 */
public final class BottomsheetMenuCategoryBinding implements ViewBinding {

    public final ConstraintLayout container;

    public final ImageView closeImage;

    public final RecyclerView categoryList;

    public BottomsheetMenuCategoryBinding(
            ConstraintLayout rootView, ImageView closeImage, RecyclerView categoryList) {
        // The root view itself becomes container, so both refer to one object.
        this.container = rootView;
        this.closeImage = closeImage;
        this.categoryList = categoryList;
    }
}
