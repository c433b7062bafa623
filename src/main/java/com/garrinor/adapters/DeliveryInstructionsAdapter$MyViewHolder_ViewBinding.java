/*
 * Assigns the checkbox image and instruction text views of one delivery-instruction row to
 * DeliveryInstructionsAdapter.MyViewHolder. The adapter's onCreateViewHolder creates this binding.
 * A missing id or wrong view type makes ButterKnife fail with an error naming the field.
 */
package com.garrinor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrinor.R;

public class DeliveryInstructionsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public DeliveryInstructionsAdapter$MyViewHolder_ViewBinding(DeliveryInstructionsAdapter.MyViewHolder target,
      View source) {
    target.ivInstuctions = Utils.castView(Utils.findRequiredView(source, R.id.iv_instructions, "field 'ivInstuctions'"), R.id.iv_instructions, "field 'ivInstuctions'", ImageView.class);
    target.tvInstuctions = Utils.castView(Utils.findRequiredView(source, R.id.tv_instuctions, "field 'tvInstuctions'"), R.id.tv_instuctions, "field 'tvInstuctions'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
