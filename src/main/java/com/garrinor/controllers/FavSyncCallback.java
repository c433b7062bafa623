/*
 * Completes a favourites sync. When the server reports success, ignoring case, it deletes every
 * Favitem row with is_deleted = 1 from the local database, so removals are dropped locally only
 * after the server accepts them. Error models are ignored.
 */
package com.garrinor.controllers;

import android.database.sqlite.SQLiteDatabase;

import com.core.data.models.BaseFavResponse;
import com.core.data.models.BaseResponseModel;
import com.core.database.DataBaseManager;
import com.core.network.ResponseCallBack;

import retrofit2.Call;
import retrofit2.Response;

class FavSyncCallback extends ResponseCallBack<BaseFavResponse> {
    @Override
    public final void onSuccessResponse(Response response) {
        if (response != null && response.body() != null) {
            try {
                // status is read without a null check; a null status throws and is caught below.
                if (((BaseFavResponse) response.body()).status.equalsIgnoreCase("success")) {
                    DataBaseManager dbManager = DataBaseManager.getInstance();
                    SQLiteDatabase db = dbManager.openDatabase();
                    // closeDatabase is called only when openDatabase returned a database, which
                    // keeps opens and closes paired.
                    if (db != null) {
                        db.delete("Favitem", "is_deleted = 1", null);
                        dbManager.closeDatabase();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public final void onModelReceived(BaseResponseModel baseResponseModel) {

    }

    public FavSyncCallback(Call<BaseFavResponse> call) {
        super(call);
    }
}
