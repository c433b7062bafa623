/*
 * Wires the single-button banner row. It stores the message TextView and the link-again button in
 * the holder and sends button clicks to onViewClicked through a debouncing listener. A missing id
 * throws during binding, and unbind leaves the fields set.
 */
package com.garrinor.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrinor.R;

/**
 * Created by ButterKnife.bind when a SingleButtonViewHolder is constructed.
 */
public class SavedCardOptionListAdapter$SingleButtonViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public SavedCardOptionListAdapter$SingleButtonViewHolder_ViewBinding(final SavedCardOptionListAdapter.SingleButtonViewHolder target,
      View source) {
    target.tvMessageSingleButton = Utils.castView(Utils.findRequiredView(source, R.id.message_single_button, "field 'tvMessageSingleButton'"), R.id.message_single_button, "field 'tvMessageSingleButton'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_link_card_again, "field 'tvLinkYourCard' and method 'onViewClicked'");
    target.tvLinkYourCard = Utils.castView(view, R.id.btn_link_card_again, "field 'tvLinkYourCard'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
