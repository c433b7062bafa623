package com.garrinor.databinding;

import android.webkit.WebView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrinor.customviews.languagecustom.CustomTextView;
import com.garrinor.customviews.languagecustom.CustomToolBar;

/**
 * The WebView field is the platform android.webkit.WebView; all fields are final and set once.
 */
public final class ActivityWebviewCampaignBinding implements ViewBinding {

    public final CardView card;

    public final CustomToolBar toolbar;

    public final CustomTextView titleText;

    public final WebView webView;

    /**
     * The view arguments after rootView are stored as given, with no null checks, so a null
     * argument gives a null field.
     */
    public ActivityWebviewCampaignBinding(
            ConstraintLayout rootView, CardView card, CustomToolBar toolbar,
            CustomTextView titleText, WebView webView
    ) {
        this.card = card;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.webView = webView;
    }
}
