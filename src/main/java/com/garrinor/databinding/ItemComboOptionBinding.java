/*
 * Inflates or binds a combo option item: a root ConstraintLayout, held as container, with a nested
 * content layout, a RecyclerView of combo products and a heading text. inflate builds the tree and
 * calls bind. bind finds content_layout, rv_combo_products and tv_heading in order and throws a
 * NullPointerException naming the first one missing.
 */
package com.garrinor.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import androidx.viewbinding.ViewBinding;

import com.garrinor.customviews.languagecustom.CustomTextView;

public final class ItemComboOptionBinding implements ViewBinding {

    public final ConstraintLayout container;

    public final ConstraintLayout contentLayout;

    public final RecyclerView rvComboProducts;

    public final CustomTextView tvHeading;

    /**
     * Arguments map by position: optionList becomes rvComboProducts and titleText becomes
     * tvHeading, with no null checks.
     */
    public ItemComboOptionBinding(
            ConstraintLayout container, ConstraintLayout contentLayout,
            RecyclerView optionList, CustomTextView titleText
    ) {
        this.container = container;
        this.contentLayout = contentLayout;
        this.rvComboProducts = optionList;
        this.tvHeading = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return container;
    }

    @NonNull
    public static ItemComboOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemComboOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params; attaching happens below, and a null parent with
        // attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.item_combo_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemComboOptionBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id on the failed lookup; if tv_heading is missing, content_layout and
        // rv_combo_products were found and the message names tv_heading.
        missingId: {
            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.rv_combo_products;
            RecyclerView rvComboProducts = ViewBindings.findChildViewById(rootView, id);
            if (rvComboProducts == null) {
                break missingId;
            }

            id = R.id.tv_heading;
            CustomTextView tvHeading = ViewBindings.findChildViewById(rootView, id);
            if (tvHeading == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the item root is not a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) rootView;
            return new ItemComboOptionBinding(root, contentLayout, rvComboProducts, tvHeading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
