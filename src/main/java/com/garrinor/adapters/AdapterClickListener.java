/*
 * A single click handler shared by three kinds of list element. It picks its behaviour from the
 * type code given at construction and casts target to match: 0 means a menu category row, 1 means
 * a payment option row, and any other value means a saved card adapter. A category click checks
 * the row position, records analytics events and opens MenuActivity with the row's first link as
 * categoryId. A payment option click forwards the row position to the adapter's item listener, and
 * the default case shows a help bottom sheet.
 */
package com.garrinor.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.core.data.models.WidgetResponseData;
import com.nordano.NordaNoDataInitializer;
import com.nordano.amplitude.helper.AmpHomeEventsHelper;
import com.nordano.moengage.helper.MoEHomeEventsHelper;
import com.garrinor.activity.menu.MenuActivity;
import com.garrinor.bottomsheets.HelpBottomSheet;

import java.util.ArrayList;

public final class AdapterClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; target must be of the class that branch casts to, or the cast
     * throws ClassCastException.
     */
    public final int type;
    public final Object target;


    public AdapterClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                MenuCategoryViewAdapter.ViewHolder viewHolder = (MenuCategoryViewAdapter.ViewHolder) target;
                int position = viewHolder.getAdapterPosition();
                // getAdapterPosition returns NO_POSITION while the row is being removed or
                // rebound, and the size check keeps a stale position from indexing past the end of
                // items.
                if (position == RecyclerView.NO_POSITION
                        || position >= viewHolder.outerAdapter.items.size()) {
                    return;
                }

                ArrayList items = viewHolder.outerAdapter.items;
                Context context = viewHolder.outerAdapter.context;


                // Only rows with at least one link react; a row whose links is null or empty does
                // nothing on click.
                if (((WidgetResponseData) items.get(
                        viewHolder.getAdapterPosition())).links != null && !((WidgetResponseData) items.get(
                        viewHolder.getAdapterPosition())).links.isEmpty()) {
                    // The source is set before the loop so that each tracked event reports it.
                    NordaNoDataInitializer.setSource("Home Screen");
                    String strCategoryId = ((WidgetResponseData) items.get(
                            viewHolder.getAdapterPosition())).links.get(0).href;
                    try {
                        // Every row whose first link matches the clicked href, ignoring case, is
                        // tracked with its one-based position, so a match at k = 2 is reported as
                        // "3". A row with null or empty links throws here; the catch absorbs it,
                        // which skips the rest of the tracking and the widget event but not the
                        // navigation below.
                        for (int k=0; k<items.size(); k++) {
                            if (((WidgetResponseData) items.get(k)).links.get(0).href
                                    .equalsIgnoreCase(strCategoryId)) {
                                AmpHomeEventsHelper.trackExploreMenuClick(
                                        viewHolder.outerAdapter.context, NordaNoDataInitializer.source,
                                        String.valueOf(k + 1), ((WidgetResponseData) items.get(k)).title);

                            }
                        }
                        MoEHomeEventsHelper.trackWidgetClicked(context, viewHolder.outerAdapter.widgetModel);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs outside the try, so the menu screen opens even when tracking threw.
                    context.startActivity(new Intent(context, MenuActivity.class)
                            .putExtra("categoryId", ((WidgetResponseData) items.get(
                                    viewHolder.getAdapterPosition())).links.get(0).href));
                }


                break;
            case 1:
                PaymentOptionNewAdapter.MyViewHolder myViewHolder = (PaymentOptionNewAdapter.MyViewHolder) target;
                // The sub-item index passed along is always 0.
                myViewHolder.outerAdapter.itemClickListener.onSubItemClick(myViewHolder.getAdapterPosition(), 0);
                break;
            default:
                SavedCardAdapter adapter = (SavedCardAdapter) target;
                String tag = "HelpBottomSheet";
                final DialogFragment fragment = new HelpBottomSheet();
                Bundle b = new Bundle();
                HelpBottomSheet fragment1 = new HelpBottomSheet();
                fragment1.setArguments(b);
                // Uses the hosting activity's fragment manager, so adapter.context must be a
                // FragmentActivity.
                fragment.show(((FragmentActivity) adapter.context).getSupportFragmentManager(), tag);
                break;
        }
    }
}
