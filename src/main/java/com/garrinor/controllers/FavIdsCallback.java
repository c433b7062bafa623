/*
 * Handles a reply carrying the server's favourite product ids. On a success status, ignoring case,
 * it replaces the stored favourite items with those ids and appends them to
 * FavController.favoriteProductIds. Error models are only logged, and failures while handling the
 * body are printed and ignored.
 */
package com.garrinor.controllers;

import android.util.Log;

import com.core.data.models.BaseFavResponse;
import com.core.data.models.BaseResponseModel;
import com.core.database.FavItemORM;
import com.core.network.ResponseCallBack;

import java.util.ArrayList;

import retrofit2.Response;

class FavIdsCallback extends ResponseCallBack<BaseFavResponse> {
    @Override
    public final void onSuccessResponse(Response response) {
        if (response != null && response.body() != null) {
            try {
                Log.i("Fav","Step1");
                if ("success".equalsIgnoreCase(((BaseFavResponse) response.body()).status)) {
                    // Runs before the size check, so replaceFavItems also receives a null or empty
                    // list.
                    FavItemORM.replaceFavItems(((BaseFavResponse) response.body()).productIds);
                    if (((BaseFavResponse) response.body()).productIds != null && ((BaseFavResponse) response.body()).productIds.size() > 0) {
                        if (FavController.favoriteProductIds == null) FavController.favoriteProductIds = new ArrayList();
                        // Appends rather than replaces, so ids already present, such as those
                        // syncFavorites copied in, remain and duplicates are possible.
                        FavController.favoriteProductIds.addAll(((BaseFavResponse) response.body()).productIds);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public final void onModelReceived(BaseResponseModel baseResponseModel) {
        Log.i("Fav","error");
    }

    protected FavIdsCallback() {
        // Passes null to the superclass as the call.
        super(null);
    }
}
