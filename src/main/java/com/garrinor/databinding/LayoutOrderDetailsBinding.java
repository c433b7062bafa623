/*
 * Binds a layout with a FrameLayout root, exposing two RecyclerViews and four CustomTextViews. It
 * has only bind, which walks thirteen required IDs in a fixed order. Six of them are kept; the
 * rest are only confirmed present. On the first absent ID the nesting falls through to a
 * NullPointerException naming that resource, and the root is cast only after every check passes.
 */
package com.garrinor.databinding;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomTextView;

public final class LayoutOrderDetailsBinding implements ViewBinding {
    /**
     * Private, unlike the child fields, and read through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;
    public final RecyclerView rvCalculations;
    public final RecyclerView rvOrderItems;
    public final CustomTextView tvDate;
    public final CustomTextView tvItemCount;
    public final CustomTextView tvOrderNum;
    public final CustomTextView tvPrice;

    /**
     * Public and stores arguments unchecked; the order is the root, then the fields in declaration
     * order.
     */
    public LayoutOrderDetailsBinding(FrameLayout rootView, RecyclerView rvCalculations, RecyclerView rvOrderItems, CustomTextView tvDate, CustomTextView tvItemCount, CustomTextView tvOrderNum, CustomTextView tvPrice) {
        this.rootView = rootView;
        this.rvCalculations = rvCalculations;
        this.rvOrderItems = rvOrderItems;
        this.tvDate = tvDate;
        this.tvItemCount = tvItemCount;
        this.tvOrderNum = tvOrderNum;
        this.tvPrice = tvPrice;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // The covariant return type gives callers the FrameLayout without a cast.
        return rootView;
    }

    public static LayoutOrderDetailsBinding bind(View view) {
        // i tracks the ID under test. If rv_order_items is missing, i was just set to it, and the
        // message ends with its full resource name after the two ConstraintLayouts and
        // rv_calculations have passed.
        int i = R.id.cv_order_details;
        // cv_order_details and cv_order_item_details are cast to ConstraintLayout only for the
        // check; a view with that ID of another type throws ClassCastException instead of the
        // missing-ID error.
        if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cv_order_details)) != null) {
            i = R.id.cv_order_item_details;
            if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cv_order_item_details)) != null) {
                i = R.id.rv_calculations;
                RecyclerView rvCalculations = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_calculations);
                if (rvCalculations != null) {
                    i = R.id.rv_order_items;
                    RecyclerView rvOrderItems = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_order_items);
                    if (rvOrderItems != null) {
                        i = R.id.tv_caption_qty_and_item;
                        // Both caption views are required but kept in no field.
                        if (((CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_caption_qty_and_item)) != null) {
                            i = R.id.tv_caption_total;
                            if (((CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_caption_total)) != null) {
                                i = R.id.tv_date;
                                CustomTextView tvDate = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_date);
                                if (tvDate != null) {
                                    i = R.id.tv_item_count;
                                    CustomTextView tvItemCount = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_item_count);
                                    if (tvItemCount != null) {
                                        i = R.id.tv_order_num;
                                        CustomTextView tvOrderNum = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_order_num);
                                        if (tvOrderNum != null) {
                                            i = R.id.tv_price;
                                            CustomTextView tvPrice = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_price);
                                            if (tvPrice != null) {
                                                i = R.id.view_1;
                                                // The three view_ IDs are checked with no cast, so
                                                // any view type satisfies them; they are required
                                                // but not stored.
                                                if (ViewBindings.findChildViewById(view, R.id.view_1) != null) {
                                                    i = R.id.view_dashed;
                                                    if (ViewBindings.findChildViewById(view, R.id.view_dashed) != null) {
                                                        i = R.id.view_vertical_1;
                                                        if (ViewBindings.findChildViewById(view, R.id.view_vertical_1) != null) {
                                                            // The root must be a FrameLayout
                                                            FrameLayout frameLayout = (FrameLayout) view;
                                                            // Reached only after all thirteen checks pass, so a
                                                            // returned binding never holds a null child.
                                                            return new LayoutOrderDetailsBinding(frameLayout, rvCalculations, rvOrderItems, tvDate, tvItemCount, tvOrderNum, tvPrice);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the int ID into its package:type/entry form so that the message
        // can be read.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
