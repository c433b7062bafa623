/*
 * Inflates or binds the FAQ bottom sheet: a root ConstraintLayout holding a nested container, a
 * close image and a RecyclerView. The inflate method takes a parent and an attach flag, builds the
 * tree and calls bind. bind looks up container, close_image and faq_list in order and throws a
 * NullPointerException naming the first one absent.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrinor.R;

public final class BottomsheetFaqBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    public final ConstraintLayout container;

    public final ImageView closeImage;

    public final RecyclerView faqList;

    /**
     * Public and unchecked; fields are guaranteed non-null only when the binding comes from bind.
     */
    public BottomsheetFaqBinding(
            ConstraintLayout rootView, ConstraintLayout container, ImageView closeImage,
            RecyclerView faqList
    ) {
        this.rootView = rootView;
        this.container = container;
        this.closeImage = closeImage;
        this.faqList = faqList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomsheetFaqBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is done by addView, which throws a
        // NullPointerException when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.bottomsheet_faq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomsheetFaqBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id on the id that failed; if faq_list is missing, container and
        // close_image were found and the message names faq_list.
        missingId: {
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.close_image;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.faq_list;
            RecyclerView faqList = ViewBindings.findChildViewById(rootView, id);
            if (faqList == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the root is not a ConstraintLayout.
            return new BottomsheetFaqBinding((ConstraintLayout) rootView, container, closeImage, faqList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
