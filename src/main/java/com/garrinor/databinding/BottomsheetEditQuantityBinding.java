/*
 * Inflates or binds the edit-quantity bottom sheet and exposes its root ConstraintLayout, a title,
 * a close image, a LinearLayout, a RecyclerView of combo products and an update button. inflate
 * builds the tree and calls bind. bind checks five ids in order and throws a NullPointerException
 * naming the first one missing, so a binding returned by bind has no null fields.
 */
package com.garrinor.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;

import com.garrinor.customviews.languagecustom.CustomTextView;

/**
 * The root is a ConstraintLayout, while linBottom is a separate LinearLayout passed in on its own.
 */
public final class BottomsheetEditQuantityBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button btnUpdate;

    public final CustomTextView titleText;

    public final ImageView ivClose;

    public final LinearLayout linBottom;

    public final RecyclerView rvComboProducts;

    /**
     * Arguments map by position, not by name: the third goes to ivClose, the fourth to linBottom,
     * the fifth to rvComboProducts, and btnUpdate comes last although its field is declared first.
     * Callers building a binding by hand must keep this order.
     */
    public BottomsheetEditQuantityBinding(
            ConstraintLayout rootView, CustomTextView titleText, ImageView closeImage,
            LinearLayout container, RecyclerView itemList, Button btnUpdate
    ) {
        this.rootView = rootView;
        this.btnUpdate = btnUpdate;
        this.titleText = titleText;
        this.ivClose = closeImage;
        this.linBottom = container;
        this.rvComboProducts = itemList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomsheetEditQuantityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomsheetEditQuantityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated unattached; the addView below attaches when asked, and it throws a
        // NullPointerException if parent is null then.
        View root = inflater.inflate(R.layout.bottomsheet_edit_quantity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomsheetEditQuantityBinding bind(@NonNull View rootView) {
        int id;
        // The ids are tried as title_text, iv_close, lin_bottom, rv_combo_products, btn_update,
        // and a break leaves id on the one that failed; for example, a missing btn_update is
        // reported only after the other four are found.
        missingId: {
            id = R.id.title_text;
            CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.lin_bottom;
            LinearLayout linBottom = ViewBindings.findChildViewById(rootView, id);
            if (linBottom == null) {
                break missingId;
            }

            id = R.id.rv_combo_products;
            RecyclerView rvComboProducts = ViewBindings.findChildViewById(rootView, id);
            if (rvComboProducts == null) {
                break missingId;
            }

            id = R.id.btn_update;
            Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdate == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the root is not a ConstraintLayout; the
            // arguments that follow must keep the constructor's order.
            ConstraintLayout root = (ConstraintLayout) rootView;
            return new BottomsheetEditQuantityBinding(root, titleText, ivClose, linBottom, rvComboProducts, btnUpdate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
