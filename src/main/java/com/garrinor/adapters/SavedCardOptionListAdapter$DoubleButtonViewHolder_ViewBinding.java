/*
 * Wires the two-button consent row. It looks up the message, yes and no TextViews by id and stores
 * them in the holder's fields. Both buttons send their clicks to the holder's onViewClicked, which
 * tells them apart by view id. findRequiredView throws if an id is missing from the inflated
 * layout. unbind clears nothing, so the holder keeps its view references.
 */
package com.garrinor.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrinor.R;

public class SavedCardOptionListAdapter$DoubleButtonViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public SavedCardOptionListAdapter$DoubleButtonViewHolder_ViewBinding(final SavedCardOptionListAdapter.DoubleButtonViewHolder target,
      View source) {
    target.message = Utils.castView(Utils.findRequiredView(source, R.id.message, "field 'message'"), R.id.message, "field 'message'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onViewClicked'");
    target.btnYes = Utils.castView(view, R.id.btn_yes, "field 'btnYes'", TextView.class);
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // which guards against a double tap reporting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no, "field 'btnNo' and method 'onViewClicked'");
    target.btnNo = Utils.castView(view, R.id.btn_no, "field 'btnNo'", TextView.class);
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
