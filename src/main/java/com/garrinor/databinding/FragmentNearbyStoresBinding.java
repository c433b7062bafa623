package com.garrinor.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The only field is the store list.
 */
public final class FragmentNearbyStoresBinding implements ViewBinding {

    public final RecyclerView storeList;

    /**
     * storeList is stored as given, with no null check.
     */
    public FragmentNearbyStoresBinding(ConstraintLayout rootView, RecyclerView storeList) {
        this.storeList = storeList;
    }
}
