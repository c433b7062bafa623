/*
 * Routes observed values to one of three handlers, chosen by the branch index fixed at
 * construction. Branch 0 treats the value as a deeplink result and passes its links to
 * `Util.handleDeepLink`. Branch 1 stores a location on `HomeActivity` and stops its updates. Any
 * other index treats the value as an order-tracking response and either opens the status screen or
 * shows an alert. Each branch casts both the activity and the value, so the index must match the
 * data its source emits and the type of the activity it was given.
 */
package com.garrinor.activity;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.core.data.models.DeeplinkModel;
import com.core.data.models.orders.TrackOrderResponse;
import com.core.location.LatitudeLongitudeModel;
import com.nordano.NordaNoDataInitializer;
import com.garrinor.R;
import com.garrinor.activity.home.HomeActivity;
import com.garrinor.activity.orderstatus.OrderStatusActivity;
import com.garrinor.utils.DialogUtil;
import com.garrinor.utils.Util;

public final class MultiSourceObserver implements Observer {

        public final int branch;
        public final AppCompatActivity activity;

        public MultiSourceObserver(AppCompatActivity activity, int index) {
            this.branch = index;
            this.activity = activity;
        }

        @Override
        public final void onChanged(Object value) {
            switch (branch){
                case 0:
                    // Throws `ClassCastException` if branch 0 is used with an activity that is not
                    // a `BaseActivity`.
                    BaseActivity baseActivity=(BaseActivity)activity;
                    DeeplinkModel deeplinkModel = (DeeplinkModel) value;
                    if (deeplinkModel != null)
                        try {
                            if(deeplinkModel.status){
                                // Runs only when `status` is true. A null `data` at that point
                                // throws, and the exception is caught below.
                                Util.handleDeepLink(baseActivity, "", null, deeplinkModel.data.links);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    break;
                // `default` matches every index other than 0 and 1, even though it is written
                // before case 1. For example, index 2 lands here, while index 1 still goes to the
                // location branch.
                default:
                    TrackOrderResponse response = (TrackOrderResponse) value;
                    if (response != null) {
                        // Both parts are needed to open `OrderStatusActivity`. A response missing
                        // either one gets the same alert as a null response.
                        if (response.orderSummary != null && response.tracker != null) {
                            NordaNoDataInitializer.setSource("Cart Screen");
                            activity.startActivity(new Intent(activity, OrderStatusActivity.class).
                                    putExtra("from","is_from_cart").putExtra("order_status_response", response));
                        }else {
                           DialogUtil.showDefaultDialog(activity, "Alert", activity.getString(R.string.text_something_went_wrong), "", "Ok", null, 0, 0);
                        }
                     }else {
                        DialogUtil.showDefaultDialog(activity, "Alert", activity.getString(R.string.text_something_went_wrong), "", "Ok", null, 0, 0);
                   }
                    // Runs on every outcome of this branch, so any progress dialog closes whether
                    // the status screen opens or an alert appears.
                    DialogUtil.dismissProgressDialog();
                    break;
                case 1:
                    HomeActivity homeActivity=(HomeActivity)activity;
                    LatitudeLongitudeModel model = (LatitudeLongitudeModel) value;
                    if (model != null) {
                        homeActivity.latitude = model.latitude;
                        homeActivity.longitude = model.longitude;
                        // Updates stop after the first non-null fix, so later location changes are
                        // not copied into the activity.
                        homeActivity.appLocationManager.stopLocationUpdates();
                    }
                    break;
            }

        }

}
