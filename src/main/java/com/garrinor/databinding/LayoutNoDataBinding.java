/*
 * Binds a layout with a RelativeLayout root, an ImageView and three CustomTextViews, all required.
 * It offers only bind, so the layout is inflated elsewhere. bind checks the four IDs in order and
 * throws naming the first one absent.
 */
package com.garrinor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomTextView;

public final class LayoutNoDataBinding implements ViewBinding {
    public final ImageView noDataIcon;
    public final RelativeLayout root;
    public final CustomTextView tvAdd;
    public final CustomTextView tvDataDesc;
    public final CustomTextView tvNoData;

    /**
     * Takes the icon before the root, following field order; every value is stored unchecked.
     */
    public LayoutNoDataBinding(ImageView imageView, RelativeLayout relativeLayout, CustomTextView tvAdd, CustomTextView tvDataDesc, CustomTextView tvNoData) {
        this.noDataIcon = imageView;
        this.root = relativeLayout;
        this.tvAdd = tvAdd;
        this.tvDataDesc = tvDataDesc;
        this.tvNoData = tvNoData;
    }

    public static LayoutNoDataBinding bind(View view) {
        // i is updated before each lookup so the final throw can report the missing ID; for
        // example, tv_data_desc is named when the icon and tv_add exist but it does not.
        int i = R.id.iv_no_data_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_no_data_icon);
        if (imageView != null) {
            // The root is cast as soon as the icon is found, so a root other than a RelativeLayout
            // fails with ClassCastException before the remaining IDs are checked.
            RelativeLayout relativeLayout = (RelativeLayout) view;
            i = R.id.tv_add;
            CustomTextView tvAdd = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_add);
            if (tvAdd != null) {
                i = R.id.tv_data_desc;
                CustomTextView tvDataDesc = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_data_desc);
                if (tvDataDesc != null) {
                    i = R.id.tv_no_data;
                    CustomTextView tvNoData = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_no_data);
                    if (tvNoData != null) {
                        return new LayoutNoDataBinding(imageView, relativeLayout, tvAdd, tvDataDesc, tvNoData);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
