/*
 * Shows delivery instructions as a checklist. The caller sets context and items, and optionally
 * clickListener. Each row shows its instruction text and a checked or empty checkbox according to
 * the item's isChecked flag. A tap only reports the row's position to clickListener, so changing
 * isChecked and rebinding the row is left to the caller.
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

import com.core.data.models.DeliveryInstructions;
import com.garrinor.R;
import com.garrinor.interfaces.RecyclerViewItemClickListener;

import java.util.ArrayList;

public class DeliveryInstructionsAdapter extends RecyclerView.Adapter<DeliveryInstructionsAdapter.MyViewHolder> {

    public Context context;
    public ArrayList<DeliveryInstructions> items;
    public RecyclerViewItemClickListener clickListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_instructions)
        ImageView ivInstuctions;
        @BindView(R.id.tv_instuctions)
        TextView tvInstuctions;

        /**
         * Views are bound after construction, in onCreateViewHolder.
         */
        public MyViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            holder.tvInstuctions.setText(items.get(position).instructions);

            if(items.get(position).isChecked) {
                holder.ivInstuctions.setImageResource(R.drawable.checkbox_select);
            }
            else {
                holder.ivInstuctions.setImageResource(R.drawable.checkbox);
            }

            // The listener keeps the position passed to this bind, not the holder's later adapter
            // position, and it is replaced each time the row is rebound. Taps do nothing when no
            // clickListener is set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    if(clickListener!=null)
                    {
                        clickListener.onItemClick(position);
                    }
                }});

        } catch (Exception e) {
            // Exceptions while binding, such as a null item, are printed, and the row is left as
            // far as it got.
            e.printStackTrace();
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.row_delivery_insturctions, parent, false);
        final MyViewHolder holder = new MyViewHolder(view);
        ButterKnife.bind(holder, view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
