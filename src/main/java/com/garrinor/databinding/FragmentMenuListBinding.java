/*
 * Holds a RelativeLayout root together with a check box, a LinearLayout and a RecyclerView.
 * Instances come only from the public constructor, which stores the views it is given without
 * looking anything up or checking for null. getRoot returns the root that was passed in.
 */
package com.garrinor.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrinor.customviews.languagecustom.CustomCheckBox;

public final class FragmentMenuListBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final CustomCheckBox checkBox;

    public final LinearLayout container;

    public final RecyclerView menuList;

    public FragmentMenuListBinding(
            RelativeLayout rootView, CustomCheckBox checkBox, LinearLayout container,
            LayoutNoDataBinding noData, RecyclerView menuList
    ) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.container = container;
        this.menuList = menuList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
