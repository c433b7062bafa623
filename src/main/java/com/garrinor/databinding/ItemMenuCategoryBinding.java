/*
 * Binds the item_menu_category layout: a CardView root with one required CustomTextView,
 * tv_category_name. The one-argument inflate delegates with no parent. The three-argument one
 * inflates unattached and adds the view by hand when asked. Both finish in bind.
 */
package com.garrinor.databinding;

import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import androidx.viewbinding.ViewBinding;

import com.garrinor.customviews.languagecustom.CustomTextView;

public final class ItemMenuCategoryBinding implements ViewBinding {
    public final CustomTextView tvCategoryName;
    public final CardView cardView;

    /**
     * The categoryTxt parameter is stored in tvCategoryName; no null check is made.
     */
    public ItemMenuCategoryBinding(CardView cardView, CustomTextView categoryTxt) {
        this.cardView = cardView;
        this.tvCategoryName = categoryTxt;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return cardView;
    }

    @NonNull
    public static ItemMenuCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMenuCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_menu_category, parent, false);
        if (attachToParent) {
            // addView is called on parent directly, so attachToParent true requires a non-null
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMenuCategoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_category_name;
            CustomTextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryName == null) {
                break missingId;
            }

            // The CardView cast follows the lookup, so a missing tv_category_name is reported
            // before a wrong root type could be.
            CardView root = (CardView) rootView;
            return new ItemMenuCategoryBinding(root, tvCategoryName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
