/*
 * Butterknife-style binding for the saved-card sheet: the constructor finds each view by ID under
 * source, casts it to the field's type and stores it on the fragment. The submit, need-help and
 * back controls also get click listeners. Each of these listeners calls the same onViewClicked on
 * the fragment, passing the tapped view. The constructor must run on the UI thread, and only after
 * the layout holding these IDs has been inflated.
 */
package com.garrinor.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomTextInputLayout;
import com.garrinor.customviews.languagecustom.CustomTextView;

public class SavedCardBottomSheetFragment_ViewBinding implements Unbinder {

  @UiThread
  public SavedCardBottomSheetFragment_ViewBinding(SavedCardBottomSheetFragment target, View source) {
    // findRequiredView fails when the ID is absent and castView fails on a type mismatch; the
    // quoted description names the field in that error.
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCardType = Utils.castView(Utils.findRequiredView(source, R.id.iv_card_type, "field 'ivCardType'"), R.id.iv_card_type, "field 'ivCardType'", ImageView.class);
    target.tvCardNumber = Utils.castView(Utils.findRequiredView(source, R.id.tv_card_number, "field 'tvCardNumber'"), R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.etCvv = Utils.castView(Utils.findRequiredView(source, R.id.et_cvv, "field 'etCvv'"), R.id.et_cvv, "field 'etCvv'", EditText.class);
    target.tvInvalidCvv = Utils.castView(Utils.findRequiredView(source, R.id.tv_invalid_cvv, "field 'tvInvalidCvv'"), R.id.tv_invalid_cvv, "field 'tvInvalidCvv'", TextView.class);
    // The view local is reused for each clickable control, so every listener is set on exactly the
    // view just cast into its field.
    View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'tvBottomSubmit' and method 'onViewClicked'");
    target.tvBottomSubmit = Utils.castView(view, R.id.btn_submit, "field 'tvBottomSubmit'", CustomTextView.class);
    // Each listener keeps its own reference to the fragment, so the view holds on to the fragment
    // for as long as the listener stays set.
    view.setOnClickListener(new SavedCardSubmitClickListener(target));
    target.mBankName = Utils.castView(Utils.findRequiredView(source, R.id.tv_bank_name, "field 'mBankName'"), R.id.tv_bank_name, "field 'mBankName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_need_help, "field 'mNeedHelp' and method 'onViewClicked'");
    target.mNeedHelp = Utils.castView(view, R.id.tv_need_help, "field 'mNeedHelp'", TextView.class);
    view.setOnClickListener(new SavedCardNeedHelpClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mCrossButton' and method 'onViewClicked'");
    target.mCrossButton = Utils.castView(view, R.id.iv_back, "field 'mCrossButton'", ImageView.class);
    view.setOnClickListener(new SavedCardBackClickListener(target));
    target.mSubTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_sub_title, "field 'mSubTitle'"), R.id.tv_sub_title, "field 'mSubTitle'", TextView.class);
    target.inputLayoutCvv = Utils.castView(Utils.findRequiredView(source, R.id.input_layout_cvv, "field 'inputLayoutCvv'"), R.id.input_layout_cvv, "field 'inputLayoutCvv'", CustomTextInputLayout.class);
  }

  @Override
  public final void unbind() {
  }
}
