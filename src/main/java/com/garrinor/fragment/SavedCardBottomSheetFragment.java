/*
 * Shows a saved card as a bottom sheet dialog where the user enters a CVV before paying.
 * onCreateView binds the views and fills the pay button and subtitle from an order amount stored
 * in preferences. It also fills the card number, brand icon and bank label from the PaymentOptions
 * passed under the "payment_option" argument. The CVV field controls whether submit is enabled,
 * and a valid submit hands a JSON object with the card id, number and CVV to the externally
 * assigned submitListener. onSheetShown expands the sheet once it is shown. Submit, cancel and
 * collapse each record "Saved card payment" as the source with NordaNoDataInitializer.
 */
package com.garrinor.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.data.models.payment.Cards;
import com.core.data.models.payment.PaymentOptions;
import com.core.preferances.PrefUtil;
import com.core.utils.StringUtils;
import com.nordano.NordaNoDataInitializer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonObject;
import com.garrinor.R;
import com.garrinor.bottomsheets.HelpBottomSheet;
import com.garrinor.customviews.languagecustom.CustomTextInputLayout;
import com.garrinor.customviews.languagecustom.CustomTextView;
import com.garrinor.interfaces.CardDetailBottomSubmitListener;
import com.garrinor.utils.Util;

public class SavedCardBottomSheetFragment extends BottomSheetDialogFragment {

  public static final int NO_FLAGS = 0;

  @BindView(R.id.tv_bank_name)
  TextView mBankName;
  @BindView(R.id.tv_need_help)
  TextView mNeedHelp;
  @BindView(R.id.iv_back)
  ImageView mCrossButton;
  @BindView(R.id.tv_sub_title)
  TextView mSubTitle;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_card_number)
  TextView tvCardNumber;
  @BindView(R.id.iv_card_type)
  ImageView ivCardType;
  @BindView(R.id.et_cvv)
  EditText etCvv;
  @BindView(R.id.input_layout_cvv)
  CustomTextInputLayout inputLayoutCvv;
  @BindView(R.id.tv_invalid_cvv)
  TextView tvInvalidCvv;
  @BindView(R.id.btn_submit)
  CustomTextView tvBottomSubmit;
  /**
   * onCreateView fills activity, paymentOptions and cards. submitListener is never set in this
   * class, so it stays null unless the creator assigns it.
   */
  public AppCompatActivity activity;
  public CardDetailBottomSubmitListener submitListener;
  public PaymentOptions paymentOptions;
  public Cards cards;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Wrapping the activity in AppTheme and cloning the inflater makes the layout inflate with
    // that theme instead of PaymentDialogStyle.
    Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
    LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
    View root = localInflater.inflate(R.layout.fragment_saved_card_bottom_sheet, container, false);
    ButterKnife.bind(SavedCardBottomSheetFragment.this, root);
    activity = (AppCompatActivity) getActivity();
    // The dialog already exists when onCreateView runs, so the show listener can be attached here.
    // Expansion waits until the sheet is actually shown.
    getDialog().setOnShowListener(dialog -> onSheetShown(this, dialog));

    // The stored amount is parsed as a float and rounded to a whole number, so "1249.6" becomes
    // 1250, both in the button text and after the subtitle label. With no stored amount, both
    // views keep their layout defaults and the subtitle's visibility is unchanged.
    if (!StringUtils.isEmpty(
            PrefUtil.getStringPref(getActivity(), "pref_final_order_amount", ""))) {
      tvBottomSubmit.setFormattedText(
          getResources().getString(R.string.text_pay_in),
          new String[] { getResources().getString(R.string.rupees),
          "" + Math.round(Float.parseFloat(
              PrefUtil.getStringPref(getActivity(), "pref_final_order_amount", ""))) });
      mSubTitle.setText(getString(R.string.text_amount_to_be_paid) + " " + getString(
          R.string.rupees) + "" + Math.round(Float.parseFloat(
          PrefUtil.getStringPref(getActivity(), "pref_final_order_amount", ""))));
      mSubTitle.setVisibility(View.VISIBLE);
    }

    // cards stays null when there are no arguments or no payment option, and every card-dependent
    // block below is then skipped.
    if (getArguments() != null) {
      this.paymentOptions =
          (PaymentOptions) getArguments().getSerializable("payment_option");

      if (paymentOptions != null) {
        this.cards = paymentOptions.card;
      }
    }

    if (cards != null && !StringUtils.isEmpty(cards.cardNumber)) {
      tvCardNumber.setText(
          Util.formatCardNumber(cards.cardNumber));

      // Only numbers longer than six characters get a brand lookup, using their first six
      // characters plus the scheme. The returned label must exactly match one of five names. Any
      // other label, or a shorter number, shows the default card icon.
      if (cards.cardNumber.length() > 6) {
        String cardType = Util.getCardType(
            cards.cardNumber.substring(0, 6), cards.cardScheme);

        switch (cardType) {
          case "MasterCard":
            ivCardType.setImageResource(R.drawable.mastercard_sc);
            break;
          case "Visa":
            ivCardType.setImageResource(R.drawable.ic_visa);
            break;
          case "RUPAY":
            ivCardType.setImageResource(R.drawable.rupay_sc);
            break;
          case "AmEx":
            ivCardType.setImageResource(R.drawable.mx_sc);
            break;
          case "MAESTRO":
            ivCardType.setImageResource(R.drawable.mestro_sc);
            break;
          default:
            ivCardType.setImageResource(R.drawable.default_card);
            break;
        }
      } else {
        ivCardType.setImageResource(R.drawable.default_card);
      }
    }

    // The bank label is built in steps. The issuer name gets " Bank" appended unless it already
    // contains "Bank", so "City" becomes "City Bank". Then a card kind is appended, with DEBIT
    // checked before CREDIT, and any other non-empty type is appended as it is.
    if (cards != null) {
      if (!StringUtils.isEmpty(cards.issuerDisplayName)) {
        if (cards.issuerDisplayName.contains("Bank")) {
          mBankName.setText(cards.issuerDisplayName);
        } else {
          mBankName.setText(cards.issuerDisplayName + " Bank");
        }
      } else {
        mBankName.setText("");
      }
      if (!StringUtils.isEmpty(cards.cardType)
          && cards.cardType.contains("DEBIT")) {
        String bankName = mBankName.getText().toString();
        mBankName.setText(bankName + " " + getString(R.string.text_debit_card));
      } else if (!StringUtils.isEmpty(cards.cardType)
          && cards.cardType.contains("CREDIT")) {
        String bankName = mBankName.getText().toString();
        mBankName.setText(bankName + " " + getString(R.string.text_credit_card));
      } else if (!StringUtils.isEmpty(cards.cardType)) {
        String bankName = mBankName.getText().toString();
        mBankName.setText(bankName + " " + cards.cardType);
      }
    }

    // Submit becomes enabled and activated only at three or more characters, checked again after
    // every edit. There is no upper limit here.
    etCvv.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Any edit hides the error with INVISIBLE, which keeps its space, while the focus listener
        // below uses GONE.
        tvInvalidCvv.setVisibility(View.INVISIBLE);
      }

      @Override
      public void afterTextChanged(Editable editable) {
        if (etCvv.getText().toString().length() >= 3) {
          tvBottomSubmit.setEnabled(true);
          tvBottomSubmit.setActivated(true);
        } else {
          tvBottomSubmit.setEnabled(false);
          tvBottomSubmit.setActivated(false);
        }
      }
    });

    etCvv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        tvInvalidCvv.setVisibility(View.GONE);
        if (hasFocus) {
          // The CVV box has a black border while focused and a grey one otherwise.
          inputLayoutCvv.setBackground(requireContext().getDrawable(R.drawable.shape_rounded_rectangle_black_border_and_white_filled));
        } else {
          inputLayoutCvv.setBackground(requireContext().getDrawable(R.drawable.shape_rounded_rectangle_grey_border_and_white_filled));
        }
      }
    });

    return root;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The style has to be set here, before the dialog is created, for PaymentDialogStyle to apply.
    setStyle(DialogFragment.STYLE_NORMAL, R.style.PaymentDialogStyle);
  }

  /**
   * It is static, so the show listener calls it with the fragment passed in explicitly. Any
   * exception, for example if the dialog is not a BottomSheetDialog, is printed and the sheet
   * keeps its default behaviour.
   */
  public static void onSheetShown(SavedCardBottomSheetFragment fragment,
      DialogInterface dialogInterface) {
    try {
      BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
      View bottomSheetInternal = dialog.findViewById(R.id.design_bottom_sheet);
      BottomSheetBehavior.from(bottomSheetInternal).setState(BottomSheetBehavior.STATE_EXPANDED);
      // Setting the peek height to the sheet's current height means a collapse settles at full
      // height.
      BottomSheetBehavior.from(bottomSheetInternal).setPeekHeight(bottomSheetInternal.getHeight());
      dialog.setOnCancelListener(new SavedCardCancelListener(fragment));
      BottomSheetBehavior.from(bottomSheetInternal)
          .addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
              // Hiding or collapsing the sheet records the source and hides the keyboard for the
              // fragment's view.
              if (newState == BottomSheetBehavior.STATE_HIDDEN
                  || newState == BottomSheetBehavior.STATE_COLLAPSED) {

                try {
                  NordaNoDataInitializer.setSource("Saved card payment");
                } catch (Exception e) {
                  e.printStackTrace();
                }
                Util.hideKeyboard(fragment.activity, fragment.getView());
              }
            }
          });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // This changes the host activity's window, not the dialog's.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
  }

  @OnClick({ R.id.iv_back, R.id.btn_submit, R.id.tv_need_help })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        dismiss();
        break;
      case R.id.btn_submit:
        try {
          // The CVV check runs first, so an invalid CVV shows its error even when no listener is
          // set. Exceptions raised while building or submitting are printed and swallowed.
          if (isCvvValid() && submitListener != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("cardId", cards.cardId);
            jsonObject.addProperty("cardNumber", cards.cardNumber);
            jsonObject.addProperty("cvv", etCvv.getText().toString().trim());
            // isSavedChecked is always true here, and the second onSubmit argument is true as
            // well.
            jsonObject.addProperty("isSavedChecked", true);
            String paymentId = paymentOptions.paymentId;
            submitListener.onSubmit(jsonObject, true);
            NordaNoDataInitializer.setSource("Saved card payment");
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case R.id.tv_need_help:
        final DialogFragment bottomSheetDialog = new HelpBottomSheet();
        Bundle bundle = new Bundle();
        new HelpBottomSheet().setArguments(bundle);
        bottomSheetDialog.show(getChildFragmentManager(), "HelpBottomSheet");
        break;
    }
  }

  /**
   * Empty input and input shorter than three characters get different error messages. Anything of
   * three or more characters passes, with no digit check and no upper length check.
   */
  public boolean isCvvValid() {
    if (StringUtils.isEmpty(etCvv.getText().toString())) {
      tvInvalidCvv.setText(getResources().getString(R.string.text_empty_cvv));
      tvInvalidCvv.setVisibility(View.VISIBLE);
      return false;
    } else if (etCvv.getText().toString().length() < 3) {
      tvInvalidCvv.setText(getResources().getString(R.string.text_invalid_cvv));
      tvInvalidCvv.setVisibility(View.VISIBLE);
      return false;
    } else {
      return true;
    }
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    // Cancelling, by back press or an outside tap, notifies the listener and records the same
    // source as a submit does.
    submitListener.cancel();
    NordaNoDataInitializer.setSource("Saved card payment");
  }
}
