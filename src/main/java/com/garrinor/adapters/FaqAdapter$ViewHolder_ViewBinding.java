package com.garrinor.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrinor.R;

/**
 * Each lookup requires the id to exist in the inflated row with this type; a missing or mismatched
 * view fails here rather than at first use.
 */
public class FaqAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public FaqAdapter$ViewHolder_ViewBinding(FaqAdapter.ViewHolder target, View source) {
    target.mFaqText = Utils.castView(Utils.findRequiredView(source, R.id.faq_text, "field 'mFaqText'"), R.id.faq_text, "field 'mFaqText'", TextView.class);
    target.mFaqHeading = Utils.castView(Utils.findRequiredView(source, R.id.faq_heading, "field 'mFaqHeading'"), R.id.faq_heading, "field 'mFaqHeading'", TextView.class);
  }
}
