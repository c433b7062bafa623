package com.garrinor.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrinor.customviews.languagecustom.CustomTextView;
import com.garrinor.customviews.languagecustom.CustomToolBar;

/**
 * Fields are final and assigned once in the constructor, so they never point to other views
 * afterwards.
 */
public final class ActivityFailedOrderBinding implements ViewBinding {

    public final ConstraintLayout container;

    public final CustomToolBar toolbar;

    public final CustomTextView titleText;

    public final CustomTextView messageText;

    /**
     * The view arguments after rootView are stored as given, with no null check, so a null
     * argument gives a null field.
     */
    public ActivityFailedOrderBinding(
            ConstraintLayout rootView, ConstraintLayout container, CustomToolBar toolbar,
            CustomTextView titleText, CustomTextView messageText
    ) {
        this.container = container;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
