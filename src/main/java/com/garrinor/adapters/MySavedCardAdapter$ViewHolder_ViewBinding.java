/*
 * Connects a saved-card row holder to its views: the card-type image, the card number, the
 * card-type label, the bank name, and the iv_selection image held in tvDelete. Each is found by id
 * and cast to its widget class, and a missing or mistyped view throws at bind time. unbind nulls
 * all five fields and the stored holder, so it can run only once; a second call throws
 * IllegalStateException.
 */
package com.garrinor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrinor.R;

public class MySavedCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind's null check depends on this to
   * reject a second call.
   */
  private MySavedCardAdapter.ViewHolder target;

  @UiThread
  public MySavedCardAdapter$ViewHolder_ViewBinding(MySavedCardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Field-to-id pairs must match the adapter's @BindView declarations; tvDelete, for example, is
    // bound to R.id.iv_selection.
    target.ivCardType = Utils.castView(Utils.findRequiredView(source, R.id.iv_card_type, "field 'ivCardType'"), R.id.iv_card_type, "field 'ivCardType'", ImageView.class);
    target.tvCardNumber = Utils.castView(Utils.findRequiredView(source, R.id.card_no, "field 'tvCardNumber'"), R.id.card_no, "field 'tvCardNumber'", TextView.class);
    target.tvCardType = Utils.castView(Utils.findRequiredView(source, R.id.tv_card_type, "field 'tvCardType'"), R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.tvBankName = Utils.castView(Utils.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'"), R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvDelete = Utils.castView(Utils.findRequiredView(source, R.id.iv_selection, "field 'tvDelete'"), R.id.iv_selection, "field 'tvDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySavedCardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCardType = null;
    target.tvCardNumber = null;
    target.tvCardType = null;
    target.tvBankName = null;
    target.tvDelete = null;
  }
}
