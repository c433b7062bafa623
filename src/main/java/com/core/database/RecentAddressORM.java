/*
 * Keeps a short history of delivery locations in recent_address. Each row holds a locality,
 * coordinates, a formatted address, the address components as JSON and a fixed discovery_source.
 * saveRecentAddress skips a location already stored with the same coordinates or the same
 * locality, trims the table to make room, then inserts. getRecentAddresses reads rows newest first
 * by id and rebuilds AddressModel objects. saveRecentAddress calls getRecentAddresses, which opens
 * another DataBaseManager connection before the first is closed.
 */
package com.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.core.data.models.AddressModel;
import com.core.utils.StringUtils;
import com.google.gson.Gson;
import com.garrinor.nextgen.activities.location_and_address.NextGenSetDeliveryLocationActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class RecentAddressORM {

  /**
   * A match on either the coordinate pair or the locality counts as already saved. For example, a
   * location in a city already on the list is not added even when its coordinates differ.
   */
  public static void saveRecentAddress(NextGenSetDeliveryLocationActivity context, String city, String latitude, String longitude, String formattedAddress,
                                       String addressComponent) {
    DataBaseManager databaseManager = DataBaseManager.getInstance();
    SQLiteDatabase db = databaseManager.openDatabase();
    if (db != null) {
      try {
        // A null or empty city becomes "", so the locality argument is never null. A later save
        // with no city then matches any row stored the same way and is skipped.
        if (StringUtils.isEmpty(city)) {
          city = "";
        }
        Cursor cursor = db.rawQuery("SELECT * FROM recent_address WHERE (latitude = ? AND longitude = ?) OR locality = ?",
            new String[] {String.valueOf(latitude), String.valueOf(longitude), city});
        if (cursor != null) {
          if (cursor.getCount() == 0) {
            ArrayList<AddressModel> recentAddresses = getRecentAddresses(context);
            // keep at most five recent addresses by dropping the oldest one
            if (recentAddresses.size() >= 5) {
              // getRecentAddresses orders by id descending, so the last element has the lowest id.
              // With rows 1 to 5 stored, row 1 is deleted before the new row goes in.
              db.delete("recent_address", "id = ?",
                  new String[] {String.valueOf(recentAddresses.get(recentAddresses.size() - 1).address_id)});
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("locality", city);
            contentValues.put("latitude", latitude);
            contentValues.put("longitude", longitude);
            contentValues.put("formatted_address", formattedAddress);
            contentValues.put("address_component", addressComponent);
            // Every row written here gets the discovery_source "Manual".
            contentValues.put("discovery_source", "Manual");
            db.insert("recent_address", "null", contentValues);
          }
          cursor.close();
        }
      } catch (Exception e) {
        // ignored; the database is closed below
      } finally {
        databaseManager.closeDatabase();
      }
    }
  }

  /**
   * Returns an empty list for a null context or a null db.
   */
  public static ArrayList<AddressModel> getRecentAddresses(Context context) {
    ArrayList<AddressModel> arrayList = new ArrayList<>();
    if (context != null) {
      DataBaseManager databaseManager = DataBaseManager.getInstance();
      SQLiteDatabase db = databaseManager.openDatabase();
      if (db != null) {
        Cursor cursor = null;
        try {
          cursor = db.rawQuery("SELECT * FROM recent_address ORDER BY id DESC", null);
          if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
              do {
                AddressModel model = new AddressModel();
                model.address_id =String.valueOf(cursor.getInt(cursor.getColumnIndex("id")));
                model.city = cursor.getString(cursor.getColumnIndex("locality"));
                model.discovery_source = cursor.getString(cursor.getColumnIndex("discovery_source"));
                model.latitude = cursor.getString(cursor.getColumnIndex("latitude"));
                model.longitude = cursor.getString(cursor.getColumnIndex("longitude"));
                model.formatted_address = cursor.getString(cursor.getColumnIndex("formatted_address"));
                // address_components is parsed only when the stored JSON is non-empty; otherwise
                // it keeps whatever default AddressModel gives it.
                if (!StringUtils.isEmpty(cursor.getString(cursor.getColumnIndex("address_component")))) {
                  final HashMap<String, String> myArrayList = new HashMap<>();
                  // The runtime class of an empty HashMap is passed to Gson as the target type.
                  Class<? extends HashMap> listOfHashMap = myArrayList.getClass();
                  model.address_components = new Gson().fromJson(cursor.getString(cursor.getColumnIndex("address_component")),
                      listOfHashMap);
                }
                arrayList.add(model);
              } while (cursor.moveToNext());
            }
          }
        } catch (Exception e) {
          // Any failure, including unparsable component JSON, wipes the whole table. Rows already
          // added to arrayList are still returned.
          e.printStackTrace();
          // unreadable rows: clear the table
          databaseManager = DataBaseManager.getInstance();
          db = databaseManager.openDatabase();
          if (db != null) {
            db.delete("recent_address", "1", null);
            databaseManager.closeDatabase();
          }
        } finally {
          if (cursor != null) {
            cursor.close();
          }
          databaseManager.closeDatabase();
        }
      }

    }
    return arrayList;
  }
}
