package com.garrinor.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The container field is a separate ConstraintLayout argument, not the rootView.
 */
public final class BottomsheetFaqBinding implements ViewBinding {

    public final ConstraintLayout container;

    public final ImageView closeImage;

    public final RecyclerView faqList;

    /**
     * The arguments after rootView are stored without null checks.
     */
    public BottomsheetFaqBinding(
            ConstraintLayout rootView, ConstraintLayout container, ImageView closeImage,
            RecyclerView faqList
    ) {
        this.container = container;
        this.closeImage = closeImage;
        this.faqList = faqList;
    }
}
