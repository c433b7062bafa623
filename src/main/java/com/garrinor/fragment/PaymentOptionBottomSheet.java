/*
 * Shows a full-height, non-cancelable bottom sheet of payment choices over the cart screen, with a
 * PaymentOptionFragment in fl_container and further child fragments pushed on top as the user
 * drills into a group. Children report back through the listener callbacks.
 * onPaymentOptionSelected pushes a sub-list, passes the choice to CartActivity for payment, or
 * fetches offer terms, depending on index. onConsentGiven pushes the Paytm linking screen. The
 * back key and onWalletSelected pop one child or dismiss the sheet. The link flags, advance time,
 * wallet-redemption flag, selected payment and amount are read from this sheet's arguments in
 * onCreateView and copied into the arguments of each PaymentOptionFragment it creates.
 * onAttachFragment attaches the listeners again on every child that is attached, including
 * children restored after recreation.
 */
package com.garrinor.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.payment.PaymentOptions;
import com.core.data.models.payment.PaymentOptionsResponse;
import com.core.preferances.PrefUtil;
import com.core.utils.StringUtils;
import com.nordano.NordaNoDataInitializer;
import com.nordano.amplitude.AmplitudeGenericEventUtilsKt;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.garrinor.R;
import com.garrinor.activity.cart.CartActivity;
import com.garrinor.bottomsheets.SavedCardTncBottomSheet;
import com.garrinor.interfaces.PaymentOptionSelectedListener;
import com.garrinor.interfaces.SavedCartUserConsentListener;
import com.garrinor.repository.PaymentRepository;
import com.garrinor.utils.Util;
import com.garrinor.viewmodels.PaymentOptionViewModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Reflection;

public class PaymentOptionBottomSheet extends BottomSheetDialogFragment implements
    PaymentOptionSelectedListener, SavedCartUserConsentListener {

  public static final int DEFAULT_INDEX = 0;
  @BindView(R.id.fl_container) FrameLayout flContainer;
  /**
   * These fields take their values from this sheet's arguments in onCreateView, and each
   * PaymentOptionFragment built here receives them again through its own arguments.
   */
  public boolean isPaytmLinked;
  public boolean isAmazonLinked;
  public String advanceTime;
  public AppCompatActivity activity;
  public boolean isRedeemWalletUsed;
  public PaymentOptionViewModel viewModel;
  public PaymentOptions selectedPayment;
  public String amountPay;
  /**
   * Picks which analytics event onWalletSelected logs. onUpiSelected sets it to false for one back
   * action, and onWalletSelected resets it to true after logging.
   */
  public boolean trackAmplitude = true;

  /**
   * index picks the action: 0 opens a sub-list for newOption, 1 pays with it, 2 shows its offer
   * terms, and any other value does nothing. The early return prevents fragment transactions while
   * the host activity is gone or finishing.
   */
  @Override
  public void onPaymentOptionSelected(PaymentOptions newOption, int index,
      boolean syncSelectedPayment, boolean animate) {
    if (getActivity() == null || getActivity().isFinishing()) {
      return;
    }
    switch (index) {
      case 0:         // below level

        // The sub-list fragment gets is_sub_options set to true, plus newOption's label as title,
        // its image URL and its payment mode, on top of the shared flags.
        PaymentOptionFragment fragment = new PaymentOptionFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("is_sub_options", true);
        arguments.putBoolean("is_paytm_linked", isPaytmLinked);
        arguments.putBoolean("is_amazon_linked", isAmazonLinked);
        arguments.putString("advance_time", advanceTime);
        arguments.putBoolean("is_redeem_garrinor_wallet", isRedeemWalletUsed);
        arguments.putString("title", newOption.label);
        arguments.putString("Amount_pay", amountPay);
        arguments.putSerializable("selected_payment_id", selectedPayment);
        arguments.putString("imagebaseurl", newOption.img_url);
        arguments.putString("payment_mode", newOption.paymentMode);

        // For net banking, the groups are flattened into one list. Each "Popular Banks" or "Other
        // Banks" group with banks adds a label-only header followed by its banks, so 3 popular and
        // 5 other banks give 10 entries: header, 3 banks, header, 5 banks. Groups with other
        // labels or no banks are dropped.
        if (newOption.paymentMode.equalsIgnoreCase("NB")) {
          PaymentOptions newOption1 ;
          ArrayList<PaymentOptions> mb = new ArrayList<>();
          if (newOption.subOptions != null && newOption.subOptions.size() > 0) {
            for (PaymentOptions options : newOption.subOptions) {
              if (options.label.equalsIgnoreCase("Popular Banks") && options.subOptions != null
                  && options.subOptions.size() > 0) {
                 newOption1 = new PaymentOptions();
                newOption1.label = options.label;
                mb.add(newOption1);
                mb.addAll(options.subOptions);
              } else if (options.label.equalsIgnoreCase("Other Banks")
                  && options.subOptions != null
                  && options.subOptions.size() > 0) {
                newOption1 = new PaymentOptions();
                newOption1.label = options.label;
                mb.add(newOption1);
                mb.addAll(options.subOptions);
              }
            }
          }
          // The list is stored even when it is empty, for example when newOption has no
          // sub-options.
          arguments.putSerializable("key_sub_options_list", mb);
        } else if (newOption.paymentMode.equalsIgnoreCase("CASHCRD")) {

          // For CASHCRD, the list starts with the Paytm and Amazon Pay wallets from the cached
          // PaymentRepository.paymentOptions that are not already among the sub-options, followed
          // by all sub-options. If the sub-options contain PAYTM_WALLET and the cache holds both
          // wallets, the result is the cached Amazon Pay wallet followed by the sub-options.
          PaymentOptionsResponse stored = PaymentRepository.paymentOptions;
          ArrayList<PaymentOptions> mb = new ArrayList<>();
          boolean paytmPayWall = false;
          boolean amazonPayWall = false;
          // Cached wallets are merged only when newOption has sub-options; otherwise the stored
          // list stays empty.
          if (newOption.subOptions != null && newOption.subOptions.size() > 0) {
            for (PaymentOptions options : newOption.subOptions) {
              if (options.paymentId.equalsIgnoreCase("PAYTM_WALLET")) {
                paytmPayWall = true;
              } else if (options.paymentId
                  .equalsIgnoreCase("AMZPAY_WALLET")) {
                amazonPayWall = true;
              }
            }
            if (stored != null && stored.wallet != null && stored.wallet.size() > 0) {
              // Only cached entries with mode WALLET and one of the two wallet ids are considered;
              // other cached wallets are not added.
              for (PaymentOptions options : stored.wallet) {
                if (options.paymentMode.equalsIgnoreCase("WALLET")) {
                  if (options.paymentId.equalsIgnoreCase("PAYTM_WALLET")) {
                    if (!paytmPayWall) {
                      mb.add(options);
                    }
                  } else if (options.paymentId
                      .equalsIgnoreCase("AMZPAY_WALLET")) {
                    if (!amazonPayWall) {
                      mb.add(options);
                    }
                  }
                }
              }
            }
            mb.addAll(newOption.subOptions);
          }
          arguments.putSerializable("key_sub_options_list", mb);
        }
        fragment.setArguments(arguments);
        // Setting the listeners directly lets the new child call back into this sheet, and
        // onAttachFragment sets them again when the child attaches.
        fragment.paymentOptionListener = this;
        fragment.savedCartConsentListener = this;
        FragmentTransaction
            fragmentTransaction =
            getChildFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
            R.anim.enter_from_left,
            R.anim.exit_to_right);
        fragmentTransaction.replace(R.id.fl_container, fragment, fragment.getTag());
        // Because the child is added to the back stack, onWalletSelected and the back key pop back
        // to the previous list instead of closing the sheet.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        break;

      case 1:         // proceed to payment

        // For non-wallet modes, img_url is copied to parentImageUrl only when the call is not a
        // sync, so a synced selection keeps the parent image it already had.
        if (!StringUtils.isEmpty(newOption.paymentMode) && !newOption.paymentMode
            .equalsIgnoreCase("WALLET")) {
          if (!StringUtils.isEmpty(newOption.img_url) && !syncSelectedPayment) {
            newOption.parentImageUrl = newOption.img_url;
          }
        }
        // The host activity must be a CartActivity here; the cast is made without a check.
        CartActivity cartActivity = (CartActivity) getActivity();
        cartActivity.paymentSelectedFlag = animate;
        /**
         * To check whether selected payment option has payment id
         */
        if (newOption.paymentId != null) {
          cartActivity.setSelectedPayment(newOption);
        } else {
          // When the option carries no payment id, the option previously saved as JSON under
          // pref_selected_payment_option is restored and used instead.
          cartActivity.setSelectedPayment(
              new Gson().fromJson(PrefUtil.getString(cartActivity,
                  "pref_selected_payment_option", ""), PaymentOptions.class));
        }
        ((CartActivity) getActivity()).proceedToPayment();
        break;

      case 2:

        // The terms come from the first link of newOption's offer T&C. If offers, tnc or links are
        // missing or empty, the exception is caught and printed, and nothing is shown. The
        // observer is tied to this sheet's lifecycle.
        try {
          if (isAdded()) {

            viewModel.paymentRepository.getPaymentOfferTnC2(
                newOption.offers.tnc.links.get(0).href).observe(this, new Observer<BaseResponseModel>() {

              @Override
              public void onChanged(BaseResponseModel responseModel) {

                // A non-empty terms list opens SavedCardTncBottomSheet; a status of "error" shows
                // the server's message in an info dialog; any other response shows nothing.
                if (responseModel != null) {
                  if (responseModel.tnc != null && responseModel.tnc.size() > 0) {
                    SavedCardTncBottomSheet tncSheet = new SavedCardTncBottomSheet();
                    Bundle tncArguments = new Bundle();
                    tncArguments.putStringArrayList("tncdata", responseModel.tnc);
                    tncSheet.setArguments(tncArguments);
                    tncSheet.show(getChildFragmentManager(), tncSheet.getTag());
                  } else if ("error".equalsIgnoreCase(responseModel.status)) {
                    Util.showInfoDialog(getActivity(), responseModel.displayMsg,
                        responseModel.header);
                  }
                }
              }
            });
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;

      default:
        break;
    }
  }


  /**
   * Also serves as the handler for the dialog's back key. It logs either a back-button or a
   * screen-closed event, then pops one child screen, or dismisses the sheet when it is already at
   * the root list.
   */
  @Override
  public void onWalletSelected() {
    if (getActivity() == null || getActivity().isFinishing()) {
      return;
    }
    if (trackAmplitude) {
      AmplitudeGenericEventUtilsKt.trackBackButtonClicked("Select Payment Method Screen");
    } else {
      AmplitudeGenericEventUtilsKt.trackScreenClosed("Select Payment Method Screen");
    }
    trackAmplitude = true;
    FragmentManager fragmentManager = getChildFragmentManager();
    if (fragmentManager.getBackStackEntryCount() > 0) {
      getChildFragmentManager().popBackStack();
    } else {
      NordaNoDataInitializer.setSource("Select Payment Method Screen");
      dismiss();
    }

  }

  /**
   * Makes the next onWalletSelected log a screen-closed event instead of a back-button click.
   */
  @Override
  public void onUpiSelected() {
    trackAmplitude = false;
  }

  /**
   * popBackStackImmediate completes the pop synchronously, so the fragment that becomes visible
   * can be found in fl_container right away. Its adapter then gets the saved-card error flag and
   * redraws. At the root list, with no back stack, nothing happens.
   */
  @Override
  public void onSavedCardToggled(boolean toggled) {
    if (getActivity() == null || getActivity().isFinishing()) {
      return;
    }
    FragmentManager fragmentManager = getChildFragmentManager();
    if (fragmentManager.getBackStackEntryCount() > 0) {
      getChildFragmentManager().popBackStackImmediate();
      Fragment
          fragment = getChildFragmentManager().findFragmentById(R.id.fl_container);
      if (fragment != null && fragment instanceof PaymentOptionFragment) {
        PaymentOptionFragment paymentOptionFragment = (PaymentOptionFragment) fragment;
        if (paymentOptionFragment.adapter != null) {
          paymentOptionFragment.adapter.hasSavedCardError = toggled;
          paymentOptionFragment.adapter.notifyDataSetChanged();
        }
        paymentOptionFragment.showSavedCards = toggled;
      }
    }
  }

  @Override
  public void onNetbankingSelected() {
  }

  /**
   * Pushes the Paytm linking screen with promo code, discount, delivery charges and total copied
   * from this sheet's arguments; each missing key becomes an empty string. Back returns to the
   * list below it.
   */
  @Override
  public void onConsentGiven() {
    PaytmLinkFrgament fragment = new PaytmLinkFrgament();
    Bundle bundle = getArguments();
    Bundle arguments = new Bundle();
    if (bundle != null) {
      arguments.putString("promo_code", bundle.getString("promo_code", ""));
      arguments.putString("discount", bundle.getString("discount", ""));
      arguments.putString("delivery_charges", bundle.getString("delivery_charges", ""));
      arguments.putString("total", bundle.getString("total", ""));
    }
    fragment.listener = this;
    fragment.setArguments(arguments);
    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
    fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
        R.anim.enter_from_left,
        R.anim.exit_to_right);
    fragmentTransaction.replace(R.id.fl_container, fragment, fragment.getTag());
    fragmentTransaction.addToBackStack(null);

    fragmentTransaction.commit();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    // The cloned inflater applies AppTheme to the sheet's widgets, while the dialog itself uses
    // PaymentDialogStyle, set in onCreate.
    LayoutInflater
        localInflater =
        inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppTheme));
    View view = localInflater.inflate(R.layout.payment_options_bottomsheet,
        container, false);

    ButterKnife.bind(this, view);
    // The view model has to exist before index 2 in onPaymentOptionSelected reads its
    // paymentRepository.
    viewModel =
        new ViewModelProvider(this).get(PaymentOptionViewModel.class);

    getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    // With the dialog not cancelable, the back key does not close it; the key listener below
    // routes back to onWalletSelected so child screens are popped first.
    getDialog().setCancelable(false);
    getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key release is handled, so one back press triggers onWalletSelected once.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
          onWalletSelected();
          return true;
        } else {
          return false;
        }
      }
    });

    // The screen height is read once and used as the peek height, so the sheet opens fully
    // expanded with no half-open state.
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    int height = displayMetrics.heightPixels;
    getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialog) {
        // If the sheet view cannot be found or set up, the exception is printed and the sheet
        // keeps its default behavior.
        try {
          View bottomSheetView = ((BottomSheetDialog) dialog)
              .findViewById(R.id.design_bottom_sheet);
          BottomSheetBehavior
              .from(bottomSheetView).setState(BottomSheetBehavior.STATE_EXPANDED);
          BottomSheetBehavior.from(bottomSheetView)
              .setPeekHeight(height);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });

    // Without arguments, the flags stay false and the strings and the selected payment stay null.
    Bundle bundle = getArguments();
    if (bundle != null) {
      advanceTime = bundle.getString("advance_time", "");
      isRedeemWalletUsed = bundle.getBoolean("is_redeem_garrinor_wallet", false);
      isPaytmLinked = bundle.getBoolean("is_paytm_linked", false);
      isAmazonLinked = bundle.getBoolean("is_amazon_linked", false);
      selectedPayment = (PaymentOptions) bundle.getSerializable("selected_payment_id");
      amountPay = bundle.getString("Amount_pay");
    }

    PaymentOptionFragment fragment = new PaymentOptionFragment();
    Bundle arguments = new Bundle();
    arguments.putBoolean("is_paytm_linked", isPaytmLinked);
    arguments.putBoolean("is_amazon_linked", isAmazonLinked);
    arguments.putString("advance_time", advanceTime);
    arguments.putBoolean("is_redeem_garrinor_wallet", isRedeemWalletUsed);
    arguments.putSerializable("selected_payment_id", selectedPayment);
    arguments.putString("Amount_pay", amountPay);
    fragment.setArguments(arguments);
    fragment.paymentOptionListener = this;
    fragment.savedCartConsentListener = this;
    FragmentTransaction
        fragmentTransaction =
        getChildFragmentManager().beginTransaction();
    // The root list is added only on first creation. After recreation, the framework restores the
    // earlier child, the fragment built above is never added, and onAttachFragment sets the
    // restored child's listeners again.
    if (savedInstanceState == null) {
      fragmentTransaction.add(R.id.fl_container, fragment, PaymentOptionFragment.class.toString());
      fragmentTransaction.commit();
    }


    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  /**
   * Runs for every child attached to this sheet, including ones restored by the framework, and
   * sets the listener fields that the children use to report back.
   */
  @Override
  public void onAttachFragment(Fragment childFragment) {
    super.onAttachFragment(childFragment);
    if (childFragment instanceof PaymentOptionFragment) {
      ((PaymentOptionFragment) childFragment).paymentOptionListener = this;
      ((PaymentOptionFragment) childFragment).savedCartConsentListener = this;
    } else if (childFragment instanceof PaytmLinkFrgament) {
      ((PaytmLinkFrgament) childFragment).listener = this;
    }
  }


  /**
   * Calls onCancel so that the deeplink source is also cleared when the sheet is dismissed through
   * dismiss() in onWalletSelected. If the host is a CartActivity, it then tracks the cart view
   * again.
   */
  @Override
  public void onDismiss(final DialogInterface dialog) {
    super.onDismiss(dialog);
    onCancel(getDialog());
    NordaNoDataInitializer.setSource("Select Payment Method Screen");
    try {
      if (getActivity() instanceof CartActivity) {
        ((CartActivity) getActivity()).trackCartViewed();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // This runs after onCreateView and sets the activity window's soft-input mode to ADJUST_RESIZE
    // again.
    getActivity().getWindow()
        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

  }

  /**
   * Caches the host activity for onCancel. Style 0 is the normal dialog style, combined with
   * PaymentDialogStyle.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity = (AppCompatActivity) getActivity();
    setStyle(0, R.style.PaymentDialogStyle);
  }

  /**
   * Clears the saved deeplink source using the activity cached in onCreate; any failure is printed
   * and ignored.
   */
  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    try {
      Util.saveDeeplinkSource(activity, null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
