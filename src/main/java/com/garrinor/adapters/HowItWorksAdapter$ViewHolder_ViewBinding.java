/*
 * Fills the single TextView field of a HowItWorksAdapter row holder with the view found by id when
 * ButterKnife.bind runs. unbind keeps no reference to the holder and leaves the field set.
 */
package com.garrinor.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrinor.R;

public class HowItWorksAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public HowItWorksAdapter$ViewHolder_ViewBinding(HowItWorksAdapter.ViewHolder target,
      View source) {
    target.mTnCText = Utils.castView(Utils.findRequiredView(source, R.id.tnc_text, "field 'mTnCText'"), R.id.tnc_text, "field 'mTnCText'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
