/*
 * Shows a list of Faq entries as expandable rows, each with a heading and a body text. Tapping the
 * heading toggles the body between visible and gone and swaps the heading's trailing arrow. The
 * caller sets the public context and items fields before the list is shown: context drives
 * inflation, and items gives the count and the texts. The expanded state is kept only in the row's
 * own view visibility, not per item, so a recycled row keeps whatever state it last had.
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

import com.core.data.models.Faq;
import com.garrinor.R;

import java.util.ArrayList;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.ViewHolder> {
    public Context context;
    public ArrayList<Faq> items;


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.faq_text)
        TextView mFaqText;
        @BindView(R.id.faq_heading)
        TextView mFaqHeading;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

    @Override
    public int getItemCount() {
        // items must be set before the list is laid out, since a null list throws here.
        return items.size();
    }

    @Override
    public final void onBindViewHolder(final ViewHolder holder, int position) {
        FaqAdapter.ViewHolder viewHolder = (FaqAdapter.ViewHolder) holder;
        // If the context, the list or the entry is null, setText is skipped and the recycled row
        // keeps its previous texts.
        if (context != null && items != null && items.get(position) != null) {
            viewHolder.mFaqText.setText(items.get(position).text);
            viewHolder.mFaqHeading.setText(items.get(position).title);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from((context));
        View itemView = inflater.inflate(R.layout.item_faq_layout, parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        // bind fills mFaqText and mFaqHeading, and the click listener below dereferences both, so
        // it must run first.
        ButterKnife.bind(holder, itemView);
        holder.mFaqHeading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a VISIBLE body becomes GONE with the down arrow, and a GONE or
                // INVISIBLE body becomes VISIBLE with the up arrow; the arrow sits at the end
                // edge, which is the left in right-to-left layouts.
                if(holder.mFaqText.getVisibility()== View.VISIBLE) {
                    holder.mFaqText.setVisibility(View.GONE);
                    holder.mFaqHeading.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.down_arrow,0);
                }else{
                    holder.mFaqText.setVisibility(View.VISIBLE);
                    holder.mFaqHeading.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.up_arrow,0);
                }

            }
        });
        return holder;
    }
}
