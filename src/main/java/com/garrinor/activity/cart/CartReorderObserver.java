/*
 * Reacts to observed values for two screens, picked by the kind fixed at construction. Kind 0
 * treats the value as a cart reorder response for a CartActivity, updates the cart, address and
 * timer, and then closes the progress dialog passed as payload. Any other kind passes a polling
 * status response and the String payload to UPIPaymentActivity.handlePollingStatus. The creator
 * must pair each kind with matching activity and payload types, because onChanged casts them
 * before doing any handling.
 */
package com.garrinor.activity.cart;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;

import com.core.data.models.AddressModel;
import com.core.data.models.cart.CartReorderResponse;
import com.core.data.models.payment.PollingStatusResponse;
import com.core.database.SavedAddressORM;
import com.core.preferances.PrefUtil;
import com.garrinor.R;
import com.garrinor.activity.BaseActivity;
import com.garrinor.activity.payment.UPIPaymentActivity;
import com.garrinor.dialogs.AppAnimatedProgressDialog;
import com.garrinor.utils.Util;

public final class CartReorderObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 for the cart reorder result, any other value for UPI
     * polling.
     */
    public final int kind;
    public final BaseActivity activity;
    /**
     * A progress dialog when kind is 0, or a String that is passed with the activity to
     * handlePollingStatus.
     */
    public final Object payload;

    public CartReorderObserver(BaseActivity activity, Object payload, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void onChanged(Object o) {
        int kind = this.kind;
        Object payload = this.payload;
        BaseActivity baseActivity = this.activity;
        switch (kind) {
            case 0:
                CartActivity activity = (CartActivity) baseActivity;
                AppAnimatedProgressDialog dialog = (AppAnimatedProgressDialog) payload;
                CartReorderResponse response = (CartReorderResponse) o;
                int defaultValue = CartActivity.DEFAULT_VALUE;
                activity.getClass();
                try {
                    // A null response only dismisses the dialog and changes no views.
                    if (response != null) {
                        // Only an error-free response whose status is SUCCESS, PARTIAL or FAILED
                        // refreshes the cart. These statuses are compared case-sensitively, while
                        // the "error" check below ignores case.
                        if (response.errors == null && (response.status.equals("SUCCESS") || response.status.equals("PARTIAL") || response.status.equals("FAILED"))) {
                            // Without data the dialog is still dismissed below, but the cart and
                            // the timer stay untouched.
                            if (response.data != null) {
                                // The address is reloaded only for delivery orders. A user without
                                // the login flag in the app's preferences is looked up as a guest.
                                if (activity.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE).getBoolean("pref_is_delivery", false)) {
                                    boolean isGuest = !activity.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE).getBoolean("is_login", false);

                                    AddressModel savedAddress = SavedAddressORM.getSavedAddress(activity, PrefUtil.getString(activity, "address_id", null), isGuest);
                                    // As in CartActivity: no saved address (a delivery order's submit deletes it) leaves an empty one, never null.
                                    activity.selectedAddress = savedAddress != null ? savedAddress : new AddressModel();
                                }
                                // Runs for every accepted response with data, whether or not it is
                                // a delivery order.
                                activity.updateCart(4, null, false, false, true);

                                // The timer runs only when the cart has no invalid items, a
                                // customer address exists and the activity's showTimer flag is
                                // set. Every other case cancels it with false.
                                if (response.data.cart != null && response.data.cart.invalidItems == null && response.data.customerAddress != null && activity.showTimer) {
                                    activity.startTimer();
                                } else {
                                    activity.cancelTimer(false);
                                }
                            }
                        } else if ("error".equalsIgnoreCase(response.status)) {

                            activity.nsvCart.setVisibility(View.GONE);
                            activity.rlBottomView.setVisibility(View.GONE);
                            activity.ivBack.setImageResource(R.drawable.ic_toolbar_back_arrow);

                        } else {
                            activity.nsvCart.setVisibility(View.GONE);
                            activity.rlBottomView.setVisibility(View.GONE);
                            activity.ivBack.setImageResource(R.drawable.ic_toolbar_back_arrow);
                            if (response.errors != null && response.errors.size() > 0) {
                                Util.showErrorDialog(activity, response.errors.get(0).displayMsg, response.errors.get(0).header);
                            }
                        }
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // Every kind other than 0 lands here. The value must be a PollingStatusResponse, the
            // payload a String and the activity a UPIPaymentActivity.
            default:
                UPIPaymentActivity.handlePollingStatus(
                        (UPIPaymentActivity) baseActivity, (String) payload, (PollingStatusResponse) o);
                return;
        }
    }
}
