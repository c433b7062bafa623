/*
 * Inflates or binds a combo product row whose root ConstraintLayout is stored in the container
 * field, alongside one required name text view. inflate builds the tree and passes it to bind.
 * bind looks up tv_name and throws a NullPointerException with its resource name if the view is
 * missing.
 */
package com.garrinor.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import androidx.viewbinding.ViewBinding;

import com.garrinor.customviews.languagecustom.CustomTextView;

public final class ItemComboCustomizedProductBinding implements ViewBinding {

    public final ConstraintLayout container;

    public final CustomTextView tvName;

    /**
     * nameText is stored as tvName; the first argument becomes container, which getRoot returns,
     * so it should be the row's root.
     */
    public ItemComboCustomizedProductBinding(
            ConstraintLayout container, CustomTextView nameText
    ) {
        this.container = container;
        this.tvName = nameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return container;
    }

    @NonNull
    public static ItemComboCustomizedProductBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemComboCustomizedProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached; when attachToParent is true, parent must be non-null or addView
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_combo_customized_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemComboCustomizedProductBinding bind(@NonNull View rootView) {
        int id;
        // There is a single lookup, so a break here always means tv_name is missing.
        missingId: {
            id = R.id.tv_name;
            CustomTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the row root is not a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) rootView;
            return new ItemComboCustomizedProductBinding(root, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
