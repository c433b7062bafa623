/*
 * Shows a list of saved payment cards. Some entries can instead appear as a banner with one or two
 * buttons. getItemViewType picks the row kind from each card's banner flag and the adapter-wide
 * display mode, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills card
 * rows with the number, scheme icon, type label, bank name and selection check, and fills banners
 * with the shared banner message. Every tap, on a row or a button, goes to a single
 * RecyclerViewSubItemClickListener with the adapter position and an id naming what was tapped.
 */
package com.garrinor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.data.models.payment.Cards;
import com.core.data.models.payment.PaymentOptions;
import com.core.utils.StringUtils;
import com.garrinor.R;
import com.garrinor.interfaces.RecyclerViewSubItemClickListener;
import com.garrinor.utils.Util;

import java.util.ArrayList;

public class SavedCardOptionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public Context context;
    public RecyclerViewSubItemClickListener itemClickListener;
    /**
     * Raw list expected to hold Cards entries or nulls. A null list shows as empty.
     */
    public ArrayList cards;
    /**
     * Only the value 2 is checked, and it selects the single-button banner. Any other value gives
     * the two-button consent banner.
     */
    public int displayMode;
    public String bannerMessage;
    /**
     * Not set by the constructor. The caller assigns it and must rebind rows for the check marks
     * to change.
     */
    public PaymentOptions selectedOption;

    public SavedCardOptionListAdapter(String bannerMessage, ArrayList cards, Context context, int displayMode,
            RecyclerViewSubItemClickListener itemClickListener) {
        this.bannerMessage = bannerMessage;
        this.cards = cards;
        this.context = context;
        this.displayMode = displayMode;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        if (cards!=null) {
            return cards.size();
        }else{
            return 0;
        }
    }

    /**
     * Banner cards give 1 when displayMode is 2 and 2 otherwise. Normal cards and null entries
     * give 3. This method dereferences cards directly, but it is only called when getItemCount is
     * above zero, so cards is non-null then.
     */
    @Override
    public int getItemViewType(int position) {

        if (cards.get(position)!=null && ((Cards)cards.get(position)).isShowLikeBanner) {

            if (displayMode == 2) {
                return 1;
            } else {
                return 2;
            }
        } else {
            return 3;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Any type other than 1 or 2 falls through to the card row layout.
        if (viewType == 1) {
            final View itemView = inflater.inflate(R.layout.row_save_card_single_button, parent, false);
            return new SingleButtonViewHolder(itemView);
        } else if (viewType == 2) {
            final View itemView = inflater.inflate(R.layout.row_saved_card_user_consent, parent, false);
            return new DoubleButtonViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.row_saved_card_payment_option, parent, false);
            return new ViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception in binding is printed and swallowed, so a bad entry leaves the row partly
        // filled instead of crashing the list.
        try {
            SavedCardOptionListAdapter.ViewHolder vh;
            Cards card;

            if (cards.get(position)!=null) {
                card = (Cards) cards.get(position);
            } else {
                // A null entry leaves the recycled row showing whatever it last held.
                return;
            }
            if (holder instanceof SavedCardOptionListAdapter.ViewHolder) {
                vh = (SavedCardOptionListAdapter.ViewHolder) holder;

                FrameLayout.LayoutParams cardLayouLp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);

                // Only the first row has no top margin, which spaces the cards apart without a gap
                // at the top. Fresh params are built on every bind, so a recycled view does not
                // keep a margin from an earlier position.
                if (position > 0) {
                    cardLayouLp.topMargin = context.getResources().getDimensionPixelSize(R.dimen.margin6);
                }

                vh.cardLayout.setLayoutParams(cardLayouLp);
                vh.tvCardNumber.setText(Util.formatCardNumber(card.cardNumber));
                // Needs more than six characters before taking the six-digit prefix. For example,
                // a 16-digit number passes its first six digits along with the stored scheme to
                // resolve the icon. Empty or shorter numbers get the default icon.
                if(!StringUtils.isEmpty(card.cardNumber)&&card.cardNumber.length()>6) {
                    // Resolve the card scheme from the first six digits, falling back to the stored scheme
                    String cardType = Util.getCardType(card.cardNumber.substring(0,6),card.cardScheme);

                    // The match is case-sensitive against exactly these strings, and any other
                    // result shows the default icon.
                    switch (cardType) {
                        case "AmEx": {
                            vh.ivCardType.setImageResource(R.drawable.mx_sc);
                            break;
                        }
                        case "MasterCard": {
                            vh.ivCardType.setImageResource(R.drawable.mastercard_sc);
                            break;
                        }
                        case "MAESTRO": {
                            vh.ivCardType.setImageResource(R.drawable.mestro_sc);
                            break;
                        }
                        case "Visa": {
                            vh.ivCardType.setImageResource(R.drawable.ic_visa);
                            break;
                        }
                        case "RUPAY":
                            vh.ivCardType.setImageResource(R.drawable.rupay_sc);
                            break;
                        default:
                            vh.ivCardType.setImageResource(R.drawable.default_card);
                            break;
                    }
                }
                else{
                    vh.ivCardType.setImageResource(R.drawable.default_card);
                }

                // Checked by substring, so a type containing both words is labelled debit. A type
                // with neither word is shown as it is. A null cardType throws here and is absorbed
                // by the surrounding catch.
                if(card.cardType.contains("DEBIT")){
                    vh.tvCardType.setText(context.getString(R.string.text_debit_card));
                }else if(card.cardType.contains("CREDIT")){
                    vh.tvCardType.setText(context.getString(R.string.text_credit_card));
                }else{
                    vh.tvCardType.setText(card.cardType);
                }

                // " Bank" is appended only to a non-empty name that lacks the word. For example,
                // "North" becomes "North Bank" and "North Bank" stays as it is. Empty or null
                // names are passed through unchanged.
                if(StringUtils.isEmpty(card.issuerDisplayName) || card.issuerDisplayName.contains("Bank")){
                    vh.tvBankName.setText(card.issuerDisplayName);
                }else {
                    vh.tvBankName.setText(card.issuerDisplayName+" Bank");
                }


                // The selected card is matched by card number, so two entries with the same number
                // would both show as checked. With nothing selected, every row is unchecked.
                if (selectedOption != null && selectedOption.card != null) {
                    if (selectedOption.card.cardNumber.equals(card.cardNumber)) {
                        vh.ivSelection.setImageResource(R.drawable.selected_check);

                    } else {
                        vh.ivSelection.setImageResource(R.drawable.unselected_check);
                    }
                }else{
                    vh.ivSelection.setImageResource(R.drawable.unselected_check);
                }
            } else {

                // Both banner kinds show the same adapter-wide bannerMessage, not text from the
                // card itself.
                if (holder instanceof SingleButtonViewHolder) {
                    SingleButtonViewHolder svh = (SingleButtonViewHolder) holder;
                    svh.tvMessageSingleButton.setText(bannerMessage);
                } else if (holder instanceof DoubleButtonViewHolder) {
                    DoubleButtonViewHolder dvh = (DoubleButtonViewHolder) holder;
                    dvh.message.setText(bannerMessage);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Non-static inner class, so its click handler can reach the adapter's listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_card_type)
        ImageView ivCardType;
        @BindView(R.id.card_no)
        TextView tvCardNumber;
        @BindView(R.id.iv_selection)
        ImageView ivSelection;
        @BindView(R.id.card_layout)
        CardView cardLayout;
        @BindView(R.id.tv_card_type)
        TextView tvCardType;
        @BindView(R.id.tv_bank_name)
        TextView tvBankName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reports the row layout id as the tap source so the listener can tell a card
                    // pick from banner button ids. getAdapterPosition returns
                    // RecyclerView.NO_POSITION (-1) if the row is being removed or rebound.
                    itemClickListener.onSubItemClick(getAdapterPosition(),R.layout.row_saved_card_payment_option);
                }
            });

        }
   }

    public class SingleButtonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_single_button)
        TextView tvMessageSingleButton;
        @BindView(R.id.btn_link_card_again)
        TextView tvLinkYourCard;

        public SingleButtonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Invoked through the generated binding's debouncing listener.
         */
        @OnClick({R.id.btn_link_card_again})
        public void onViewClicked(View view) {
            switch (view.getId()){
                case R.id.btn_link_card_again:
                    itemClickListener.onSubItemClick(getAdapterPosition(),R.id.btn_link_card_again);
                    break;

            }
        }
    }

    public class DoubleButtonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message)
        TextView message;
        @BindView(R.id.btn_yes)
        TextView btnYes;
        @BindView(R.id.btn_no)
        TextView btnNo;

        public DoubleButtonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Yes and no report their own view ids, so the listener receives one of two distinct codes
         * for the same position.
         */
        @OnClick({R.id.btn_no, R.id.btn_yes})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.btn_no:
                    itemClickListener.onSubItemClick(getAdapterPosition(), R.id.btn_no);
                    break;
                case R.id.btn_yes:
                    itemClickListener.onSubItemClick(getAdapterPosition(), R.id.btn_yes);
                    break;

            }
        }
    }
}
