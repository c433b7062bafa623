/*
 * Inflates or binds the menu-category bottom sheet. Its root ConstraintLayout is stored in the
 * container field, next to a close image and a RecyclerView. inflate builds the tree and calls
 * bind. bind finds iv_close, then rv_data, and throws a NullPointerException naming whichever one
 * is missing first.
 */
package com.garrinor.databinding;

import android.widget.ImageView;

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

public final class BottomsheetMenuCategoryBinding implements ViewBinding {

    public final ConstraintLayout container;

    public final ImageView ivClose;

    public final RecyclerView rvData;

    /**
     * The first argument becomes container, which getRoot returns, so it must be the layout's root
     * view.
     */
    public BottomsheetMenuCategoryBinding(
            ConstraintLayout rootView, ImageView closeImage, RecyclerView categoryList) {
        this.container = rootView;
        this.ivClose = closeImage;
        this.rvData = categoryList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return container;
    }

    @NonNull
    public static BottomsheetMenuCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomsheetMenuCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false; attaching happens below and throws a NullPointerException when
        // attachToParent is true but parent is null.
        View root = inflater.inflate(R.layout.bottomsheet_menu_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomsheetMenuCategoryBinding bind(@NonNull View rootView) {
        int id;
        // If rv_data is absent, iv_close was found first, id holds rv_data, and that name goes
        // into the exception.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rv_data;
            RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
            if (rvData == null) {
                break missingId;
            }

            // A ClassCastException is thrown here if the root is not a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) rootView;
            return new BottomsheetMenuCategoryBinding(root, ivClose, rvData);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
