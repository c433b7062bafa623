/*
 * Assigns the instruction text and number views of one contact-less instruction row to
 * ContactInstructionsAdapter.ViewHolder. ButterKnife fails with an error naming the field if
 * either id is missing or has another type. The adapter creates this binding in
 * onCreateViewHolder.
 */
package com.garrinor.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrinor.R;

public class ContactInstructionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public ContactInstructionsAdapter$ViewHolder_ViewBinding(ContactInstructionsAdapter.ViewHolder target,
      View source) {
    target.tvTnc = Utils.castView(Utils.findRequiredView(source, R.id.tv_tnc, "field 'tvTnc'"), R.id.tv_tnc, "field 'tvTnc'", TextView.class);
    target.tvCount = Utils.castView(Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
