/*
 * Keeps the app-wide saved address list in MyApplication in step with either the server or the
 * local database, and builds the JSON body for an address. refreshSavedAddresses reads the login
 * flag from shared preferences. Logged-in users go through fetchAddressesFromServer, whose
 * asynchronous reply passes through SavedAddressResponseCallback and then LoggedInAddressCallback,
 * which falls back to loadLocalAddresses when the server list is unusable; guests go straight to
 * loadLocalAddresses. When a result arrives, callers are told through onAddressFetchFailed; with
 * no network, no request is sent and the caller hears nothing.
 */
package com.garrinor.controllers;

import android.content.Context;

import com.core.data.models.AddressModel;
import com.core.data.models.BaseAddressResponse;
import com.core.database.SavedAddressORM;
import com.core.network.ApiBuilder;
import com.core.network.apiinterface.OldAddressService;
import com.core.network.constants.nextgen.NextGenNetworkConstants;
import com.core.preferances.PrefUtil;
import com.core.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garrinor.Constants;
import com.garrinor.MyApplication;
import com.garrinor.interfaces.OnAddressFetched;
import com.garrinor.utils.Util;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Call;

public class AddressController {

    /**
     * next may be null, since each path that reaches it checks for null first; notify is handed to
     * LoggedInAddressCallback only on the logged-in path.
     */
    public static void refreshSavedAddresses(Context context, final OnAddressFetched next, final boolean notify) {
        final boolean isLoggedIn = context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
                .getBoolean("is_login", false);
        if (isLoggedIn) {
            final OnAddressFetched callback = new LoggedInAddressCallback(context, next, notify);
            fetchAddressesFromServer(context, callback);
        } else {
            loadLocalAddresses(context, next);
        }
    }

    /**
     * Replaces the app-wide list in MyApplication.savedAddresses with the stored delivery addresses.
     * The database is queried with the negated login flag.
     */
    public static void loadLocalAddresses(Context mContext, OnAddressFetched callback) {
        final boolean isLoggedIn = mContext.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
                .getBoolean("is_login", false);
        CopyOnWriteArrayList<AddressModel> addresses = SavedAddressORM.getDeliveryAddresses(mContext, !isLoggedIn);
        MyApplication application = MyApplication.getInstance();
        // Clearing and then adding in place keeps the same list instance that the rest of the app
        // reads; an empty query result leaves it empty.
        application.savedAddresses.clear();
        application.savedAddresses.addAll(addresses);
        // Reports completion through onAddressFetchFailed even though nothing failed.
        if (callback != null)
            callback.onAddressFetchFailed();
    }

    public static void fetchAddressesFromServer(Context mContext, final OnAddressFetched callback) {
        try {
            // Without a network connection nothing is sent and callback is never invoked.
            if (Util.isNetworkAvailable(mContext)) {
                HashMap mMap = new HashMap<>();
                mMap.put("api_key", Constants.API_KEY);
                String API_METHOD;
                API_METHOD = NextGenNetworkConstants.NextGenApiEndPoints.addressesUrl;
                // The endpoint template carries the placeholder xxx, which is replaced by the
                // stored user id, or by an empty string when none is stored.
                API_METHOD = API_METHOD.replace("xxx", PrefUtil.getString(mContext, "user_id", ""));
                OldAddressService addressService = (OldAddressService) ApiBuilder.createService(OldAddressService.class, false, false);

                Call<BaseAddressResponse> baseAddressResponse = addressService.getSavedAddressFromServer(Util.buildRequestHeaders(mMap, false), API_METHOD);
                // Asynchronous: the result reaches callback through SavedAddressResponseCallback.
                baseAddressResponse.enqueue(new SavedAddressResponseCallback(baseAddressResponse, mContext, callback));

            }
        } catch (Exception ex) {
            // Any failure while building or enqueuing the request is printed and swallowed, and
            // callback is not invoked.
            ex.printStackTrace();
        }
    }

    /**
     * Maps an AddressModel onto the request body's field names. Fields are added in order inside
     * one try, so if a step throws, for example on a null userDetail, the returned object holds
     * only the properties added before it.
     */
    public static JsonObject buildAddressPayload(Context mContext, AddressModel addressModel) {
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("first_name", addressModel.userDetail.firstName);
            jsonObject.addProperty("last_name", addressModel.userDetail.lastName);
            final boolean isLoggedIn = mContext.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
                    .getBoolean("is_login", false);
            // Logged-in users send the mobile number stored in preferences; guests send the one
            // held in the address.
            if (isLoggedIn)
                jsonObject.addProperty("mobile_no", PrefUtil.getString(mContext, "pref_user_mobile", ""));
            else
                jsonObject.addProperty("mobile_no", addressModel.userDetail.mobile);

            jsonObject.addProperty("email", addressModel.userDetail.email);

            jsonObject.addProperty("street_name", addressModel.street_name);
            jsonObject.addProperty("building_number", addressModel.building_number);
            jsonObject.addProperty("floor_number", addressModel.floor_number);
            jsonObject.addProperty("landmark", addressModel.landmark);
            // The address name is sent only when it is non-empty.
            if(!StringUtils.isEmpty(addressModel.customer_address_name))
                jsonObject.addProperty("customer_address_name", addressModel.customer_address_name);
            // With structured components, Gson serialises them as a nested object under
            // address_component, and the coordinates are sent as strings built by concatenation,
            // so a null value becomes "null".
            if (addressModel.address_components != null) {
                JsonElement jsonElement = new Gson().toJsonTree(addressModel.address_components);
                jsonObject.add("address_component", jsonElement.getAsJsonObject());
                jsonObject.addProperty("latitude", "" + addressModel.latitude);
                jsonObject.addProperty("longitude", "" + addressModel.longitude);
            } else {
                if (!StringUtils.isEmpty(addressModel.city))
                    jsonObject.addProperty("city", addressModel.city);
                if (!StringUtils.isEmpty(addressModel.city_region))
                    jsonObject.addProperty("city_region", addressModel.city_region);
                if (!StringUtils.isEmpty(addressModel.area_level0))
                    jsonObject.addProperty("area_level0", addressModel.area_level0);
                if (!StringUtils.isEmpty(addressModel.area_level1))
                    jsonObject.addProperty("area_level1", addressModel.area_level1);
                if (!StringUtils.isEmpty(addressModel.area_level2))
                    jsonObject.addProperty("area_level2", addressModel.area_level2);
                if (!StringUtils.isEmpty(addressModel.latitude) && !StringUtils.isEmpty(addressModel.longitude)) {
                    jsonObject.addProperty("latitude", addressModel.latitude);
                    jsonObject.addProperty("longitude", addressModel.longitude);
                }
            }

            // Added last, so it is missing whenever an earlier step threw.
            jsonObject.addProperty("discovery_source", PrefUtil.getString(mContext,
                    "discovery_source_value", ""));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonObject;
    }
}
