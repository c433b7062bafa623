/*
 * Lists saved payment cards in a RecyclerView and lets the user pick at most one and type its CVV.
 * Each bind rebuilds the row from the Cards entry: the formatted number, a brand icon chosen from
 * the number prefix and scheme, a bank and card type label, and the selection and CVV state. Taps
 * on the card or its radio icon change the isSelected flags across the whole list, rebind every
 * row and then report the position and new state to the listener. The CVV watcher writes typed
 * text back into the Cards entry, so the list holds the user's input between binds.
 */
package com.garrinor.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.core.data.models.payment.Cards;
import com.core.utils.StringUtils;
import com.garrinor.R;
import com.garrinor.utils.Util;

import java.util.ArrayList;

/**
 * There is no constructor; callers assign context, listener and items directly before the adapter
 * is used, since getItemCount, onCreateViewHolder and the click handlers all read them.
 */
public class SavedCardAdapter extends RecyclerView.Adapter<SavedCardAdapter.ViewHolder> {
    public Context context;
    public OnItemClickListner listener;
    public ArrayList items;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ViewHolder viewHolder = holder;
        // New params on each bind, so a recycled row never keeps the margin of its old position.
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final Context context = this.context;
        final ArrayList cards = items;
        // Rows get a right margin except the last one; with three cards, positions 0 and 1 get
        // margin12 and position 2 gets none. A single card is position 0, so it still gets the
        // margin.
        if (position == 0) {
            params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.margin12);
        } else if (position > 0 && position < cards.size() - 1) {
            params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.margin12);
        }
        viewHolder.mCardLayout.setLayoutParams(params);

        viewHolder.mCardNumber.setText(Util.formatCardNumber(((Cards) cards.get(position)).cardNumber));
        // Only numbers longer than 6 characters are looked up: the first 6 and the scheme go to
        // Util.getCardType, and any result other than the five names below, or a shorter number,
        // shows the default icon.
        if (((Cards) cards.get(position)).cardNumber.length() > 6) {
            CharSequence charSequence = ((Cards) cards.get(position)).cardNumber.substring(0, 6);
            String str = ((Cards) cards.get(position)).cardScheme;
            String cardType = Util.getCardType(charSequence.toString(), str);
            switch (cardType) {
                case "RUPAY":
                    viewHolder.mCardType.setImageResource(R.drawable.rupay_sc);
                    break;
                case "Visa":
                    viewHolder.mCardType.setImageResource(R.drawable.ic_visa);
                    break;
                case "AmEx":
                    viewHolder.mCardType.setImageResource(R.drawable.mx_sc);
                    break;
                case "MasterCard":
                    viewHolder.mCardType.setImageResource(R.drawable.mastercard_sc);
                    break;
                case "MAESTRO":
                    viewHolder.mCardType.setImageResource(R.drawable.mestro_sc);
                    break;
                default:
                    viewHolder.mCardType.setImageResource(R.drawable.default_card);
            }
        } else {
            viewHolder.mCardType.setImageResource(R.drawable.default_card);
        }

        // An empty name or one already containing "Bank" is shown unchanged; otherwise " Bank" is
        // appended, so "North" becomes "North Bank".
        if (StringUtils.isEmpty(((Cards) cards.get(position)).issuerDisplayName) || ((Cards) cards.get(position)).issuerDisplayName.contains("Bank")) {
            viewHolder.tvBankName.setText(((Cards) cards.get(position)).issuerDisplayName);
        } else {
            viewHolder.tvBankName.setText(((Cards) cards.get(position)).issuerDisplayName + " Bank");
        }

        // Reads back the bank text set just above and appends the card kind, so this must run
        // after the bank name step. A type that is neither debit nor credit is appended as its raw
        // text.
        if (((Cards) cards.get(position)).cardType.contains("DEBIT")) {
            CharSequence str = viewHolder.tvBankName.getText().toString();
            viewHolder.tvBankName.setText(str + " " + context.getString(R.string.text_debit_card));
        } else if (((Cards) cards.get(position)).cardType.contains("CREDIT")) {
            CharSequence str = viewHolder.tvBankName.getText().toString();
            viewHolder.tvBankName.setText(str + " " + context.getString(R.string.text_credit_card));
        } else {
            CharSequence str = viewHolder.tvBankName.getText().toString();
            viewHolder.tvBankName.setText(str + " " + ((Cards) cards.get(position)).cardType);
        }

        // A selected card with no CVV or one shorter than 3 characters shows the enter-CVV prompt,
        // focuses the field and clears it. This setText runs while the previous bind's watcher is
        // still attached, but that watcher's empty-text branch only changes the message and stores
        // nothing.
        if (((Cards) cards.get(position)).isSelected) {
            viewHolder.mRadioButton.setImageResource(R.drawable.selected_check);
            if (StringUtils.isEmpty(((Cards) cards.get(position)).cvv) || ((Cards) cards.get(position)).cvv.length() < 3) {
                viewHolder.mInvalidCvv.setText(context.getString(R.string.text_enter_cvv));
                viewHolder.mInvalidCvv.setVisibility(View.VISIBLE);
                viewHolder.mCvv.setEnabled(true);
                viewHolder.mCvv.requestFocus();
                viewHolder.mCvv.setText("");
            } else {
                viewHolder.mInvalidCvv.setVisibility(View.INVISIBLE);
            }
        } else {
            // An unselected card always shows an empty CVV field and no error, whatever CVV is
            // stored for it.
            viewHolder.mCvv.setText("");
            viewHolder.mRadioButton.setImageResource(R.drawable.unselected_check);
            viewHolder.mInvalidCvv.setVisibility(View.INVISIBLE);
        }
        // Drops the watcher from this holder's last bind; otherwise typing in a recycled row would
        // also write into the card it showed before.
        if (viewHolder.cvvWatcher != null) {
            viewHolder.mCvv.removeTextChangedListener(viewHolder.cvvWatcher);
        }
        // The watcher keeps the position from this bind. Three or more characters are stored and
        // hide the error. Empty text shows the enter-CVV prompt and leaves the stored CVV
        // unchanged. One or two characters are stored but flagged invalid, so "12" is saved, and
        // the next bind of the selected row clears it because it is shorter than 3.
        viewHolder.cvvWatcher = new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                if (length >= 3) {
                    ((Cards) items.get(position)).cvv = editable.toString();
                    viewHolder.mInvalidCvv.setVisibility(View.INVISIBLE);
                } else if (editable.length() == 0) {
                    viewHolder.mInvalidCvv.setVisibility(View.VISIBLE);
                    viewHolder.mInvalidCvv.setText(SavedCardAdapter.this.context.getString(R.string.text_enter_cvv));
                } else {
                    ((Cards) items.get(position)).cvv = editable.toString();
                    viewHolder.mInvalidCvv.setVisibility(View.VISIBLE);
                    viewHolder.mInvalidCvv.setText(SavedCardAdapter.this.context.getString(R.string.text_invalid_cvv));
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        };
        viewHolder.mCvv.addTextChangedListener(viewHolder.cvvWatcher);
        // Tapping the card of a selected row only deselects it. Otherwise this card is selected
        // and every other card is deselected, which keeps at most one selected. Stored CVVs are
        // kept, so a previously entered valid CVV hides the prompt on rebind. The listener must be
        // non-null.
        viewHolder.mCardLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                boolean refreshCheckbox = ((Cards) items.get(position)).isSelected;
                if (refreshCheckbox) {
                    ((Cards) items.get(position)).isSelected = false;
                    refreshCheckbox = false;
                } else {
                    for (int i = 0; i < items.size(); i++) {
                        if (i == position) {
                            ((Cards) items.get(i)).isSelected = true;
                        } else {
                            ((Cards) items.get(i)).isSelected = false;
                        }
                    }
                    refreshCheckbox = true;
                }
                // Rebinds every row so all radio icons and CVV fields match the new flags before
                // the listener is told.
                SavedCardAdapter.this.notifyDataSetChanged();
                SavedCardAdapter.this.listener.onItemSelected(position, refreshCheckbox);
            }
        });
        // Same toggle as the card tap, but it clears CVVs: deselecting clears only this card,
        // while selecting clears every card's CVV, so the newly selected row shows the enter-CVV
        // prompt after the rebind.
        viewHolder.mRadioButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                boolean refreshCheckbox = ((Cards) items.get(position)).isSelected;
                if (refreshCheckbox) {
                    ((Cards) items.get(position)).isSelected = false;
                    ((Cards) items.get(position)).cvv = "";
                    viewHolder.mCvv.setText("");
                    refreshCheckbox = false;
                } else {
                    for (int i = 0; i < items.size(); i++) {
                        if (i == position) {
                            ((Cards) items.get(i)).isSelected = true;
                        } else {
                            ((Cards) items.get(i)).isSelected = false;
                        }
                        ((Cards) items.get(i)).cvv = "";
                    }
                    refreshCheckbox = true;
                }
                SavedCardAdapter.this.notifyDataSetChanged();
                SavedCardAdapter.this.listener.onItemSelected(position, refreshCheckbox);
            }
        });
        // The help text passes this adapter and the code 2 to AdapterClickListener.
        viewHolder.mNeedHelp.setOnClickListener(new AdapterClickListener(this, 2));

    }
    //onBindViewHolder

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cc_saved_card_item, parent, false);
        ViewHolder myViewHolder = new ViewHolder(view);
        ButterKnife.bind(myViewHolder, view);
        return myViewHolder;
    }

    /**
     * Receives the tapped position and whether that card is selected after the tap.
     */
    public interface OnItemClickListner {
        void onItemSelected(int position, boolean selected);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_type)
        ImageView mCardType;
        @BindView(R.id.et_cvv)
        EditText mCvv;
        @BindView(R.id.tv_card_number)
        TextView mCardNumber;
        @BindView(R.id.rd_btn)
        ImageView mRadioButton;
        @BindView(R.id.card_layout)
        CardView mCardLayout;
        @BindView(R.id.tv_invalid_cvv)
        TextView mInvalidCvv;
        @BindView(R.id.tv_bank_name)
        TextView tvBankName;
        @BindView(R.id.ll_bank_details)
        RelativeLayout llBankDetails;
        @BindView(R.id.tv_need_help)
        TextView mNeedHelp;
        /**
         * The watcher added at the last bind, kept so the next bind of this holder can remove it;
         * it is null until the first bind.
         */
        TextWatcher cvvWatcher;

        public ViewHolder(View view) {
            super(view);
        }
    }


}
