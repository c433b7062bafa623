/*
 * Pushes the logged-in user's local favourite changes to the server and keeps a static list of
 * favourite product ids. syncFavorites reads the pending additions and deletions from FavItemORM
 * and copies the additions into favoriteProductIds as strings. It then serialises the whole change
 * model into a JSON body, enqueues the request and hands the reply to FavSyncCallback. The single
 * instance is created lazily under lock.
 */
package com.garrinor.controllers;

import android.content.Context;

import com.core.data.models.BaseFavResponse;
import com.core.data.models.FavAddandDelete;
import com.core.database.FavItemORM;
import com.core.network.ApiBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.garrinor.Constants;
import com.garrinor.activity.menu.MenuActivity;
import com.garrinor.utils.Util;

import java.util.ArrayList;

import retrofit2.Call;

public class FavController {

    /**
     * Filled by syncFavorites from the pending additions. FavIdsCallback appends server ids and
     * recreates the list if it is null.
     */
    public static ArrayList favoriteProductIds = new ArrayList();
    public final static ArrayList pendingFavoriteIds = new ArrayList();
    /**
     * Guards the creation of instance in getInstance.
     */
    public final static Object lock = new Object();
    public static FavController instance = null;

    /**
     * Checking and assigning under lock gives concurrent first callers the same object.
     */
    public static FavController getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new FavController();
            }
            return instance;
        }
    }

    public void syncFavorites(MenuActivity menuActivity) {
        try {
            final boolean isLoggedIn = menuActivity.getSharedPreferences("dominos_preference",
                    Context.MODE_PRIVATE).getBoolean("is_login", false);
            // Guests sync nothing.
            if (isLoggedIn) {
                final FavAddandDelete favModel = FavItemORM.getFavChanges();
                // Cleared before refilling, so ids from an earlier sync or from FavIdsCallback are
                // dropped.
                favoriteProductIds.clear();
                if (favModel.addFVProducts != null && !favModel.addFVProducts.isEmpty()) {

                    for(int s = 0;s<favModel.addFVProducts.size();s++){
                        // Each entry is stored through toString, so the list holds strings
                        // whatever type the ORM returns.
                        favoriteProductIds.add(favModel.addFVProducts.get(s).toString());
                    }

                }
                // The change model goes through a Gson string and JsonParser to become a
                // JsonObject; headers are built with no extra parameters.
                Call<BaseFavResponse> call = ApiBuilder.provideMenuService(false, false).putFavItems(new JsonParser().parse(new Gson().toJson(favModel)).getAsJsonObject(), Util.buildRequestHeaders(null, false), Constants.FAV_ITEMS_URL);
                // On success, FavSyncCallback removes the rows flagged as deleted.
                call.enqueue(new FavSyncCallback(call));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
