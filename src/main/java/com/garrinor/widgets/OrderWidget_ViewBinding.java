/*
 * Binds the views of an order widget's layout into fields of an OrderWidget, using ButterKnife's
 * helper utilities. The constructor looks up each required id in the given source view and stores
 * the result on the target. Text fields are type-checked by castView, while the order-status
 * marker views are stored as plain View. The layout must already be inflated into the source
 * before the constructor is called.
 */
package com.garrinor.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomTextView;

public class OrderWidget_ViewBinding implements Unbinder {

    /**
     * findRequiredView throws if an id is absent from the source, and castView throws if the found
     * view is not of the requested class; the quoted field names appear in those error messages.
     */
    @UiThread
    public OrderWidget_ViewBinding(OrderWidget target, View source) {
        target.orderId = Utils.castView(Utils.findRequiredView(source, R.id.tv_order_id, "field 'orderId'"), R.id.tv_order_id, "field 'orderId'", TextView.class);
        target.tvOrderDate = Utils.castView(Utils.findRequiredView(source, R.id.tv_order_date, "field 'tvOrderDate'"), R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
        target.tvAmount = Utils.castView(Utils.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'"), R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.mReOrderButton = Utils.castView(Utils.findRequiredView(source, R.id.tv_reorder, "field 'mReOrderButton'"), R.id.tv_reorder, "field 'mReOrderButton'", TextView.class);
        target.tvItems = Utils.castView(Utils.findRequiredView(source, R.id.tv_items, "field 'tvItems'"), R.id.tv_items, "field 'tvItems'", TextView.class);
        target.tvItems1 = Utils.castView(Utils.findRequiredView(source, R.id.tv_items1, "field 'tvItems1'"), R.id.tv_items1, "field 'tvItems1'", TextView.class);
        target.tvItems2 = Utils.castView(Utils.findRequiredView(source, R.id.tv_items2, "field 'tvItems2'"), R.id.tv_items2, "field 'tvItems2'", TextView.class);
        target.tvItemCount = Utils.castView(Utils.findRequiredView(source, R.id.tv_items_count, "field 'tvItemCount'"), R.id.tv_items_count, "field 'tvItemCount'", TextView.class);
        target.tvItem1Count = Utils.castView(Utils.findRequiredView(source, R.id.tv_items1_count, "field 'tvItem1Count'"), R.id.tv_items1_count, "field 'tvItem1Count'", TextView.class);
        target.tvItem2Count = Utils.castView(Utils.findRequiredView(source, R.id.tv_items2_count, "field 'tvItem2Count'"), R.id.tv_items2_count, "field 'tvItem2Count'", TextView.class);
        // The status marker views and the track container are not cast, so any View subclass in
        // the layout is accepted.
        target.v_baked = Utils.findRequiredView(source, R.id.v_baked, "field 'v_baked'");
        target.v_confirmed = Utils.findRequiredView(source, R.id.v_confirmed, "field 'v_confirmed'");
        target.v_dispatched = Utils.findRequiredView(source, R.id.v_dispatched, "field 'v_dispatched'");
        target.v_baked_left = Utils.findRequiredView(source, R.id.v_baked_left, "field 'v_baked_left'");
        target.v_delivered_left = Utils.findRequiredView(source, R.id.v_delivered_left, "field 'v_delivered_left'");
        target.v_dispatched_left = Utils.findRequiredView(source, R.id.v_dispatched_left, "field 'v_dispatched_left'");
        target.trackView = Utils.findRequiredView(source, R.id.track_view_items, "field 'trackView'");
        target.tv_trackorder_itens = Utils.castView(Utils.findRequiredView(source, R.id.tv_trackorder_items, "field 'tv_trackorder_itens'"), R.id.tv_trackorder_items, "field 'tv_trackorder_itens'", TextView.class);
        // This id must resolve to a CustomTextView, not just a TextView, or the cast check throws.
        target.tv_trackorder_id = Utils.castView(Utils.findRequiredView(source, R.id.tv_trackorder_id, "field 'tv_trackorder_id'"), R.id.tv_trackorder_id, "field 'tv_trackorder_id'", CustomTextView.class);
    }

    /**
     * Has an empty body, so the target keeps its bound view references after unbind is called.
     */
    @Override
    @CallSuper
    public void unbind() {

    }
}
