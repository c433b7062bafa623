/*
 * Lists saved payment cards. Each row shows a formatted card number, a network logo derived from
 * the first six digits and the card scheme, a debit or credit label, and the issuing bank's name.
 * Tapping the icon in tvDelete reports the row's adapter position to the
 * RecyclerViewItemClickListener, if one was given. All binding runs inside one try block, so an
 * exception part-way leaves the later fields of that row unset and only prints a stack trace.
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

import com.core.data.models.payment.Cards;
import com.core.utils.StringUtils;
import com.garrinor.R;
import com.garrinor.interfaces.RecyclerViewItemClickListener;
import com.garrinor.utils.Util;

import java.util.ArrayList;

public class MySavedCardAdapter extends RecyclerView.Adapter<MySavedCardAdapter.ViewHolder> {

    public Context context;
    public ArrayList<Cards> items;
    public RecyclerViewItemClickListener listener;

    /**
     * The list is stored by reference, so later changes to it show up once the caller notifies the
     * adapter.
     */
    public MySavedCardAdapter(Context context, ArrayList<Cards> items, RecyclerViewItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_card_type)
        TextView tvCardType;

        @BindView(R.id.iv_card_type)
        ImageView ivCardType;

        @BindView(R.id.tv_bank_name)
        TextView tvBankName;

        @BindView(R.id.card_no)
        TextView tvCardNumber;

        @BindView(R.id.iv_selection)
        ImageView tvDelete;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder. getAdapterPosition is read at click time, so the index matches
            // the item's current place; it can be RecyclerView.NO_POSITION (-1) while the row is
            // being removed or updated.
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onItemClick(getAdapterPosition());
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        try {
            holder.tvDelete.setImageDrawable(context.getResources().getDrawable(R.drawable.cross_menu));
            holder.tvCardNumber.setText(Util.formatCardNumber(items.get(position).cardNumber));
            // A logo is chosen only for numbers longer than six characters; shorter ones keep
            // whatever logo the recycled view last showed. For "1234567890123456", the prefix
            // "123456" and cardScheme are passed to Util.getCardType.
            if (items.get(position).cardNumber.length() > 6) {
                String output = Util.getCardType(items.get(position).cardNumber.substring(0, 6),items.get(position).cardScheme);
                // Only the five exact strings below select a network logo; any other result,
                // including a different capitalisation, gets the generic card image.
                switch (output) {
                    case "Visa":
                        holder.ivCardType.setImageResource(R.drawable.ic_visa);
                        break;
                    case "MasterCard":
                        holder.ivCardType.setImageResource(R.drawable.mastercard_sc);
                        break;
                    case "MAESTRO":
                        holder.ivCardType.setImageResource(R.drawable.mestro_sc);
                        break;
                    case "AmEx":
                        holder.ivCardType.setImageResource(R.drawable.mx_sc);
                        break;
                    case "RUPAY":
                        holder.ivCardType.setImageResource(R.drawable.rupay_sc);
                        break;
                    default:
                        holder.ivCardType.setImageResource(R.drawable.default_card);
                        break;
                }
            }

            // cardType is matched by substring, with DEBIT checked first. For example,
            // "CREDIT_CARD" shows the credit label, and a value containing neither word is shown
            // as it is.
            if (items.get(position).cardType.contains("DEBIT")) {
                holder.tvCardType.setText(context.getString(R.string.text_debit_card));
            } else if (items.get(position).cardType.contains("CREDIT")) {
                holder.tvCardType.setText(context.getString(R.string.text_credit_card));
            } else {
                holder.tvCardType.setText(items.get(position).cardType);
            }
            // An empty name, or one already containing "Bank", is shown unchanged; otherwise "
            // Bank" is appended, so "Example" becomes "Example Bank".
            if (StringUtils.isEmpty(items.get(position).issuerDisplayName) || items.get(position).issuerDisplayName.contains("Bank")) {
                holder.tvBankName.setText(items.get(position).issuerDisplayName);
            } else {
                holder.tvBankName.setText(items.get(position).issuerDisplayName + " Bank");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the adapter's own context, so it must be set through the
        // constructor before the first row is created.
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.row_saved_card_payment_option, parent, false);
        return new ViewHolder(itemView);
    }

}
