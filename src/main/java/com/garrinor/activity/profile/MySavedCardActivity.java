/*
 * Screen that lists the user's saved cards and lets them delete one and view the saved-card terms.
 * onCreate binds the views and builds the adapter around the cards list. When online, it then
 * starts two independent loads, one for the saved cards and one for the terms lines. Both load
 * responses, and a delete that empties the list, call updateTncLabel, which shows the terms label
 * only when both cards and terms are present, so the result does not depend on which load finishes
 * first. Deleting a card also clears a stored preferred payment option that points at it.
 */
package com.garrinor.activity.profile;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.TncBaseResponse;
import com.core.data.models.payment.Cards;
import com.core.data.models.payment.PaymentOptions;
import com.core.data.models.payment.SavedCardBaseResponse;
import com.core.preferances.PrefUtil;
import com.core.utils.StringUtils;
import com.nordano.NordaNoDataInitializer;
import com.nordano.amplitude.AmplitudeGenericEventUtilsKt;
import com.nordano.moengage.helper.MoEBaseEventsHelper;
import com.google.gson.Gson;
import com.garrinor.Constants;
import com.garrinor.R;
import com.garrinor.activity.BaseActivity;
import com.garrinor.adapters.MySavedCardAdapter;
import com.garrinor.bottomsheets.SavedCardTncBottomSheet;
import com.garrinor.interfaces.AlertDialogclickListener;
import com.garrinor.interfaces.RecyclerViewItemClickListener;
import com.garrinor.utils.DialogUtil;
import com.garrinor.utils.Util;
import com.garrinor.viewmodels.MySavedCardViewModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Reflection;

public class MySavedCardActivity extends BaseActivity {


    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_data_desc)
    TextView tvDataDesc;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.rv_saved_cards)
    RecyclerView rvSavedCards;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.tv_tnc_label)
    TextView tvTncLabel;
    @BindView(R.id.iv_no_data_icon)
    ImageView ivNoDataIcon;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Adapter built once in onCreate over cards; it is refreshed with notifyDataSetChanged after
     * each add or removal.
     */
    public MySavedCardAdapter adapter;
    /**
     * Cards shown in the list; it is filled in place by the fetch and shrunk by deletes, with the
     * row index used to address it.
     */
    public ArrayList<Cards> cards;
    /**
     * Terms lines from loadCardsTnc, read by updateTncLabel and passed to the terms bottom sheet.
     */
    public ArrayList<String> tncData;

    public MySavedCardViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_saved_card);
        NordaNoDataInitializer.defaultSource = "My saved cards";
        // Binding must follow setContentView, since the annotated fields are found in the inflated
        // layout, and the toolbar is used right after.
        ButterKnife.bind(this);
        toolbar.setTitle(getResources().getString(R.string.text_my_saved_card));
        toolbar.setTitleTextColor(getColor(R.color.pop_white));
        toolbar.setNavigationIcon(R.drawable.ic_toolbar_back_arrow);
        setupToolbar(toolbar);
        // Both lists are created before the adapter and the network calls, so the callbacks find
        // them ready.
        cards = new ArrayList<>();
        tncData = new ArrayList<>();
        viewModel = (MySavedCardViewModel) new ViewModelProvider(this).get(MySavedCardViewModel.class);
        // The empty-state panel is filled in up front and only toggled visible later.
        tvNoData.setText(getResources().getString(R.string.txt_sorry));
        tvDataDesc.setText(getResources().getString(R.string.text_saved_card_not_found_message));
        tvAdd.setVisibility(View.GONE);
        ivNoDataIcon.setImageResource(R.drawable.stars);
        rvSavedCards.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MySavedCardAdapter(this, cards, new RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A negative position, such as RecyclerView.NO_POSITION (-1), opens no dialog.
                if (position > -1)
                    DialogUtil.showDefaultDialog(MySavedCardActivity.this, getResources().getString(R.string.text_card_remove), getResources().getString(R.string.text_card_remove_message),
                            getResources().getString(R.string.delete), getResources().getString(R.string.text_cancel), new AlertDialogclickListener() {
                                @Override
                                public void onAlertDialogClick(int id, int position) {
                                    MySavedCardActivity activity = MySavedCardActivity.this;
                                    // The card is found by id, not by the callback's position
                                    // parameter; the same index is removed after a successful
                                    // delete, so it must still match the row at that time.
                                    String cardId = cards.get(id).cardId;

                                    if (Util.isNetworkAvailable(activity)) {
                                        // Every xxx in the delete URL template is replaced with
                                        // the card id.
                                        String url = Constants.DELETE_SAVED_CARD_URL.replace("xxx", cardId);
                                        DialogUtil.showProgressDialog(activity, false);
                                        viewModel.repository.deleteSavedCard(url).observe(activity, new Observer<BaseResponseModel>() {
                                            @Override
                                            public void onChanged(BaseResponseModel baseResponseModel) {
                                                try {
                                                    if (baseResponseModel != null) {
                                                        if (baseResponseModel.errorResponseModel == null) {
                                                            if ("SUCCESS".equalsIgnoreCase(baseResponseModel.status)) {
                                                                // id is an int, so remove(int) drops the element at
                                                                // that index; for example, deleting the second of
                                                                // three cards (id 1) leaves two.
                                                                cards.remove(id);
                                                                adapter.notifyDataSetChanged();
                                                                // When the last card goes, the empty state replaces
                                                                // the list and updateTncLabel hides the terms label.
                                                                if (cards.size() == 0) {
                                                                    rlNoData.setVisibility(View.VISIBLE);
                                                                    rvSavedCards.setVisibility(View.GONE);
                                                                    updateTncLabel(MySavedCardActivity.this);
                                                                }
                                                                // The stored preferred option is JSON for
                                                                // PaymentOptions; it is removed only when its card
                                                                // id equals the deleted one, so other choices
                                                                // survive.
                                                                if (!StringUtils.isEmpty(PrefUtil.getString(activity, "pref_selected_payment_option", ""))) {
                                                                    String paymentOption = PrefUtil.getString(activity, "pref_selected_payment_option", "");
                                                                    PaymentOptions options = new Gson().fromJson(paymentOption, PaymentOptions.class);
                                                                    if (options != null && options.card != null && cardId.equals(options.card.cardId))
                                                                        PrefUtil.remove(activity, "pref_selected_payment_option");
                                                                }
                                                            } else
                                                                Util.showErrorDialog(activity, null, null);
                                                        } else
                                                            Util.showErrorDialog(activity, baseResponseModel.errorResponseModel.displayMsg, baseResponseModel.errorResponseModel.header);
                                                    } else
                                                        Util.showErrorDialog(activity, null, null);
                                                } catch (Exception exception) {
                                                    // Exceptions are only printed; the dialog below
                                                    // still closes.
                                                    exception.printStackTrace();
                                                }
                                                // Runs for every response, after the try, so the
                                                // progress dialog closes on success, error and
                                                // exception alike.
                                                DialogUtil.dismissProgressDialog();
                                            }
                                        });
                                    } else {
                                        // When offline, nothing is sent and the card stays in the
                                        // list.
                                        DialogUtil.showSnackbar(activity, activity.getResources().getString(R.string.no_internet));
                                    }
                                }
                            }, position, 0);
            }
        });
        rvSavedCards.setAdapter(adapter);
        if (Util.isNetworkAvailable(MySavedCardActivity.this)) {
            // The saved-cards URL has xxx replaced with the user_id preference.
            String url = Constants.SAVED_CARDS_URL.replace("xxx", PrefUtil.getString(this, "user_id", ""));
            DialogUtil.showProgressDialog(MySavedCardActivity.this, false);
            viewModel.repository.fetchSavedCards2(url).observe(this, new Observer<SavedCardBaseResponse>() {
                @Override
                public void onChanged(SavedCardBaseResponse savedCardBaseResponse) {
                    try {
                        if (savedCardBaseResponse != null) {
                            // Success needs no error model and a SUCCESS status, ignoring case;
                            // otherwise the empty state is shown with no dialog.
                            if (savedCardBaseResponse.errorResponseModel == null && "SUCCESS".equalsIgnoreCase(savedCardBaseResponse.status)) {
                                if (savedCardBaseResponse.cards != null && savedCardBaseResponse.cards.size() > 0) {
                                    // Cards are appended to the existing list before the adapter
                                    // is notified.
                                    cards.addAll(savedCardBaseResponse.cards);
                                    rlNoData.setVisibility(View.GONE);
                                    rvSavedCards.setVisibility(View.VISIBLE);
                                    if (adapter != null)
                                        adapter.notifyDataSetChanged();
                                    // Called here because the terms may already have arrived; if
                                    // they have not, the terms observer makes the same call later.
                                    updateTncLabel(MySavedCardActivity.this);
                                } else {
                                    rvSavedCards.setVisibility(View.GONE);
                                    rlNoData.setVisibility(View.VISIBLE);
                                }
                            } else {
                                rvSavedCards.setVisibility(View.GONE);
                                rlNoData.setVisibility(View.VISIBLE);
                            }
                        } else
                            Util.showErrorDialog(MySavedCardActivity.this, null, null);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    // Dismissed after the try, so the progress dialog closes after every reply.
                    DialogUtil.dismissProgressDialog();
                }
            });
        } else {
            // When offline at start, a snackbar is shown and no cards are requested; the terms
            // load below checks the network again on its own.
            DialogUtil.showSnackbar(this, getResources().getString(R.string.no_internet));
        }

        if (Util.isNetworkAvailable(MySavedCardActivity.this)) {
            // The terms load runs without a progress dialog and, unlike the cards load, shows
            // nothing on failure or on a null response.
            viewModel.repository.loadCardsTnc().observe(this, new Observer<TncBaseResponse>() {
                @Override
                public void onChanged(TncBaseResponse tncBaseResponse) {
                    if (tncBaseResponse != null)
                        try {
                            if ("SUCCESS".equalsIgnoreCase(tncBaseResponse.status)) {
                                if (tncBaseResponse.data != null && tncBaseResponse.data.size() > 0) {
                                    // Lines are appended, and the label appears only if cards have
                                    // also loaded; for example, 3 terms with 0 cards keeps it
                                    // hidden.
                                    tncData.addAll(tncBaseResponse.data);
                                    updateTncLabel(MySavedCardActivity.this);
                                }
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                }
            });
        }
        // The screen view is tracked with a null argument once per onCreate.
        AmplitudeGenericEventUtilsKt.trackScreenView(null);
    }

    /**
     * Shows the terms label only when both lists are non-empty, and tracks a terms-of-use event
     * each time it does; it is called from both loads and after the last card is deleted.
     */
    public static void updateTncLabel(MySavedCardActivity activity) {
        if (activity.cards.size() > 0 && activity.tncData.size() > 0) {
            activity.tvTncLabel.setVisibility(View.VISIBLE);
            MoEBaseEventsHelper.trackTermsOfUse(activity, "Cart Screen", "Saved Card TnC");
        } else
            activity.tvTncLabel.setVisibility(View.GONE);
    }

    /**
     * Opens the terms bottom sheet with tncData under the tncdata key; the id check repeats the
     * annotation's binding.
     */
    @OnClick(R.id.tv_tnc_label)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_tnc_label) {
            SavedCardTncBottomSheet sheet = new SavedCardTncBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("tncdata", tncData);
            sheet.setArguments(bundle);
            sheet.show(getSupportFragmentManager(), sheet.getTag());
        }
    }


    /**
     * Home, the toolbar back arrow, resets the source and finishes; every item still goes to the
     * superclass, whose result is returned.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                NordaNoDataInitializer.setSource("My saved cards");
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
