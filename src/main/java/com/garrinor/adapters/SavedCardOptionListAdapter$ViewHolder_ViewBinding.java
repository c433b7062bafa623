/*
 * Fills the saved-card row holder with its six views: card-type icon, card number, selection
 * check, card container, card-type label and bank name. Each is found by id and cast to the
 * declared class, and a missing view or wrong type fails at bind time. No click listener is set
 * here, because the row click is attached in the holder's own constructor. unbind is empty, so the
 * fields stay assigned.
 */
package com.garrinor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrinor.R;

public class SavedCardOptionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public SavedCardOptionListAdapter$ViewHolder_ViewBinding(SavedCardOptionListAdapter.ViewHolder target,
      View source) {
    target.ivCardType = Utils.castView(Utils.findRequiredView(source, R.id.iv_card_type, "field 'ivCardType'"), R.id.iv_card_type, "field 'ivCardType'", ImageView.class);
    target.tvCardNumber = Utils.castView(Utils.findRequiredView(source, R.id.card_no, "field 'tvCardNumber'"), R.id.card_no, "field 'tvCardNumber'", TextView.class);
    target.ivSelection = Utils.castView(Utils.findRequiredView(source, R.id.iv_selection, "field 'ivSelection'"), R.id.iv_selection, "field 'ivSelection'", ImageView.class);
    // The container is bound as a CardView, and the adapter later replaces its layout params with
    // FrameLayout ones.
    target.cardLayout = Utils.castView(Utils.findRequiredView(source, R.id.card_layout, "field 'cardLayout'"), R.id.card_layout, "field 'cardLayout'", CardView.class);
    target.tvCardType = Utils.castView(Utils.findRequiredView(source, R.id.tv_card_type, "field 'tvCardType'"), R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.tvBankName = Utils.castView(Utils.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'"), R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
