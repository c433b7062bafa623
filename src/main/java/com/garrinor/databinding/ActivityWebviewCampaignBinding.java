/*
 * Inflates or binds the campaign web page layout: a root ConstraintLayout with a custom toolbar, a
 * WebView and a bottom card that holds a text view. inflate builds the tree and passes it to bind.
 * bind finds toolbar, web_view, cv_bottom and tv_new_place_order in that order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomTextView;
import com.garrinor.customviews.languagecustom.CustomToolBar;

/**
 * The WebView field is the platform android.webkit.WebView; the footer card holds the call-to-action text.
 */
public final class ActivityWebviewCampaignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final CardView cvBottom;

  @NonNull
  public final CustomTextView tvNewPlaceOrder;

  /**
   * Private; bind is the only caller, and it has already found each view.
   */
  private ActivityWebviewCampaignBinding(@NonNull ConstraintLayout rootView, @NonNull CustomToolBar toolbar, @NonNull WebView webView, @NonNull CardView cvBottom, @NonNull CustomTextView tvNewPlaceOrder) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
    this.cvBottom = cvBottom;
    this.tvNewPlaceOrder = tvNewPlaceOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the addView below does it when asked, and it throws a
    // NullPointerException if parent is null in that case.
    View root = inflater.inflate(R.layout.activity_webview_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewCampaignBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the lookup that failed; if cv_bottom is absent, toolbar and web_view
    // were found and the message names cv_bottom.
    missingId: {
      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }
      id = R.id.cv_bottom;
      CardView cvBottom = ViewBindings.findChildViewById(rootView, id);
      if (cvBottom == null) {
        break missingId;
      }
      id = R.id.tv_new_place_order;
      CustomTextView tvNewPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPlaceOrder == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityWebviewCampaignBinding((ConstraintLayout) rootView, toolbar, webView, cvBottom, tvNewPlaceOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
