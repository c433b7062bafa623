package com.garrinor.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrinor.customviews.languagecustom.CustomToolBar;

/**
 * Fields are final and assigned once in the constructor.
 */
public final class ActivityUnConfirmedOrderBinding implements ViewBinding {

    public final ConstraintLayout container;

    public final CustomToolBar toolbar;

    public final TextView titleText;

    public final TextView messageText;

    /**
     * The view arguments after rootView are stored as given, with no null checks, so a null
     * argument gives a null field.
     */
    public ActivityUnConfirmedOrderBinding(
            ConstraintLayout rootView, ConstraintLayout container, CustomToolBar toolbar,
            TextView titleText, TextView messageText
    ) {
        this.container = container;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
