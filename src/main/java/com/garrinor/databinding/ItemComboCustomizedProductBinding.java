package com.garrinor.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrinor.customviews.languagecustom.CustomTextView;

/**
 * The root view is kept as container.
 */
public final class ItemComboCustomizedProductBinding implements ViewBinding {

    public final ConstraintLayout container;

    public final CustomTextView nameText;

    /**
     * Arguments are stored as given, with no null checks.
     */
    public ItemComboCustomizedProductBinding(
            ConstraintLayout container, CustomTextView nameText
    ) {
        this.container = container;
        this.nameText = nameText;
    }
}
