/*
 * Fills HeadingViewHolder.tvHeading with the TextView whose id is R.id.heading in the row view.
 * ButterKnife.bind finds this class by its name when onCreateViewHolder binds a heading holder.
 */
package com.garrinor.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrinor.R;

public class PaymentOptionNewAdapter$HeadingViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public PaymentOptionNewAdapter$HeadingViewHolder_ViewBinding(final PaymentOptionNewAdapter.HeadingViewHolder target,
      View source) {
    target.tvHeading = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.heading, "field 'tvHeading'"),
        R.id.heading, "field 'tvHeading'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
