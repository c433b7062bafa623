/*
 * Looks up each widget of a plain payment row by id inside the row view and assigns it to the
 * matching MyViewHolder field, so the adapter's bind code can use the widgets directly.
 * ButterKnife.bind, called from the MyViewHolder constructor, finds this class by name and runs
 * its constructor once per inflated row. findRequiredView throws IllegalStateException naming the
 * field when an id is missing from the layout, and castView throws when the found view has another
 * type.
 */
package com.garrinor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrinor.R;

public class PaymentOptionNewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public PaymentOptionNewAdapter$MyViewHolder_ViewBinding(final PaymentOptionNewAdapter.MyViewHolder target,
      View source) {
    target.ivSelection = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.iv_selection, "field 'ivSelection'"),
        R.id.iv_selection, "field 'ivSelection'", ImageView.class);
    target.ivLogo = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'"),
        R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvPaymentName = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tv_payment_name, "field 'tvPaymentName'"),
        R.id.tv_payment_name, "field 'tvPaymentName'", TextView.class);
    target.tvLinkStatus = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tv_link_status, "field 'tvLinkStatus'"),
        R.id.tv_link_status, "field 'tvLinkStatus'", TextView.class);
    target.llPaymentName = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.ll_payment_name, "field 'llPaymentName'"),
        R.id.ll_payment_name, "field 'llPaymentName'", LinearLayout.class);
    target.tvOfferDesc = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tv_offer_desc, "field 'tvOfferDesc'"),
        R.id.tv_offer_desc, "field 'tvOfferDesc'", TextView.class);
    target.tvTnc = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tv_tnc, "field 'tvTnc'"),
        R.id.tv_tnc, "field 'tvTnc'", TextView.class);
    // rlPayment gets the row click listener in MyViewHolder and is dimmed to alpha 0.3 when the
    // option is unavailable.
    target.rlPayment = (RelativeLayout) Utils.castView(Utils.findRequiredView(source, R.id.rl_payment, "field 'rlPayment'"),
        R.id.rl_payment, "field 'rlPayment'", RelativeLayout.class);
    target.llPayment = (CardView) Utils.castView(Utils.findRequiredView(source, R.id.ll_payment, "field 'llPayment'"),
        R.id.ll_payment, "field 'llPayment'", CardView.class);
    // seprator is typed as a plain View, so no cast is needed; the adapter only toggles its
    // visibility.
    target.seprator = Utils.findRequiredView(source, R.id.seprator, "field 'seprator'");
  }

  /**
   * Leaves the target's fields set; nothing is released here.
   */
  @Override
  public void unbind() {
  }
}
