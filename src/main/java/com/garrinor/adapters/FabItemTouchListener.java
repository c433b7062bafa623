/*
 * Tints a row's product image while it is being pressed, using colors resolved from the adapter's
 * activity. A down touch applies an orange multiply filter and a lift restores dark grey. Every
 * path returns false, so the touch is never consumed and the view's normal click handling still
 * runs.
 */
package com.garrinor.adapters;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import com.garrinor.R;

public final class FabItemTouchListener implements View.OnTouchListener {
    /**
     * Read only to reach its activity for color lookups.
     */
    public final FabItemListAdapter adapter;
    public final FabItemListAdapter.ViewHolder holder;

    public FabItemTouchListener(FabItemListAdapter fabItemListAdapter, FabItemListAdapter.ViewHolder order) {
        this.adapter = fabItemListAdapter;
        this.holder = order;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        FabItemListAdapter fabAdapter = adapter;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            holder.fabItemImage.setColorFilter(fabAdapter.activity.getColor(R.color.pop_dark_grey), PorterDuff.Mode.MULTIPLY);
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            holder.fabItemImage.setColorFilter(fabAdapter.activity.getColor(R.color.pop_orange), PorterDuff.Mode.MULTIPLY);
            return false;
        }
        return false;
    }
}
