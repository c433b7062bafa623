/*
 * Attaches the views of one promo amount row to a PromoRemoveAmountListAdapter.ViewHolder by
 * finding each view by id in the row and casting it to the field's type.
 */
package com.garrinor.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrinor.R;

public class PromoRemoveAmountListAdapter$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public PromoRemoveAmountListAdapter$ViewHolder_ViewBinding(PromoRemoveAmountListAdapter.ViewHolder target, View source) {
        // If an id is absent from the row, findRequiredView throws, and castView throws if the
        // view has another type; the quoted field name appears in that error.
        target.tvAmount = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'"), R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvDots = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tv_dots, "field 'tvDots'"), R.id.tv_dots, "field 'tvDots'", TextView.class);
        target.tvLabel = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tv_label, "field 'tvLabel'"), R.id.tv_label, "field 'tvLabel'", TextView.class);
        target.rlAmount = (RelativeLayout) Utils.castView(Utils.findRequiredView(source, R.id.rl_amount, "field 'rlAmount'"), R.id.rl_amount, "field 'rlAmount'", RelativeLayout.class);
    }

    /**
     * Empty, so the holder's view fields stay set after unbinding.
     */
    @Override
    public void unbind() {
    }
}
