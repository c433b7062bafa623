/*
 * Applies a server cart response to the cart screen. A null response only dismisses the progress
 * dialog, and a status of "error" in any letter case shows the response message and hides the
 * cart. Any other response becomes the activity's cart, and its price is saved under "cart_total".
 * The cart is then hidden on errors or an unknown status, the empty state is shown when it holds
 * no items, or a CartUpdateRunnable rebuilds the local cart off the main thread and then refreshes
 * the screen.
 */
package com.garrinor.activity.cart;

import android.view.View;

import androidx.lifecycle.Observer;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.cart.ServerCartItem;
import com.core.database.CartORM;
import com.core.database.ComboCustomizationORM;
import com.core.preferances.PrefUtil;
import com.core.utils.StringUtils;
import com.garrinor.MyApplication;
import com.garrinor.R;
import com.garrinor.dialogs.AppAnimatedProgressDialog;
import com.garrinor.utils.Util;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ObjectUtils;

/**
 * paymentFlag is handed to CartUpdateRunnable as its openPayment flag, so the refresh after this
 * response can go straight on to payment.
 */
public final class CartDataObserver implements Observer {
	public final CartActivity activity;
	public final AppAnimatedProgressDialog progressDialog;
	public final boolean paymentFlag;

	public CartDataObserver(CartActivity cartActivity, AppAnimatedProgressDialog appAnimatedProgressDialog, boolean paymentFlag) {
		this.activity = cartActivity;
		this.progressDialog = appAnimatedProgressDialog;
		this.paymentFlag = paymentFlag;
	}

	@Override
	public final void onChanged(Object obj) {
		ServerCartItem serverCartItem = (ServerCartItem) obj;
		int defaultValue = CartActivity.DEFAULT_VALUE;
		CartActivity cartActivity = this.activity;
		cartActivity.getClass();
		AppAnimatedProgressDialog appAnimatedProgressDialog = this.progressDialog;
		if (serverCartItem != null) {
			String status = serverCartItem.status;
			if ("error".equalsIgnoreCase(status)) {
				appAnimatedProgressDialog.dismiss();
				Util.showErrorDialog(cartActivity, serverCartItem.displayMsg, serverCartItem.header);
				cartActivity.nsvCart.setVisibility(View.GONE);
				cartActivity.rlBottomView.setVisibility(View.GONE);
				cartActivity.ivBack.setImageResource(R.drawable.ic_toolbar_back_arrow);
			} else {
				cartActivity.cart = serverCartItem;
				PrefUtil.putString(cartActivity, "cart_total", serverCartItem.price);
				boolean paymentFlag = this.paymentFlag;
				if (cartActivity.cart != null) {
					BaseResponseModel baseResponseModel = cartActivity.cart;
					// A cart is usable only with a null errors list and a status of exactly
					// "SUCCESS", "PARTIAL" or "FAILED" (case-sensitive). Any other status, or any
					// errors list even with "SUCCESS", hides the cart and the bottom bar.
					if (baseResponseModel.errors != null || (!baseResponseModel.status.equals("SUCCESS") && !cartActivity.cart.status.equals("PARTIAL") && !cartActivity.cart.status.equals("FAILED"))) {
						cartActivity.nsvCart.setVisibility(View.GONE);
						cartActivity.rlBottomView.setVisibility(View.GONE);
						cartActivity.ivBack.setImageResource(R.drawable.ic_toolbar_back_arrow);
						// Only the first error's message and header are shown; an empty list shows
						// no dialog.
						if (cartActivity.cart.errors != null && !cartActivity.cart.errors.isEmpty()) {
							Util.showErrorDialog(cartActivity, cartActivity.cart.errors.get(0).displayMsg, cartActivity.cart.errors.get(0).header);
						}
					} else {
						PrefUtil.putBoolean(cartActivity, "pref_cart_change", false);
						boolean returningFromScreen = cartActivity.isReturningFromScreen;
						// Without paymentFlag, the payment selector is disabled and dimmed while
						// the options reload. With it, the cart-viewed event is sent only when the
						// activity reports returning from another screen.
						if (!paymentFlag) {
							cartActivity.paymentModeProgressBar.setVisibility(View.VISIBLE);
							cartActivity.tvNewSelectPaymentMode.setEnabled(false);
							cartActivity.tvNewSelectPaymentMode.setAlpha(0.36f);
							cartActivity.refreshPaymentOptions(true);
							cartActivity.loadPaymentOptions();
						} else if (returningFromScreen) {
							cartActivity.trackCartViewed();
						}
						ArrayList<ServerCartItem.Product> validItems = cartActivity.cart.validItems;
						ArrayList<ServerCartItem.Product> invalidItems = cartActivity.cart.invalidItems;
						// A missing list counts as empty. When both lists are null or empty, the
						// local cart, item count, quantities and combo customizations are cleared
						// to match.
						if ((validItems == null || validItems.isEmpty()) && (invalidItems == null || invalidItems.isEmpty())) {
							// The server cart is empty: clear the local cart and show the empty state
							CartORM.clearCart(cartActivity);
							MyApplication.getInstance().cartItemCount = 0;
							MyApplication.getInstance().productQuantities.clear();
							ComboCustomizationORM.clearCustomizations();
							cartActivity.nsvCart.setVisibility(View.GONE);
							cartActivity.rlBottomView.setVisibility(View.GONE);
							cartActivity.ivBack.setImageResource(R.drawable.ic_toolbar_back_arrow);
							cartActivity.mNoDataLayout.setVisibility(View.VISIBLE);
							cartActivity.mPriceAtToolBar.setVisibility(View.GONE);
						} else {
							cartActivity.cartNote = ObjectUtils.appendTwoStrings(new StringBuilder(), cartActivity.cart.displayNetPrice, "");
							// shutdown() lets the one queued task run to completion and then ends
							// the thread, so each response gets its own short-lived executor.
							ExecutorService executor = Executors.newSingleThreadExecutor();
							executor.execute(new CartUpdateRunnable(cartActivity, paymentFlag, 0));
							executor.shutdown();
						}
					}
					// Runs after whichever of the branches above was taken.
					cartActivity.updateContactLess();
					cartActivity.checkContactLessVisible();
					ServerCartItem.Promo promo = cartActivity.cart.explicitPromo;
					// The nudge is shown only for a promo with a non-empty nudge message;
					// otherwise it is hidden, so an earlier cart's nudge does not linger.
					if (promo != null && !StringUtils.isEmpty(promo.nudgeMessage)) {
						cartActivity.mCashBackOfferNudge.setVisibility(View.VISIBLE);
						cartActivity.mCashBackOfferNudge.setText(cartActivity.cart.explicitPromo.nudgeMessage);
					} else {
						cartActivity.mCashBackOfferNudge.setVisibility(View.GONE);
					}
				}
				appAnimatedProgressDialog.dismiss();
			}
		} else {
			appAnimatedProgressDialog.dismiss();
		}
	}
}
