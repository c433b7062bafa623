/*
 * Binds the saved-card row. It assigns the banner, error-view, card-list and container views to
 * SavedCardViewHolder fields and wires the btn_no, btn_yes and btn_link_card_again buttons to the
 * holder's onViewClicked. ButterKnife.bind in the SavedCardViewHolder constructor finds this class
 * by name, so the fields are set before bindBanner or applySavedCardBanner touch them. A missing
 * id or a wrong widget type throws IllegalStateException while the holder is being built, which
 * surfaces from onCreateViewHolder.
 */
package com.garrinor.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrinor.R;

public class PaymentOptionNewAdapter$SavedCardViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public PaymentOptionNewAdapter$SavedCardViewHolder_ViewBinding(final PaymentOptionNewAdapter.SavedCardViewHolder target,
      View source) {
    target.paytmActionlayout = (CardView) Utils.castView(Utils.findRequiredView(source, R.id.paytm_action_layout,
        "field 'paytmActionlayout'"), R.id.paytm_action_layout, "field 'paytmActionlayout'", CardView.class);
    target.tvMessage = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.message, "field 'tvMessage'"),
        R.id.message, "field 'tvMessage'", TextView.class);
    target.paytmActionlayoutSingleButton = (CardView) Utils.castView(Utils.findRequiredView(source,
        R.id.paytm_action_layout_single_button, "field 'paytmActionlayoutSingleButton'"),
        R.id.paytm_action_layout_single_button, "field 'paytmActionlayoutSingleButton'", CardView.class);
    target.tvSingleButtonMessage = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.message_single_button,
        "field 'tvSingleButtonMessage'"), R.id.message_single_button, "field 'tvSingleButtonMessage'", TextView.class);
    target.paytmActionlayoutErrorView = (CardView) Utils.castView(Utils.findRequiredView(source,
        R.id.paytm_action_error_view, "field 'paytmActionlayoutErrorView'"), R.id.paytm_action_error_view,
        "field 'paytmActionlayoutErrorView'", CardView.class);
    target.rlSavedCard = (RelativeLayout) Utils.castView(Utils.findRequiredView(source, R.id.rl_saved_card,
        "field 'rlSavedCard'"), R.id.rl_saved_card, "field 'rlSavedCard'", RelativeLayout.class);
    target.rvSavedCards = (RecyclerView) Utils.castView(Utils.findRequiredView(source, R.id.rv_saved_cards,
        "field 'rvSavedCards'"), R.id.rv_saved_cards, "field 'rvSavedCards'", RecyclerView.class);
    target.rlSaveCardParrentLayout = (RelativeLayout) Utils.castView(Utils.findRequiredView(source,
        R.id.rl_saved_card_parrent, "field 'rlSaveCardParrentLayout'"), R.id.rl_saved_card_parrent,
        "field 'rlSaveCardParrentLayout'", RelativeLayout.class);
    // One local is reused for the three buttons, because each is looked up only to attach a
    // listener and the holder keeps no field for them.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'onViewClicked'");
    // DebouncingOnClickListener drops clicks that arrive before its re-enable runnable has run on
    // the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clickedView) {
        // onViewClicked branches on clickedView.getId(), which is why all three buttons can share
        // one handler.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_link_card_again, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Empty: the listeners and field references stay attached after unbind.
   */
  @Override
  public void unbind() {
  }
}
