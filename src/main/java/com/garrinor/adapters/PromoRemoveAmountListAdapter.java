/*
 * Shows an amount breakdown, one row per entry, inside a RecyclerView. onCreateViewHolder inflates
 * a row and binds its views through ButterKnife. onBindViewHolder then fills the label and a
 * currency amount from the list entry at that position, marking discount entries with a minus sign
 * and a different colour. The list and context passed to the constructor are shared by every bind
 * call.
 */
package com.garrinor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.core.data.models.payment.PaymentWebResponse.RemovePromoPayload;
import com.garrinor.R;

import java.util.ArrayList;

public class PromoRemoveAmountListAdapter extends RecyclerView.Adapter<PromoRemoveAmountListAdapter.ViewHolder> {
    public final Context context;
    /**
     * Raw list whose entries are each cast to RemovePromoPayload.AmountBreakUp at bind time, so an
     * entry of another type throws ClassCastException when its row is shown.
     */
    public final ArrayList items;


    public PromoRemoveAmountListAdapter(Context context,
                                        ArrayList items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public void onBindViewHolder(final ViewHolder myViewHolder, final int position) {
        // With a null context nothing is written, so a recycled row keeps the text and colours of
        // the entry it showed before.
        if (context != null) {
            myViewHolder.tvLabel.setText(((RemovePromoPayload.AmountBreakUp) items.get(position)).label);
            // Discount entries get a leading minus and the green colour, so a value of 50 reads
            // "-", then the rupees string, a space and 50; other entries have no minus and the
            // default text colour.
            if (((RemovePromoPayload.AmountBreakUp) items.get(position)).asDiscount) {
                myViewHolder.tvAmount.setTextColor(context.getColor(R.color.dom_green));
                myViewHolder.tvAmount.setText("-" + context.getResources().getString(R.string.rupees) + " " + ((RemovePromoPayload.AmountBreakUp) items.get(position)).value);
            } else {
                myViewHolder.tvAmount.setTextColor(context.getColor(R.color.dom_default_text_color));
                myViewHolder.tvAmount.setText(context.getResources().getString(R.string.rupees) + " " + ((RemovePromoPayload.AmountBreakUp) items.get(position)).value);
            }

            // Both branches apply the same regular font to all three text views, so the last row
            // currently looks like every other row.
            if (position == items.size() - 1) {

                myViewHolder.tvAmount.setTypeface(ResourcesCompat.getFont(context, R.font.chicken_sans_regular));
                myViewHolder.tvDots.setTypeface(ResourcesCompat.getFont(context, R.font.chicken_sans_regular));
                myViewHolder.tvLabel.setTypeface(ResourcesCompat.getFont(context, R.font.chicken_sans_regular));
            } else {

                myViewHolder.tvAmount.setTypeface(ResourcesCompat.getFont(context, R.font.chicken_sans_regular));
                myViewHolder.tvDots.setTypeface(ResourcesCompat.getFont(context, R.font.chicken_sans_regular));
                myViewHolder.tvLabel.setTypeface(ResourcesCompat.getFont(context, R.font.chicken_sans_regular));
            }


        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PromoRemoveAmountListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent for layout params but does not attach, since RecyclerView adds the row
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_promo_remove_amount, parent, false);
        ViewHolder myViewHolder = new ViewHolder(view);
        // Fills the @BindView fields; without it onBindViewHolder would find them null.
        ButterKnife.bind(myViewHolder, view);
        return myViewHolder;
    }

    /**
     * Holds the row's views, filled by ButterKnife.bind in onCreateViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.rl_amount)
        RelativeLayout rlAmount;
        @BindView(R.id.tv_dots)
        TextView tvDots;
        @BindView(R.id.tv_label)
        TextView tvLabel;

        public ViewHolder(View view) {
            super(view);
        }

    }
}
