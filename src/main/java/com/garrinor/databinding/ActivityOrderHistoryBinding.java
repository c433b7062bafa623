package com.garrinor.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrinor.customviews.languagecustom.CustomToolBar;

/**
 * Fields are final and assigned once in the constructor.
 */
public final class ActivityOrderHistoryBinding implements ViewBinding {

    public final ConstraintLayout container;

    public final RecyclerView orderList;

    public final CustomToolBar toolbar;

    /**
     * Only container, orderList and toolbar are kept as fields; the arguments are stored without
     * null checks.
     */
    public ActivityOrderHistoryBinding(
            ConstraintLayout rootView, ConstraintLayout container,
            LayoutNoDataBinding noData, RecyclerView orderList, CustomToolBar toolbar
    ) {
        this.container = container;
        this.orderList = orderList;
        this.toolbar = toolbar;
    }
}
