/*
 * Shows a numbered list of contact-less delivery instructions. onCreateViewHolder inflates a row
 * and binds its views. onBindViewHolder writes the item text and its 1-based number and picks a
 * badge drawable by theme. In the light theme it may also recolour the text from the appearance
 * settings in the response. Any exception during binding is caught and printed, which leaves the
 * row partly set.
 */
package com.garrinor.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.core.data.models.ContactLessDeliveryResponse;
import com.core.utils.StringUtils;
import com.garrinor.R;

import java.util.ArrayList;

public class ContactInstructionsAdapter extends RecyclerView.Adapter<ContactInstructionsAdapter.ViewHolder> {
    public final Context context;
    public final ArrayList items;
    public final boolean isDarkTheme;
    public final ContactLessDeliveryResponse response;

    public ContactInstructionsAdapter(Context context, ArrayList items, boolean isDarkTheme, ContactLessDeliveryResponse response) {
        this.context = context;
        this.items = items;
        this.isDarkTheme =isDarkTheme;
        this.response =response;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_tnc)
        TextView tvTnc;
        @BindView(R.id.tv_count)
        TextView tvCount;

        /**
         * Does not bind views, so tvTnc and tvCount stay null until onCreateViewHolder calls
         * ButterKnife.bind.
         */
        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        try {


            // items is a raw list, so each element must be a CharSequence. Anything else throws
            // and is caught below.
            holder.tvTnc.setText((CharSequence) items.get(position));
            holder.tvCount.setText((position + 1) + "");
            // The default colour is set on every bind so that a recycled row doesn't keep a colour
            // parsed for an earlier row.
            holder.tvTnc.setTextColor(context.getColor(R.color.dom_black_new_text_color));
            if (isDarkTheme) {
                // The dark theme keeps the default list colour.
                holder.tvCount.setBackground(context.getDrawable(R.drawable.drawble_contact_black));
                return;
            } else {
                holder.tvCount.setBackground(context.getDrawable(R.drawable.drawable_contact_blue));
            }

            if(response==null){
                return;
            }
            if (response.deliveryInstructions.appearance != null)
                if (!StringUtils.isNullOrEmpty(response.deliveryInstructions.appearance.listColor)) {
                    // Color.parseColor accepts values such as #333333. An unparseable value
                    // throws, and the text keeps the default colour set above.
                    holder.tvTnc.setTextColor(Color.parseColor(response.deliveryInstructions.appearance.listColor));
                }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.row_contact_less, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        ButterKnife.bind(holder, view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
