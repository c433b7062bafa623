/*
 * Connects the views of one saved card row to a SavedCardAdapter.ViewHolder. It looks each view up
 * by id in the row, checks its type and stores it in the matching holder field. The watcher field
 * is not touched here, so it starts out null.
 */
package com.garrinor.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrinor.R;

public class SavedCardAdapter$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public SavedCardAdapter$ViewHolder_ViewBinding(SavedCardAdapter.ViewHolder target, View source) {
        // Each lookup throws if the id is missing from the row layout or the view has a different
        // class, and the quoted field name identifies the failing field.
        target.mCardNumber = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tv_card_number, "field 'mCardNumber'"), R.id.tv_card_number, "field 'mCardNumber'", TextView.class);
        target.mCardType = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.card_type, "field 'mCardType'"), R.id.card_type, "field 'mCardType'", ImageView.class);
        target.mCvv = (EditText) Utils.castView(Utils.findRequiredView(source, R.id.et_cvv, "field 'mCvv'"), R.id.et_cvv, "field 'mCvv'", EditText.class);
        target.mRadioButton = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.rd_btn, "field 'mRadioButton'"), R.id.rd_btn, "field 'mRadioButton'", ImageView.class);
        target.mCardLayout = (CardView) Utils.castView(Utils.findRequiredView(source, R.id.card_layout, "field 'mCardLayout'"), R.id.card_layout, "field 'mCardLayout'", CardView.class);
        target.mInvalidCvv = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tv_invalid_cvv, "field 'mInvalidCvv'"), R.id.tv_invalid_cvv, "field 'mInvalidCvv'", TextView.class);
        target.tvBankName = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'"), R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.llBankDetails = (RelativeLayout) Utils.castView(Utils.findRequiredView(source, R.id.ll_bank_details, "field 'llBankDetails'"), R.id.ll_bank_details, "field 'llBankDetails'", RelativeLayout.class);
        // The help text view gets its click listener in SavedCardAdapter.onBindViewHolder, not
        // here.
        target.mNeedHelp = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tv_need_help, "field 'mNeedHelp'"), R.id.tv_need_help, "field 'mNeedHelp'", TextView.class);
    }

    /**
     * Nothing is cleared, so the holder keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
