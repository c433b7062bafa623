/*
 * Looks up the date text, the selection icon and the row container of one
 * AdvanceOrderDateTimeAdapter row and stores them on its ViewHolder. Each lookup is required, so a
 * row layout that lacks any of these ids fails at binding. Nothing is held afterwards, so unbind
 * has no work to do.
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

public class AdvanceOrderDateTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public AdvanceOrderDateTimeAdapter$ViewHolder_ViewBinding(AdvanceOrderDateTimeAdapter.ViewHolder target, View source) {
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    target.rlAdvanceDateTime = Utils.findRequiredViewAsType(source, R.id.rl_advance_date_time, "field 'rlAdvanceDateTime'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
