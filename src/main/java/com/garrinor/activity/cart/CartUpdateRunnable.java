/*
 * Refreshes the cart in two steps over the shared activity.cart. Step 0 runs on the worker thread
 * that CartDataObserver submits it to. It clears the local cart database and in-memory counts,
 * re-adds every non-free server item, then posts a step-1 instance to the UI thread carrying the
 * same openPayment flag. Step 1 fills the product list, bill, bottom bar and toolbar summary, and
 * saves the cart items and discount to preferences. It then may go on to payment, asks for upsell
 * items and sends cart and wallet events.
 */
package com.garrinor.activity.cart;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.data.models.cart.ServerCartItem;
import com.core.data.models.payment.BaseLastPaymentOption;
import com.core.data.models.payment.PaymentOptions;
import com.core.database.CartORM;
import com.core.database.ComboCustomizationORM;
import com.core.preferances.PrefUtil;
import com.core.utils.StringUtils;
import com.nordano.NordaNoDataInitializer;
import com.nordano.amplitude.helper.AmpBaseEventsHelper;
import com.nordano.amplitude.helper.AmpCartEventsHelper;
import com.nordano.moengage.helper.MoECartEventHelper;
import com.google.gson.Gson;
import com.garrinor.Constants;
import com.garrinor.MyApplication;
import com.garrinor.R;
import com.garrinor.adapters.CartCalculationAdapter;
import com.garrinor.adapters.CartItemListAdapter;
import com.garrinor.repository.CartRepository;
import com.garrinor.utils.DialogUtil;
import com.garrinor.utils.Util;
import com.garrinor.utils.events.MoengageParameterHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class CartUpdateRunnable implements Runnable {
	/**
	 * 0 selects the background rebuild; any other value runs the UI step.
	 */
	public final int step;
	public final CartActivity activity;
	public final boolean openPayment;

	public CartUpdateRunnable(CartActivity cartActivity, boolean openPayment, int step) {
		this.step = step;
		this.activity = cartActivity;
		this.openPayment = openPayment;
	}

	@Override
	public final void run() {
		int step = this.step;
		boolean openPayment = this.openPayment;
		CartActivity activity = this.activity;
		switch (step) {
			case 0: {
				// Background step: rebuild the local cart from the server cart, then update the UI
				int defaultValue = CartActivity.DEFAULT_VALUE;
				PrefUtil.putString(activity, "pref_final_order_amount", "" + activity.cart.strikePrice);
				PrefUtil.putBoolean(activity, "is_menu_strip_needed", false);
				// Clearing first makes the re-added items mirror the server cart instead of
				// landing on top of the old local one.
				CartORM.clearCart(activity);
				MyApplication.getInstance().cartItemCount = 0;
				MyApplication.getInstance().productQuantities.clear();
				// Combo customizations are wiped only for a reorder; a normal refresh keeps them.
				if (activity.getIntent().getBooleanExtra("isReorder", false)) {
					ComboCustomizationORM.clearCustomizations();
				}
				ServerCartItem cart = activity.cart;
				Boolean isReorder = activity.getIntent().getBooleanExtra("isReorder", false);
				// Invalid items are added before valid ones, and free items in either list are
				// skipped; a null list adds nothing.
				ArrayList<ServerCartItem.Product> invalidItems = cart.invalidItems;
				if (invalidItems != null) {
					for (ServerCartItem.Product product : invalidItems) {
						if (!product.freeItem) {
							Util.addProductToCart(product, activity, isReorder);
						}
					}
				}
				ArrayList<ServerCartItem.Product> validItems = cart.validItems;
				if (validItems != null) {
					for (ServerCartItem.Product product : validItems) {
						if (!product.freeItem) {
							Util.addProductToCart(product, activity, isReorder);
						}
					}
				}
				PrefUtil.putBoolean(activity, "pref_cart_change", false);
				// Views may only be touched on the main thread, so the UI work is posted as a new
				// step-1 runnable.
				activity.runOnUiThread(new CartUpdateRunnable(activity, openPayment, 1));
				return;
			}
			default: {
				// UI step: show the refreshed cart and send the cart events
				int defaultValue = CartActivity.DEFAULT_VALUE;
				activity.hideCartLoader();
				activity.layoutNewCartAddressPayment.setVisibility(View.VISIBLE);
				// The list is rebuilt from scratch each time: valid items are added with true and
				// invalid items with false.
				activity.cartProducts.clear();
				ArrayList<ServerCartItem.Product> validItems = activity.cart.validItems;
				if (validItems != null && validItems.size() > 0) {
					activity.addCartProducts(activity.cart.validItems, true);
				}
				ArrayList<ServerCartItem.Product> invalidItems = activity.cart.invalidItems;
				if (invalidItems != null && invalidItems.size() > 0) {
					activity.addCartProducts(activity.cart.invalidItems, false);
				}
				CartItemListAdapter cartAdapter = activity.cartAdapter;
				cartAdapter.isLoading = false;
				cartAdapter.refreshItems();
				activity.setupAdvanceOrderTime();
				// The advance-time card shows only when setupAdvanceOrderTime left at least one
				// entry.
				if (!activity.advanceOrderTimes.isEmpty()) {
					activity.cvAdvanceTime.setVisibility(View.VISIBLE);
				} else {
					activity.cvAdvanceTime.setVisibility(View.GONE);
				}
				activity.updateCartViews();
				activity.showCartInformation(activity.cart.information);
				// Any parse failure of the price, wallet balance, net price, strike price or a
				// quantity lands in the catch below. That catch clears hasPayableAmount and hides
				// the amount views and the bottom bar.
				try {
					// An empty price skips the whole block and leaves these views as they were; a
					// price such as "0" takes the non-payable branch.
					if (!StringUtils.isEmpty(activity.cart.price)) {
						if (Float.parseFloat(activity.cart.price) > 0.0f) {
							activity.hasPayableAmount = true;
							ArrayList<ServerCartItem.CartCalculation> cartCalculations = activity.cart.cartCalculations;
							// Without calculation lines, the bill card and payment label are
							// hidden, though the cart stays payable.
							if (cartCalculations != null && cartCalculations.size() > 0) {
								activity.cvAmount.setVisibility(View.VISIBLE);
								activity.tvPayment.setVisibility(View.VISIBLE);
								activity.rvCartPrices.setLayoutManager(new LinearLayoutManager(activity, 1, false));
								RecyclerView rvCartPrices = activity.rvCartPrices;
								ArrayList<ServerCartItem.CartCalculation> calculations = activity.cart.cartCalculations;
								activity.prepareCartCalculations(calculations);
								rvCartPrices.setAdapter(new CartCalculationAdapter(activity, calculations));
							} else {
								activity.cvAmount.setVisibility(View.GONE);
								activity.tvPayment.setVisibility(View.GONE);
							}
							ServerCartItem.Wallet wallet;
							// With the wallet box checked and a wallet that has no errors and a
							// positive balance, the net price is shown struck through beside the
							// amount to pay.
							if (activity.mGarrinorMoneyCheckBox.isChecked() && (wallet = activity.cart.wallet) != null
									&& wallet.errors == null && !StringUtils.isEmpty(wallet.totalBalance)
									&& Float.parseFloat(activity.cart.wallet.totalBalance) > 0.0f) {
								activity.tvNewPaymentCutAmount.setText(activity.getResources().getString(R.string.rupees)
										+ Math.round(Float.parseFloat(activity.cart.netPrice)));
								TextView tvNewPaymentCutAmount = activity.tvNewPaymentCutAmount;
								tvNewPaymentCutAmount.setPaintFlags(tvNewPaymentCutAmount.getPaintFlags() | 0x10);
								// A zero strike price falls back to the rounded net price; any
								// other strike price is shown as it is.
								if (Float.valueOf(activity.cart.strikePrice).floatValue() == 0.0f) {
									activity.tvNewPaymentAmount.setText(activity.getResources().getString(R.string.rupees)
											+ Math.round(Float.parseFloat(activity.cart.netPrice)));
								} else {
									activity.tvNewPaymentAmount.setText(activity.getResources().getString(R.string.rupees)
											+ activity.cart.strikePrice);
								}
							} else {
								// Without wallet use, the struck net price is hidden and the
								// strike price is shown as the amount.
								activity.tvNewPaymentCutAmount.setVisibility(View.GONE);
								activity.tvNewPaymentAmount.setText(activity.getResources().getString(R.string.rupees)
										+ activity.cart.strikePrice);
							}
							activity.rlBottomView.setVisibility(View.VISIBLE);
							ServerCartItem cart = activity.cart;
							ArrayList<ServerCartItem.Product> products;
							// Counts units, not lines: valid items with quantities "2" and "1"
							// give 3 and "3 Items | ". Invalid items are not counted, and a count
							// of 0 or 1 uses "Item".
							int itemCount = 0;
							if (cart != null && (products = cart.validItems) != null && !products.isEmpty()) {
								for (ServerCartItem.Product product : activity.cart.validItems) {
									if (!StringUtils.isEmpty(product.quantity)) {
										itemCount += Integer.valueOf(product.quantity).intValue();
									}
								}
							}
							String itemText = itemCount > 1 ? itemCount + " Items | " : itemCount + " Item | ";
							// Same zero-strike fallback as the bottom bar; for example, a strike
							// price of 0 and a net price of "199.4" give the rupee string followed
							// by 199.
							String priceText = Float.valueOf(activity.cart.strikePrice).floatValue() == 0.0f
									? activity.getString(R.string.rupees)
									+ Math.round(Float.valueOf(activity.cart.netPrice).floatValue())
									: activity.getString(R.string.rupees) + activity.cart.strikePrice;
							activity.mPriceAtToolBar.setText(itemText + priceText);
							activity.mPriceAtToolBar.setVisibility(View.VISIBLE);
							activity.tvNewPaymentAmount.setVisibility(View.VISIBLE);
						} else {
							// A zero or negative price means no payable amount, and the bill,
							// toolbar price and advance-time card are hidden.
							activity.hasPayableAmount = false;
							activity.cvAmount.setVisibility(View.GONE);
							activity.tvPayment.setVisibility(View.GONE);
							activity.mPriceAtToolBar.setVisibility(View.GONE);
							activity.cvAdvanceTime.setVisibility(View.GONE);
							activity.tvNewPaymentAmount.setText("");
							activity.tvNewPaymentAmount.setVisibility(View.GONE);
						}
					}
				} catch (Exception e) {
					activity.hasPayableAmount = false;
					activity.cvAmount.setVisibility(View.GONE);
					activity.tvPayment.setVisibility(View.GONE);
					activity.rlBottomView.setVisibility(View.GONE);
					e.printStackTrace();
				}
				String cartItemsJson = new Gson().toJson(activity.cartProducts);
				if (!StringUtils.isEmpty(cartItemsJson)) {
					PrefUtil.putString(activity, "pref_cart_items", cartItemsJson);
				}
				if (!StringUtils.isEmpty(activity.cart.discount)) {
					PrefUtil.putString(activity, "pref_cart_discount", activity.cart.discount);
				}
				// Payment opens only for an exact "SUCCESS" status when the caller asked for it
				// through openPayment.
				if (activity.cart.status.equals("SUCCESS") && openPayment) {
					// When the stored payment URL contains "remegv" and the e-voucher option is
					// selected, a dialog with request code 101 is shown instead of payment.
					if (PrefUtil.getString(activity, "pref_payment_url", "").contains("remegv")) {
						PaymentOptions paymentOptions = activity.selectedPayment;
						if (paymentOptions != null && paymentOptions.paymentId.equalsIgnoreCase("EVOUCHER")) {
							DialogUtil.showDefaultDialog(activity, null,
									activity.getResources().getString(R.string.text_evoucher_error_with_coupon),
									activity.getResources().getString(R.string.text_change),
									activity.getResources().getString(R.string.text_dismiss), new CartNavigateDialogListener(activity), 101,
									0);
						} else {
							activity.proceedToPayment(true);
						}
					} else {
						activity.proceedToPayment(true);
					}
				}
				try {
					if (Util.isNetworkAvailable(activity)) {
						HashMap map = new HashMap<>();
						// The upsell items of the saved cart id fill the upsell list. Without a
						// network the request is skipped.
						String url = Constants.CART_DETAILS_URL.replace("xxx", PrefUtil.getString(activity, "pref_cart_id", "")) + "/upsell";
						// The observer is tied to the activity's lifecycle, so results arriving
						// after it is destroyed are not delivered.
						CartRepository.fetchCartUpSellItems(map, url).observe(activity, new CartUpsellObserver(activity));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				activity.mNoDataLayout.setVisibility(View.GONE);
				activity.nsvCart.setVisibility(View.VISIBLE);
				try {
					PaymentOptions currentOption = activity.selectedPayment;
					// Empty strings are sent when no payment is selected, no promo is applied or
					// no last payment exists.
					String paymentMode = currentOption != null && !StringUtils.isEmpty(currentOption.paymentId) ? activity.selectedPayment.paymentId : "";
					ServerCartItem.Promo explicitPromo = activity.cart.explicitPromo;
					// The promo code is sent only when the offer card is visible (0 is
					// View.VISIBLE) and its label matches the applied-offer text, ignoring case.
					String promoCode = explicitPromo != null && !StringUtils.isEmpty(explicitPromo.promoCode)
							&& activity.cvOfferDetails.getVisibility() == 0 && activity.tvAppliedOfferCode.getText().toString()
							.equalsIgnoreCase(activity.getString(R.string.text_offer_applied_two))
							? activity.cart.explicitPromo.promoCode : "";
					ServerCartItem cart = activity.cart;
					String discount = cart.discount;
					String strikePrice = cart.strikePrice;
					BaseLastPaymentOption lastPaymentOption = activity.lastPaymentOption;
					PaymentOptions paymentOption;
					String lastPaymentId;
					if (lastPaymentOption != null && (paymentOption = lastPaymentOption.paymentOption) != null
							&& !StringUtils.isEmpty(paymentOption.paymentId)) {
						lastPaymentId = activity.lastPaymentOption.paymentOption.paymentId;
					} else {
						lastPaymentId = "";
					}
					ArrayList cartProducts = activity.cartProducts;
					MoECartEventHelper.trackCartViewed(activity, paymentMode, promoCode, discount, strikePrice, lastPaymentId, cartProducts,
							MoengageParameterHelper.buildCartImageArray(activity, cartProducts), NordaNoDataInitializer.source);
					ArrayList<ServerCartItem.Product> cartInvalidItems = activity.cart.invalidItems;
					// The second argument is true when the cart has at least one invalid item.
					activity.updateCheckoutState(false, cartInvalidItems != null && !cartInvalidItems.isEmpty());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Amount of the wallet line in the bill, if any
				String walletValue = "";
				ArrayList<ServerCartItem.CartCalculation> calculationList = activity.cart.cartCalculations;
				if (calculationList != null && !calculationList.isEmpty()) {
					for (ServerCartItem.CartCalculation calculation : activity.cart.cartCalculations) {
						// Only the first line labelled exactly "Garrinor Wallet" is used; with
						// none, walletValue stays empty.
						if ("Garrinor Wallet".equals(calculation.label)) {
							walletValue = calculation.value;
							break;
						}
					}
				}
				String selectedOptionJson = PrefUtil.getString(activity, "pref_selected_payment_option", "");
				PaymentOptions selectedOption;
				// An empty stored option leaves paymentId null; otherwise the JSON is parsed into
				// PaymentOptions.
				if (selectedOptionJson != null && !selectedOptionJson.isEmpty()) {
					selectedOption = com.google.android.datatransport.runtime.RuntimeUtils.parseJsonToClass(selectedOptionJson,
							PaymentOptions.class);
				} else {
					selectedOption = null;
				}
				String paymentId;
				if (selectedOption != null) {
					paymentId = selectedOption.paymentId;
				} else {
					paymentId = null;
				}
				// walletRemoved is null when no wallet toggle is pending. After its events are
				// sent it is reset to null, so each toggle is reported once.
				Boolean walletRemoved = activity.walletRemoved;
				if (walletRemoved != null) {
					boolean booleanValue = walletRemoved;
					AmpCartEventsHelper.trackWalletCashUsage(activity, activity.cart, NordaNoDataInitializer.source, walletValue, paymentId, booleanValue);
					String price = activity.cart.price;
					String source = NordaNoDataInitializer.source;
					boolean removed = activity.walletRemoved;
					// A failure in the base event only loses that event; walletRemoved is still
					// reset below.
					try {
						String action = removed ? "wallet balance removed" : "wallet balance applied";
						String cartId = PrefUtil.getString(activity, "pref_cart_id", "");
						// Positional call: the action, "garrinor wallet", "coupon and offers", the
						// screen, source, cart id, cart price and wallet amount fill fixed slots,
						// and the rest are null.
						AmpBaseEventsHelper.trackBaseEvent(activity, "Wallet_Balance_Application", action, "garrinor wallet", null,
								null, "coupon and offers", null, "Cart Screen", source, null, null, null, null,
								null, null, null, null, cartId, null, null, null, null, null, null, null, null,
								null, null, null, null, null, null, null, null, null, null, null, null,
								price, null, null, null, null, null, null, walletValue, null, null, null, null,
								null, null, null, null, null);
					} catch (Exception e) {
						e.printStackTrace();
					}
					activity.walletRemoved = null;
				}
				// State 1 sends one wallet-usage event with removed set to false and moves to 2,
				// so later refreshes do not repeat it.
				if (activity.cartViewEventState == 1) {
					String source = NordaNoDataInitializer.source;
					AmpCartEventsHelper.trackWalletCashUsage(activity, activity.cart, source, walletValue, paymentId, false);
					activity.cartViewEventState = 2;
				}
				return;
			}
		}
	}
}
