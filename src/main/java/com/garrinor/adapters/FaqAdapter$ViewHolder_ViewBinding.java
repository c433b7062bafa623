/*
 * Binds the two TextViews of a FAQ row holder to the views with matching ids in the row layout,
 * and clears them again on unbind. ButterKnife.bind(holder, view) finds this class by the holder's
 * class name. unbind may run only once, because it nulls the stored holder and a second call
 * throws.
 */
package com.garrinor.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrinor.R;

public class FaqAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null check in unbind relies on this to
   * detect a repeated call.
   */
  private FaqAdapter.ViewHolder target;

  @UiThread
  public FaqAdapter$ViewHolder_ViewBinding(FaqAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the source view, and castView throws if the
    // view is not a TextView, so a layout mismatch fails at bind time.
    target.mFaqText = Utils.castView(Utils.findRequiredView(source, R.id.faq_text, "field 'mFaqText'"), R.id.faq_text, "field 'mFaqText'", TextView.class);
    target.mFaqHeading = Utils.castView(Utils.findRequiredView(source, R.id.faq_heading, "field 'mFaqHeading'"), R.id.faq_heading, "field 'mFaqHeading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFaqText = null;
    target.mFaqHeading = null;
  }
}
