package com.garrinor.adapters;

import android.content.Context;

import com.garrinor.interfaces.RecyclerViewSubItemClickListener;

import java.util.ArrayList;

/**
 * The cart's item list. Rows are drawn by CartGroupableItemListAdapter; this adapter adds the
 * loading state: while isLoading is true no rows are shown, and refreshItems draws the list again
 * once the server cart has been applied to it.
 */
public class CartItemListAdapter extends CartGroupableItemListAdapter {

    public boolean isLoading = true;

    public CartItemListAdapter(Context context, ArrayList items, RecyclerViewSubItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return isLoading ? 0 : super.getItemCount();
    }
}
