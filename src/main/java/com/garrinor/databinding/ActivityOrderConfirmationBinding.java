package com.garrinor.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

/**
 * The progress bar type comes from the dilatingdotsprogressbar library, so that library must stay
 * on the classpath.
 */
public final class ActivityOrderConfirmationBinding implements ViewBinding {

    public final DilatingDotsProgressBar progressBar;

    public final TextView titleText;

    public final TextView messageText;

    /**
     * The root is a RelativeLayout; the other arguments are stored without null checks.
     */
    public ActivityOrderConfirmationBinding(
            RelativeLayout rootView, DilatingDotsProgressBar progressBar, TextView titleText,
            TextView messageText
    ) {
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
