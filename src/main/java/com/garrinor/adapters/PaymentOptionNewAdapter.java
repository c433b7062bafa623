/*
 * Feeds a RecyclerView of payment choices from the paymentOptions list, where each entry becomes a
 * section heading, a saved-card block or a plain selectable payment row. getItemViewType picks the
 * kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder paints it from
 * public state set from outside: selectedOption, the wallet link flags, the exclusion list, the
 * app config and savedCardResponse. Taps leave through itemClickListener or go straight into the
 * PaymentOptionFragment; a saved-card tap writes selectedOption back and calls
 * notifyDataSetChanged so every row repaints its check mark. paymentOptions and context must be
 * set before the first layout pass.
 */
package com.garrinor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.core.data.models.BaseConfigResponse;
import com.core.data.models.ContactLessDeliveryResponse;
import com.core.data.models.payment.PaymentOptions;
import com.core.data.models.payment.SavedCardBaseResponse;
import com.core.preferances.PrefUtil;
import com.core.utils.StringUtils;
import com.nordano.NordaNoDataInitializer;
import com.nordano.amplitude.helper.AmpPaymentEventsHelper;
import com.garrinor.MyApplication;
import com.garrinor.R;
import com.garrinor.fragment.PaymentOptionFragment;
import com.garrinor.interfaces.DebouncedOnClickListener;
import com.garrinor.interfaces.RecyclerViewSubItemClickListener;
import com.garrinor.utils.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class PaymentOptionNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public boolean showBanner;
    public int bannerMode;
    /**
     * Raw list; every read casts the element to PaymentOptions.
     */
    public ArrayList paymentOptions;
    /**
     * The chosen option. When its card is non-null the choice is a saved card and every plain row
     * draws the unselected check; the saved-card listener sets it.
     */
    public PaymentOptions selectedOption;
    /**
     * Receives plain-row taps; the terms link and the saved-card buttons report action id 1 with
     * the adapter position.
     */
    public RecyclerViewSubItemClickListener itemClickListener;
    public boolean isSimplifiedMode;
    /**
     * Decide whether the two wallet ids checked in onBindViewHolder show the linked text or the
     * link-wallet text.
     */
    public boolean isPaytmLinked, isAmazonPayLinked;
    public PaymentOptionFragment fragment;
    /**
     * Only when true is excludedPaymentIds consulted; a listed paymentId greys the row out.
     */
    public boolean checkExclusions;
    public ArrayList excludedPaymentIds;
    /**
     * Source for the saved-card row; each bind works on a serialized deep copy of it, not on this
     * object.
     */
    public SavedCardBaseResponse savedCardResponse;
    /**
     * bannerMessage and bannerMode are rewritten by applySavedCardBanner just before both are
     * passed to a new SavedCardOptionListAdapter.
     */
    public String bannerMessage;
    /**
     * With no cards and showBanner false, decides whether the saved-card area shows its error view
     * or collapses.
     */
    public boolean hasSavedCardError;
    /**
     * Replaced on every bind of a saved-card row that has cards; the card listener updates
     * whichever instance this field holds at click time.
     */
    public SavedCardOptionListAdapter savedCardAdapter;

    @Override
    public int getItemViewType(int position) {
        // Returns 2 for a heading, 3 for saved cards, 1 otherwise. The heading test runs first, so
        // in simplified mode an entry with empty paymentId is a heading even if its paymentMode is
        // SAVEDCARD; paymentMode is compared ignoring case, so savedcard also gives 3.
        if (isSimplifiedMode && StringUtils.isNullOrEmpty(((PaymentOptions) paymentOptions.get(position)).paymentId)) {
            return 2;
        } else if (!StringUtils.isNullOrEmpty(((PaymentOptions) paymentOptions.get(position)).paymentMode) && ((PaymentOptions) paymentOptions.get(position)).paymentMode.equalsIgnoreCase("SAVEDCARD")) {
            return 3;
        } else {
            return 1;
        }

    }

    /**
     * Binds by holder class rather than by view type. Any exception, including one from a null
     * field, ends up in the outer catch and is only printed, so a failing row keeps whatever it
     * had painted so far.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        try {
            // Placeholder and error share one grey drawable, shown while a logo loads and after it
            // fails.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.ic_placeholder_chicken_grey);
            options.error(R.drawable.ic_placeholder_chicken_grey);
            final PaymentOptions paymentOption = (PaymentOptions) paymentOptions.get(position);
            if (holder instanceof MyViewHolder) {
                Context mContext = context;

                // A selection carrying a card belongs to the saved-card row, so plain rows fall
                // through to unselected. Otherwise a row is checked when paymentIds match; failing
                // that, outside simplified mode an NB or CASHCRD selection checks every row whose
                // paymentMode equals it exactly, so selecting one NB bank checks all NB rows. A
                // selection with empty paymentId but a mode checks rows of that mode.
                if (selectedOption != null && selectedOption.card == null) {
                    if (!StringUtils.isNullOrEmpty(selectedOption.paymentId)) {
                        if (selectedOption.paymentId.equals(paymentOption.paymentId)) {
                            ((MyViewHolder) holder).ivSelection.setImageResource(R.drawable.selected_check);
                        } else if (!isSimplifiedMode && !StringUtils.isNullOrEmpty(selectedOption.paymentMode)) {
                            if (selectedOption.paymentMode.equalsIgnoreCase("NB") || selectedOption.paymentMode.equalsIgnoreCase("CASHCRD")) {
                                if (selectedOption.paymentMode.equals(paymentOption.paymentMode)) {
                                    ((MyViewHolder) holder).ivSelection.setImageResource(R.drawable.selected_check);
                                } else {
                                    ((MyViewHolder) holder).ivSelection.setImageResource(R.drawable.unselected_check);
                                }
                            } else {
                                ((MyViewHolder) holder).ivSelection.setImageResource(R.drawable.unselected_check);
                            }
                        } else {
                            ((MyViewHolder) holder).ivSelection.setImageResource(R.drawable.unselected_check);
                        }
                    } else if (StringUtils.isNullOrEmpty(selectedOption.paymentId) && !StringUtils.isNullOrEmpty(selectedOption.paymentMode)) {
                        if (selectedOption.paymentMode.equals(paymentOption.paymentMode)) {
                            ((MyViewHolder) holder).ivSelection.setImageResource(R.drawable.selected_check);
                        } else {
                            ((MyViewHolder) holder).ivSelection.setImageResource(R.drawable.unselected_check);
                        }
                    } else {
                        ((MyViewHolder) holder).ivSelection.setImageResource(R.drawable.unselected_check);
                    }
                } else {
                    ((MyViewHolder) holder).ivSelection.setImageResource(R.drawable.unselected_check);
                }
                // Set when the link status already shows the payment exclusion error
                boolean flag = false;
                // In simplified mode a non-wallet row with a logo only updates the name text and
                // leaves its visibility as it was; without a logo, a present label replaces the
                // image.
                if (isSimplifiedMode && !paymentOption.paymentMode.equalsIgnoreCase("WALLET")) {
                    if (!StringUtils.isNullOrEmpty(paymentOption.img_url)) {
                        ((MyViewHolder) holder).ivLogo.setVisibility(View.VISIBLE);
                        if (!StringUtils.isNullOrEmpty(paymentOption.label)) {
                            ((MyViewHolder) holder).tvPaymentName.setText(paymentOption.label);
                        }
                        Glide.with(mContext)
                                .setDefaultRequestOptions(options)
                                .load(Util.getCdnUrl(mContext, Util.getCdnUrl(mContext, paymentOption.img_url))).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .into(((MyViewHolder) holder).ivLogo);
                    } else {
                        if (!StringUtils.isNullOrEmpty(paymentOption.label)) {
                            ((MyViewHolder) holder).ivLogo.setVisibility(View.GONE);
                            ((MyViewHolder) holder).tvPaymentName.setVisibility(View.VISIBLE);
                            ((MyViewHolder) holder).tvPaymentName.setText(paymentOption.label);
                        }
                    }

                } else {
                    // Other rows show logo and name independently, each hidden when its field is
                    // empty.
                    if (!StringUtils.isNullOrEmpty(paymentOption.img_url)) {
                        ((MyViewHolder) holder).ivLogo.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .setDefaultRequestOptions(options)
                                .load(Util.getCdnUrl(mContext, Util.getCdnUrl(mContext, paymentOption.img_url))).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .into(((MyViewHolder) holder).ivLogo);
                    } else {
                        ((MyViewHolder) holder).ivLogo.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isNullOrEmpty(paymentOption.label)) {
                        ((MyViewHolder) holder).tvPaymentName.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).tvPaymentName.setText(paymentOption.label);
                    } else {
                        ((MyViewHolder) holder).tvPaymentName.setVisibility(View.GONE);
                    }

                }


                // Only the two wallet ids get a link status here; every other row hides it, though
                // the status, exclusion and delivery checks below may show it again with a
                // message.
                if (paymentOption.paymentMode.equalsIgnoreCase("WALLET")) {
                    if (paymentOption.paymentId.equalsIgnoreCase("PAYTM_WALLET")) {
                        ((MyViewHolder) holder).tvLinkStatus.setVisibility(View.VISIBLE);
                        if (isPaytmLinked) {
                            ((MyViewHolder) holder).tvLinkStatus.setText(mContext.getString(R.string.linked));
                        } else {
                            ((MyViewHolder) holder).tvLinkStatus.setText(mContext.getString(R.string.link_wallet));
                        }
                    } else if (paymentOption.paymentId.equalsIgnoreCase("AMZPAY_WALLET")) {
                        ((MyViewHolder) holder).tvLinkStatus.setVisibility(View.VISIBLE);
                        if (isAmazonPayLinked) {
                            ((MyViewHolder) holder).tvLinkStatus.setText(mContext.getString(R.string.linked));
                        } else {
                            ((MyViewHolder) holder).tvLinkStatus.setText(mContext.getString(R.string.link_wallet));
                        }
                    } else {
                        ((MyViewHolder) holder).tvLinkStatus.setVisibility(View.GONE);
                    }
                } else {
                    ((MyViewHolder) holder).tvLinkStatus.setVisibility(View.GONE);
                }

                // A non-null offers object shows the separator, offer text and terms link
                // together; otherwise all three hide.
                if (paymentOption.offers != null) {
                    ((MyViewHolder) holder).seprator.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).tvOfferDesc.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).tvTnc.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).tvOfferDesc.setText(paymentOption.offers.text);
                } else {
                    ((MyViewHolder) holder).seprator.setVisibility(View.GONE);
                    ((MyViewHolder) holder).tvOfferDesc.setVisibility(View.GONE);
                    ((MyViewHolder) holder).tvTnc.setVisibility(View.GONE);
                }

                BaseConfigResponse configResponse = Util.getConfigResponse(context);
                // Without config the method stops here, so no status, exclusion or delivery rule
                // is applied to the row.
                if (configResponse == null) return;
                ContactLessDeliveryResponse disableDeliveryModes = null;

                // The stored delivery flag picks which config block lists disabled modes; either
                // block may be null, which turns the CASH and EVOUCHER checks below off.
                boolean isDelivery = PrefUtil.getBoolean(context, "pref_is_delivery", false);
                if (isDelivery) {
                    disableDeliveryModes = configResponse.noContactDeliveryCV4 != null ? configResponse.noContactDeliveryCV4 : null;
                } else {
                    disableDeliveryModes = configResponse.noContactPickupCV4 != null ? configResponse.noContactPickupCV4 : null;
                }

                if (!StringUtils.isNullOrEmpty(paymentOption.status)) {
                    // Status D, compared ignoring case, greys the row, shows clickMsg and returns,
                    // skipping the enable reset and every later check.
                    if ((paymentOption.status.equalsIgnoreCase("D"))) {
                        ((MyViewHolder) holder).rlPayment.setAlpha(0.3f);
                        ((MyViewHolder) holder).llPayment.setEnabled(false);
                        ((MyViewHolder) holder).tvOfferDesc.setEnabled(false);
                        ((MyViewHolder) holder).tvTnc.setEnabled(false);
                        ((MyViewHolder) holder).tvLinkStatus.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).tvLinkStatus.setText(paymentOption.clickMsg);
                        return;

                    }
                }

                boolean isEnabled = true;
                // isEnabled stays true unless this check matches; a null or empty list, or an
                // empty paymentId, never excludes a row.
                if (checkExclusions) {
                    if (excludedPaymentIds != null && excludedPaymentIds.size() > 0 && !StringUtils.isNullOrEmpty(paymentOption.paymentId)) {
                        if (excludedPaymentIds.contains(paymentOption.paymentId)) {
                            isEnabled = false;
                            ((MyViewHolder) holder).rlPayment.setAlpha(0.3f);
                            ((MyViewHolder) holder).llPayment.setEnabled(false);
                            ((MyViewHolder) holder).tvOfferDesc.setEnabled(false);
                            ((MyViewHolder) holder).tvTnc.setEnabled(false);

                            ((MyViewHolder) holder).ivSelection.setImageResource(R.drawable.unselected_check);
                            // flag records that the config error message occupies tvLinkStatus, so
                            // the delivery and clickMsg branches below neither hide nor overwrite
                            // it.
                            if (configResponse.payment != null && !StringUtils.isNullOrEmpty(configResponse.payment.errorMessage)) {
                                flag = true;
                                ((MyViewHolder) holder).tvLinkStatus.setVisibility(View.VISIBLE);
                                ((MyViewHolder) holder).tvLinkStatus.setText(configResponse.payment.errorMessage);
                            } else {
                                ((MyViewHolder) holder).tvLinkStatus.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                // Holders are reused across positions, so an enabled row must undo the alpha and
                // disabled state a previous option may have left on it.
                if (isEnabled) {
                    ((MyViewHolder) holder).rlPayment.setAlpha(1.0f);
                    ((MyViewHolder) holder).llPayment.setEnabled(true);
                    ((MyViewHolder) holder).tvOfferDesc.setEnabled(true);
                    ((MyViewHolder) holder).tvTnc.setEnabled(true);
                }

                try {
                    // Runs after the enable reset, so a COD disable from config wins over it. An
                    // errormsg is shown even when flag is set; without one the link status hides
                    // unless it holds the exclusion message.
                    if ("CASH".equals(paymentOption.paymentId) && MyApplication.getInstance().noContactDeliveryEnabled && disableDeliveryModes != null) {
                        try {
                            if (disableDeliveryModes.disabledCOD) {
                                ((MyViewHolder) holder).rlPayment.setAlpha(0.3f);
                                ((MyViewHolder) holder).llPayment.setEnabled(false);
                                ((MyViewHolder) holder).tvOfferDesc.setEnabled(false);
                                ((MyViewHolder) holder).tvTnc.setEnabled(false);

                                ((MyViewHolder) holder).ivSelection.setImageResource(R.drawable.unselected_check);
                            }
                            if (!StringUtils.isNullOrEmpty(disableDeliveryModes.errormsg)) {
                                ((MyViewHolder) holder).tvLinkStatus.setVisibility(View.VISIBLE);
                                ((MyViewHolder) holder).tvLinkStatus.setText(disableDeliveryModes.errormsg);
                            } else if (!flag) {
                                ((MyViewHolder) holder).tvLinkStatus.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Same rule for EVOUCHER, driven by disabledEGV instead of disabledCOD.
                    if ("EVOUCHER".equals(paymentOption.paymentId) && MyApplication.getInstance().noContactDeliveryEnabled && disableDeliveryModes != null) {
                        try {
                            if (disableDeliveryModes.disabledEGV) {
                                ((MyViewHolder) holder).rlPayment.setAlpha(0.3f);
                                ((MyViewHolder) holder).llPayment.setEnabled(false);
                                ((MyViewHolder) holder).tvOfferDesc.setEnabled(false);
                                ((MyViewHolder) holder).tvTnc.setEnabled(false);

                                ((MyViewHolder) holder).ivSelection.setImageResource(R.drawable.unselected_check);
                            }
                            if (!StringUtils.isNullOrEmpty(disableDeliveryModes.errormsg)) {
                                ((MyViewHolder) holder).tvLinkStatus.setVisibility(View.VISIBLE);
                                ((MyViewHolder) holder).tvLinkStatus.setText(disableDeliveryModes.errormsg);
                            } else if (!flag) {
                                ((MyViewHolder) holder).tvLinkStatus.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // clickMsg comes last and overrides a delivery errormsg: a CASH row with
                    // errormsg X and clickMsg Y ends showing Y. It never replaces the exclusion
                    // message.
                    if (!StringUtils.isNullOrEmpty(paymentOption.clickMsg) && !flag) {
                        ((MyViewHolder) holder).tvLinkStatus.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).tvLinkStatus.setText(paymentOption.clickMsg);
                    }
                } catch (Exception exp) {
                    exp.printStackTrace();
                }

            } else if (holder instanceof HeadingViewHolder) {
                // Every heading after position 0 gets margin8 of top padding while the first sits
                // flush; both branches set padding because holders are recycled.
                if (position > 0) {
                    ((HeadingViewHolder) holder).tvHeading.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.margin8), 0, 0);
                } else {
                    ((HeadingViewHolder) holder).tvHeading.setPadding(0, 0, 0, 0);
                }
                ((HeadingViewHolder) holder).tvHeading.setText(paymentOption.label);
            } else if (holder instanceof SavedCardViewHolder) {
                if (savedCardResponse != null) {
                    // Deep copy of the saved card response through serialization
                    Object copy;
                    // Needs SavedCardBaseResponse and everything it references to be Serializable.
                    // On failure copy is null and the dereference below throws into the outer
                    // catch. The copy gives this bind its own cards, so a selected card is an
                    // object from the copy, not from savedCardResponse.
                    try {
                        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                        new ObjectOutputStream(byteStream).writeObject(savedCardResponse);
                        byte[] bytes = byteStream.toByteArray();
                        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
                        copy = new ObjectInputStream(inputStream).readObject();
                    } catch (Exception exp) {
                        exp.printStackTrace();
                        copy = null;
                    }
                    final SavedCardBaseResponse savedCardPaymentOption = (SavedCardBaseResponse) copy;

                    // With cards, the list is shown and bannerMode and bannerMessage are set for
                    // its adapter; with none but showBanner, bindBanner shows one action banner;
                    // otherwise the error view or nothing.
                    if (savedCardPaymentOption.cards != null && savedCardPaymentOption.cards.size() > 0) {
                        applySavedCardBanner(savedCardPaymentOption, showBanner, (SavedCardViewHolder) holder);
                    } else if (showBanner) {
                        bindBanner(savedCardPaymentOption.banner, (SavedCardViewHolder) holder);
                    } else {
                        if (hasSavedCardError) {
                            ((SavedCardViewHolder) holder).rlSaveCardParrentLayout.setVisibility(View.VISIBLE);
                            ((SavedCardViewHolder) holder).paytmActionlayoutErrorView.setVisibility(View.VISIBLE);
                        } else {
                            ((SavedCardViewHolder) holder).rlSaveCardParrentLayout.setVisibility(View.GONE);
                        }
                    }

                    // Runs after applySavedCardBanner because the new adapter takes the
                    // bannerMessage and bannerMode it has just set.
                    if (savedCardPaymentOption.cards != null && savedCardPaymentOption.cards.size() > 0) {
                        final LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                        ((SavedCardViewHolder) holder).rvSavedCards.setLayoutManager(manager);
                        // position is captured at bind time, so a card tap selects whatever entry
                        // held that index when this row was last bound.
                        savedCardAdapter = new SavedCardOptionListAdapter(bannerMessage, savedCardPaymentOption.cards, context, bannerMode, new RecyclerViewSubItemClickListener() {
                            @Override
                            public void onSubItemClick(int pos, int actionId) {
                                // -1 is RecyclerView.NO_POSITION, so such callbacks are ignored;
                                // the tapped card is scrolled to 10 pixels from the list's top
                                // edge.
                                if (pos > -1) {
                                    manager.scrollToPositionWithOffset(pos, 10);
                                    if (fragment != null) {
                                        switch (actionId) {
                                            // The row layout id serves as the action id for
                                            // tapping a card. The card is stored on the SAVEDCARD
                                            // list entry itself, which becomes selectedOption;
                                            // notifyDataSetChanged repaints plain rows unselected
                                            // because card is now non-null, and the fragment
                                            // receives the same object.
                                            case R.layout.row_saved_card_payment_option:
                                                selectedOption = (PaymentOptions) paymentOptions.get(position);
                                                selectedOption.card = savedCardPaymentOption.cards.get(pos);
                                                notifyDataSetChanged();
                                                // savedCardAdapter still holds the current list
                                                // adapter here; the rebind requested above creates
                                                // its replacement later and hands it selectedOption
                                                // at the end of that bind.
                                                savedCardAdapter.selectedOption = selectedOption;
                                                savedCardAdapter.notifyDataSetChanged();
                                                fragment.selectedPayment = selectedOption;
                                                fragment.updateSubmitButton();
                                                if (fragment.paymentOptionListener != null) {
                                                    fragment.paymentOptionListener.onNetbankingSelected();
                                                }
                                                break;
                                            // A failing logLinkCardAgain call, including one with
                                            // a null selectedOption, is caught so linkCardAgain
                                            // still runs.
                                            case R.id.btn_link_card_again:
                                                try {
                                                    AmpPaymentEventsHelper.logLinkCardAgain(context, selectedOption.paymentId, NordaNoDataInitializer.source);
                                                } catch (Exception exp) {
                                                    exp.printStackTrace();
                                                }
                                                fragment.linkCardAgain();
                                                break;
                                            // Yes and No both reload the saved cards, passing the
                                            // answer as a string.
                                            case R.id.btn_yes:
                                                fragment.loadSavedCards("YES");
                                                break;
                                            case R.id.btn_no:
                                                fragment.loadSavedCards("NO");
                                                break;
                                        }
                                    }
                                }
                            }
                        });
                        // Given the current selection so the nested list can mark the chosen card.
                        savedCardAdapter.selectedOption = selectedOption;
                        ((SavedCardViewHolder) holder).rvSavedCards.setAdapter(savedCardAdapter);
                    }
                }

            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Shows the card list and hides all three banner views, then derives bannerMode: 1 by default
     * and whenever showBanner is false or the banner is null, 2 when the banner needs the OTP
     * flow, 3 otherwise. bannerMessage is cleared first so a message from an earlier bind does not
     * carry over. The showBanner parameter shadows the field of the same name.
     */
    public final void applySavedCardBanner(SavedCardBaseResponse response, boolean showBanner, final SavedCardViewHolder holder) {
        try {
            bannerMode = 1;
            holder.rlSavedCard.setVisibility(View.VISIBLE);
            holder.rlSaveCardParrentLayout.setVisibility(View.VISIBLE);
            holder.paytmActionlayout.setVisibility(View.GONE);
            holder.paytmActionlayoutSingleButton.setVisibility(View.GONE);
            holder.paytmActionlayoutErrorView.setVisibility(View.GONE);
            bannerMessage = null;
            if (showBanner) {
                if (response.banner != null) {
                    bannerMessage = response.banner.message;
                    if (response.banner.otpFlowRequired) {
                        bannerMode = 2;
                    } else {
                        bannerMode = 3;
                    }
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Used when there are no cards: hides the list and error view and shows one banner, the
     * single-button one when otpFlowRequired and the two-button one otherwise, each with
     * banner.message. A null banner throws into the catch, which hides all three banner views
     * while the parent container stays visible.
     */
    public static void bindBanner(SavedCardBaseResponse.Banner banner, final SavedCardViewHolder holder) {
        try {
            holder.rlSaveCardParrentLayout.setVisibility(View.VISIBLE);
            holder.paytmActionlayoutErrorView.setVisibility(View.GONE);
            holder.rlSavedCard.setVisibility(View.GONE);
            if (banner.otpFlowRequired) {
                holder.paytmActionlayout.setVisibility(View.GONE);
                holder.paytmActionlayoutSingleButton.setVisibility(View.VISIBLE);
                holder.tvSingleButtonMessage.setText(banner.message);
            } else {
                holder.paytmActionlayout.setVisibility(View.VISIBLE);
                holder.paytmActionlayoutSingleButton.setVisibility(View.GONE);
                holder.tvMessage.setText(banner.message);
            }
        } catch (Exception exp) {
            holder.paytmActionlayout.setVisibility(View.GONE);
            holder.paytmActionlayoutSingleButton.setVisibility(View.GONE);
            holder.paytmActionlayoutErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // paymentOptions must be non-null before the RecyclerView first asks for the count.
        return paymentOptions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context mContext = context;
        // Type numbers match getItemViewType; any other type falls back to the plain row layout.
        if (viewType == 2) {
            final RecyclerView.ViewHolder holder;
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_heading_payment, parent, false);
            holder = new HeadingViewHolder(itemView);
            // HeadingViewHolder does not bind itself, so tvHeading is filled here; the other
            // holders bind in their constructors.
            ButterKnife.bind((HeadingViewHolder) holder, itemView);
            return holder;
        } else if (viewType == 3) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.row_item_saved_card, parent, false);
            SavedCardViewHolder holder = new SavedCardViewHolder(itemView);
            return holder;
        } else {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_new_payment_options, parent, false);
            MyViewHolder holder = new MyViewHolder(itemView);
            return holder;
        }

    }

    /**
     * Row for section headings; its one field is filled by ButterKnife.bind in onCreateViewHolder.
     */
    public class HeadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.heading)
        TextView tvHeading;

        public HeadingViewHolder(View view) {
            super(view);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /** The adapter this row belongs to, for the shared row click listener. */
        public final PaymentOptionNewAdapter outerAdapter = PaymentOptionNewAdapter.this;

        @BindView(R.id.iv_selection)
        ImageView ivSelection;

        @BindView(R.id.iv_logo)
        ImageView ivLogo;

        @BindView(R.id.tv_payment_name)
        TextView tvPaymentName;

        @BindView(R.id.tv_link_status)
        TextView tvLinkStatus;

        @BindView(R.id.ll_payment_name)
        LinearLayout llPaymentName;

        @BindView(R.id.seprator)
        View seprator;

        @BindView(R.id.tv_offer_desc)
        TextView tvOfferDesc;

        @BindView(R.id.tv_tnc)
        TextView tvTnc;

        @BindView(R.id.rl_payment)
        RelativeLayout rlPayment;

        @BindView(R.id.ll_payment)
        CardView llPayment;

        public MyViewHolder(View view) {
            super(view);
            // Binding must come before the listener setup, since rlPayment and tvTnc stay null
            // until ButterKnife fills them.
            ButterKnife.bind(this, view);
            rlPayment.setOnClickListener(new AdapterClickListener(MyViewHolder.this, 1));
            tvTnc.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick() {
                    // The terms link reports action id 1 with the holder's current adapter
                    // position, which is -1 while the row is being removed.
                    itemClickListener.onSubItemClick(getAdapterPosition(), 1);
                }
            });
        }
    }

    /**
     * Row holding the nested saved-card list, the two action banners and the error view.
     */
    public class SavedCardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.paytm_action_layout)
        CardView paytmActionlayout;

        @BindView(R.id.message)
        TextView tvMessage;

        @BindView(R.id.paytm_action_layout_single_button)
        CardView paytmActionlayoutSingleButton;

        @BindView(R.id.message_single_button)
        TextView tvSingleButtonMessage;

        @BindView(R.id.paytm_action_error_view)
        CardView paytmActionlayoutErrorView;

        @BindView(R.id.rl_saved_card)
        RelativeLayout rlSavedCard;

        @BindView(R.id.rv_saved_cards)
        RecyclerView rvSavedCards;

        @BindView(R.id.rl_saved_card_parrent)
        RelativeLayout rlSaveCardParrentLayout;

        public SavedCardViewHolder(View itemView) {
            super(itemView);
            // Binding also attaches the three button listeners that call onViewClicked.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Acts on the fragment directly: link-again runs before its logLinkCardAgain call, and Yes
         * and No reload saved cards. A null savedCardResponse or fragment throws into the catch
         * and skips the action. itemClickListener is notified with action id 1 after the try, so
         * it is called whether or not the action succeeded.
         */
        @OnClick({R.id.btn_no, R.id.btn_yes, R.id.btn_link_card_again})
        public void onViewClicked(View view) {
            try {
                if (savedCardResponse.cards != null && savedCardResponse.cards.size() > 0) {
                    int count = savedCardResponse.cards.size();
                }

                switch (view.getId()) {
                    case R.id.btn_link_card_again:
                        fragment.linkCardAgain();
                        try {
                            AmpPaymentEventsHelper.logLinkCardAgain(context, selectedOption.paymentId, NordaNoDataInitializer.source);
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                        break;
                    case R.id.btn_yes:
                        fragment.loadSavedCards("YES");
                        break;
                    case R.id.btn_no:
                        fragment.loadSavedCards("NO");
                        break;
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            }
            itemClickListener.onSubItemClick(getAdapterPosition(), 1);
        }
    }

}
