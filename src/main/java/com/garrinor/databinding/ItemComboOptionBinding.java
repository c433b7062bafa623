package com.garrinor.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrinor.customviews.languagecustom.CustomTextView;

/**
 * container and contentLayout are separate constructor arguments and may be different views.
 */
public final class ItemComboOptionBinding implements ViewBinding {

    public final ConstraintLayout container;

    public final ConstraintLayout contentLayout;

    public final RecyclerView optionList;

    public final CustomTextView titleText;

    /**
     * Arguments are stored as given, with no null checks, so a null argument gives a null field.
     */
    public ItemComboOptionBinding(
            ConstraintLayout container, ConstraintLayout contentLayout,
            RecyclerView optionList, CustomTextView titleText
    ) {
        this.container = container;
        this.contentLayout = contentLayout;
        this.optionList = optionList;
        this.titleText = titleText;
    }
}
