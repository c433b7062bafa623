/*
 * Binds the item_menu_size layout, made of a CardView root, a selection ImageView and a name
 * TextView. inflate produces the view without attaching, adds it when asked, and passes it to
 * bind. bind requires both children and throws with the resource name of the first one missing.
 */
package com.garrinor.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import androidx.viewbinding.ViewBinding;

public final class ItemMenuSizeBinding implements ViewBinding {
    public final CardView cardView;
    public final ImageView ivSelection;
    public final TextView tvName;

    /**
     * Order is card, image, text. imageView becomes ivSelection and textView becomes tvName, and
     * nothing is null-checked.
     */
    public ItemMenuSizeBinding(CardView cardView, ImageView imageView, TextView textView) {
        this.cardView = cardView;
        this.ivSelection = imageView;
        this.tvName = textView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return cardView;
    }

    @NonNull
    public static ItemMenuSizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMenuSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false and adding afterwards keeps the returned view as the
        // item root itself, which bind then casts to CardView; with true the inflater would return
        // the parent instead.
        View root = inflater.inflate(R.layout.item_menu_size, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMenuSizeBinding bind(@NonNull View rootView) {
        int id;
        // iv_selection is checked before tv_name, so when both are absent only iv_selection is
        // named in the exception.
        missingId: {
            id = R.id.iv_selection;
            ImageView ivSelection = ViewBindings.findChildViewById(rootView, id);
            if (ivSelection == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root cast follows both lookups, so a non-CardView root with both children
            // present fails with a ClassCastException instead.
            CardView root = (CardView) rootView;
            return new ItemMenuSizeBinding(root, ivSelection, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
