/*
 * Lists menu categories, each row showing a remote image loaded with Glide, a title and a
 * food-type marker chosen from productType. Each holder binds its own views and installs an
 * AdapterClickListener on the whole row as soon as it is created, rather than on each bind. The
 * caller sets the public context and items fields before the list is shown; context is used for
 * image loading, and items gives the count and row data.
 */
package com.garrinor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.core.data.models.WidgetModel;
import com.core.data.models.WidgetResponseData;
import com.garrinor.R;
import com.garrinor.utils.Util;

import java.util.ArrayList;

public class MenuCategoryViewAdapter extends RecyclerView.Adapter<MenuCategoryViewAdapter.ViewHolder> {
    public Context context;
    public ArrayList<WidgetResponseData> items;
    public WidgetModel widgetModel;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public static final int defaultViewType = 0;
        /**
         * Lets code that only holds a holder reach the adapter instance that created it.
         */
        public final MenuCategoryViewAdapter outerAdapter = MenuCategoryViewAdapter.this;

        @BindView(R.id.iv_menu_category)
        ImageView ivMenuCategory;

        @BindView(R.id.iv_category)
        ImageView ivCategory;

        @BindView(R.id.tv_menu_items)
        TextView tvMenuItems;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means the fields are ready before onBindViewHolder first
            // runs.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new AdapterClickListener(this, 0));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The stored image path goes through Util.getCdnUrl before Glide loads it into the row,
        // and Glide.with(context) ties the request to the adapter's context.
        Glide.with(context).load(Util.getCdnUrl(context, items.get(position).imageUrl)).into(holder.ivMenuCategory);
        holder.tvMenuItems.setText(items.get(position).title);

        // productType 1 shows the veg marker, 2 sets the non-veg drawable but leaves the view
        // gone, and any other value hides it. Visibility is set on every path, so a recycled row
        // does not keep the previous item's marker.
        if (items.get(position).productType == 1) {
            // Veg
            holder.ivCategory.setVisibility(View.VISIBLE);
            holder.ivCategory.setImageResource(R.drawable.ic_food_veg);
        } else if (items.get(position).productType == 2) {
            // Non-Veg
            holder.ivCategory.setVisibility(View.GONE);
            holder.ivCategory.setImageResource(R.drawable.ic_food_non_veg);
        } else {
            holder.ivCategory.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.row_menu_category, parent, false);
        return new ViewHolder(v);
    }
}
