/*
 * Looks up the seven views of one cart-calculation row (the label, sub-label, amount,
 * struck-through amount, row container, expand triangle and separator) and stores them on
 * CartCalculationAdapter's ViewHolder. Every lookup is required, so a layout that lacks one of the
 * ids fails at binding. The separator is bound as a plain View because only its visibility is ever
 * changed. Nothing is kept afterwards, so unbind is empty.
 */
package com.garrinor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrinor.R;

public class CartCalculationAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public CartCalculationAdapter$ViewHolder_ViewBinding(CartCalculationAdapter.ViewHolder target, View source) {
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.rlAmount = Utils.findRequiredViewAsType(source, R.id.rl_amount, "field 'rlAmount'", RelativeLayout.class);
    target.ivTriangle = Utils.findRequiredViewAsType(source, R.id.iv_triangle, "field 'ivTriangle'", ImageView.class);
    target.mSeprator = Utils.findRequiredView(source, R.id.seprator, "field 'mSeprator'");
    target.tvTvStrikeAmount = Utils.findRequiredViewAsType(source, R.id.tv_strike_amount, "field 'tvTvStrikeAmount'", TextView.class);
    target.tvSubLabel = Utils.findRequiredViewAsType(source, R.id.tv_sub_label, "field 'tvSubLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
