/*
 * Inflates the offer terms bottom sheet and binds its views in a single step, with no separate
 * bind method. inflate casts the root, then requires iv_close, rv_payment_tnc, seprator,
 * tv_coupon_code and tv_coupon_title in that order, throwing a NullPointerException naming the
 * first one missing. getRoot returns the container field, which holds the inflated root.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomTextView;

public final class BottomsheetOfferTncBinding implements ViewBinding {

    public final ConstraintLayout container;

    public final ConstraintLayout contentLayout;

    public final ImageView closeImage;

    public final RecyclerView tncList;

    public final CustomTextView couponCodeText;

    public final CustomTextView couponTitleText;

    /**
     * Public and unchecked; arguments are stored in the order given, so callers must pass views of
     * the matching role.
     */
    public BottomsheetOfferTncBinding(
            ConstraintLayout container, ConstraintLayout contentLayout,
            ImageView closeImage, RecyclerView tncList, CustomTextView couponCodeText,
            CustomTextView couponTitleText
    ) {
        this.container = container;
        this.contentLayout = contentLayout;
        this.closeImage = closeImage;
        this.tncList = tncList;
        this.couponCodeText = couponCodeText;
        this.couponTitleText = couponTitleText;
    }

    public static BottomsheetOfferTncBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent only supplies layout params here; the result is never attached, so the caller
        // must add getRoot to a view tree itself.
        View root = inflater.inflate(R.layout.bottomsheet_offer_tnc, parent, false);

        int id;
        missingId:
        {
            // Both root fields get the same cast root, and the casts run before any lookup, so a
            // root that is not a ConstraintLayout fails with a ClassCastException before any
            // missing view is reported.
            ConstraintLayout container = (ConstraintLayout) root;
            ConstraintLayout contentLayout = (ConstraintLayout) root;
            id = R.id.iv_close;
            ImageView closeImage = ViewBindings.findChildViewById(root, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.rv_payment_tnc;
            RecyclerView tncList = ViewBindings.findChildViewById(root, id);
            if (tncList == null) {
                break missingId;
            }

            // This lookup is required like the others: a layout without the seprator id makes
            // inflate throw, even if all the other views exist.
            id = R.id.seprator;
            View separator = ViewBindings.findChildViewById(root, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.tv_coupon_code;
            CustomTextView couponCodeText = ViewBindings.findChildViewById(root, id);
            if (couponCodeText == null) {
                break missingId;
            }

            id = R.id.tv_coupon_title;
            CustomTextView couponTitleText = ViewBindings.findChildViewById(root, id);
            if (couponTitleText == null) {
                break missingId;
            }

            return new BottomsheetOfferTncBinding(
                    container, contentLayout, closeImage, tncList,
                    couponCodeText, couponTitleText);
        }
        // id is still the lookup that failed; for example, a missing tv_coupon_title is reported
        // only after the four earlier ids are found.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return container;
    }
}
