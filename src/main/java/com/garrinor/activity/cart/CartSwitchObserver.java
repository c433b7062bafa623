/*
 * Dispatches on the mode given at construction, so one class serves four LiveData sources of the
 * cart screen. Mode 0 takes a location fix, 1 a duplicate-order response, 2 a network resource
 * after a cart change or on reorder, and any other value a wallet resource. Each branch writes its
 * result into CartActivity fields, preferences or the application object for the activity to use
 * later.
 */
package com.garrinor.activity.cart;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.core.data.models.AddressModel;
import com.core.data.models.WalletDataModel;
import com.core.data.models.cart.DuplicateOrderResponse;
import com.core.database.SavedAddressORM;
import com.core.location.LatitudeLongitudeModel;
import com.core.network.Resource;
import com.core.preferances.PrefUtil;
import com.core.utils.StringUtils;
import com.nordano.moengage.helper.MoEBaseEventsHelper;
import com.nordano.moengage.helper.MoEUserSpecificEventsHelper;
import com.garrinor.MyApplication;

public final class CartSwitchObserver implements Observer {
	/**
	 * Chooses both the branch and the cast applied to the observed value, so a non-null value of
	 * another type fails the cast.
	 */
	public final int mode;
	public final CartActivity activity;

	public CartSwitchObserver(CartActivity cartActivity, int mode) {
		this.mode = mode;
		this.activity = cartActivity;
	}

	@Override
	public final void onChanged(Object obj) {
		CartActivity cartActivity = this.activity;
		int currentMode = this.mode;
		switch (currentMode) {
			case 0: {
				LatitudeLongitudeModel latitudeLongitudeModel = (LatitudeLongitudeModel) obj;
				int defaultValue = CartActivity.DEFAULT_VALUE;
				cartActivity.getClass();
				if (latitudeLongitudeModel != null) {
					cartActivity.latitude = latitudeLongitudeModel.latitude;
					cartActivity.longitude = latitudeLongitudeModel.longitude;
					// Location updates stop after the first non-null fix, so later fixes do not
					// overwrite these coordinates.
					cartActivity.locationManager.stopLocationUpdates();
					return;
				}
				return;
			}
			case 1: {
				DuplicateOrderResponse duplicateOrderResponse = (DuplicateOrderResponse) obj;
				int defaultValue = CartActivity.DEFAULT_VALUE;
				cartActivity.getClass();
				// The response is stored only when it has no error model and a status of "SUCCESS"
				// in any case; otherwise the earlier value is kept.
				if (duplicateOrderResponse != null
						&& duplicateOrderResponse.errorResponseModel == null
						&& !StringUtils.isEmpty(duplicateOrderResponse.status)
						&& duplicateOrderResponse.status.equalsIgnoreCase("SUCCESS")) {
					cartActivity.duplicateOrder = duplicateOrderResponse;
					return;
				}
				return;
			}
			case 2: {
				// The resource content is not read in this branch; its arrival is the trigger.
				Resource resource = (Resource) obj;
				int defaultValue = CartActivity.DEFAULT_VALUE;
				// Outside a reorder, the cart is marked changed and reloaded. For delivery, the
				// saved address is looked up again by the stored address id, with the last flag
				// taken as the inverse of the login flag.
				if (!cartActivity.getIntent().getBooleanExtra("isReorder", false)) {
					PrefUtil.putBoolean(cartActivity, "pref_cart_change", true);
					cartActivity.reloadCart();
					if (cartActivity.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE).getBoolean("pref_is_delivery", false)) {
						AddressModel savedAddress = SavedAddressORM.getSavedAddress(cartActivity, PrefUtil.getString(cartActivity, "address_id", null),
								!cartActivity.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE).getBoolean("is_login", false));
						// As in CartActivity: no saved address leaves an empty one, never null.
						cartActivity.selectedAddress = savedAddress != null ? savedAddress : new AddressModel();
						return;
					}
					return;
				}
				cartActivity.showTimer = cartActivity.getIntent().getBooleanExtra("showTimer", false);
				if (cartActivity.showTimer) {
					MyApplication.getInstance().timerFlag = false;
				}
				// Reaching this point means isReorder is set, so a missing or empty reorder id
				// leads to reorder with an empty string.
				boolean isReorderIdEmpty = StringUtils.isEmpty(cartActivity.getIntent().getStringExtra("reorderid"));
				if (isReorderIdEmpty) {
					if (cartActivity.getIntent().getBooleanExtra("isReorder", false)) {
						cartActivity.reorder("");
						return;
					}
					return;
				}
				cartActivity.reorder(cartActivity.getIntent().getStringExtra("reorderid"));
				return;
			}
			default: {
				Resource walletResource = (Resource) obj;
				int defaultValue = CartActivity.DEFAULT_VALUE;
				cartActivity.getClass();
				Object data;
				// A null resource or null data is ignored. Otherwise the total balance goes to
				// preferences and the application object before the balance events are sent.
				if (walletResource == null || (data = walletResource.data) == null) {
					return;
				}
				WalletDataModel walletDataModel = (WalletDataModel) data;
				PrefUtil.putValue(cartActivity, "wallet_balance", walletDataModel.totalBalance);
				MyApplication.getInstance().storedAmount = walletDataModel.totalBalance;
				MoEUserSpecificEventsHelper.trackCashbackBalance(cartActivity);
				MoEUserSpecificEventsHelper.trackTotalPoints(cartActivity, walletDataModel.totalBalance);
				MoEBaseEventsHelper.trackWalletBalance(cartActivity, "Cart Screen");
				return;
			}
		}
	}
}
