/*
 * Shows a list of plain strings, one per row, in the item_tnc_layout row. The caller must set the
 * public context and items fields before use: context is used to inflate rows, and items gives the
 * count and each row's text.
 */
package com.garrinor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrinor.R;

import java.util.ArrayList;

public class HowItWorksAdapter extends RecyclerView.Adapter<HowItWorksAdapter.ViewHolder> {
    public Context context;
    public ArrayList<String> items;


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tnc_text)
        TextView mTnCText;
        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(final ViewHolder holder, int position) {
        HowItWorksAdapter.ViewHolder viewHolder = (HowItWorksAdapter.ViewHolder) holder;
        // A null string or a missing context skips setText, so the recycled row keeps its previous
        // text.
        if (context != null && items != null && items.get(position) != null) {
            viewHolder.mTnCText.setText(items.get(position));
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from((context));
        View itemView = inflater.inflate(R.layout.item_tnc_layout, parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        // Fills mTnCText before the holder is returned, so onBindViewHolder can use it on the
        // first bind.
        ButterKnife.bind(holder, itemView);
        return holder;
    }
}
