/*
 * Stores user addresses in saved_address, keyed by address_id plus an is_anonyomous_address flag
 * and an address_type ('D' for the delivery rows written here). Delivery addresses are encrypted
 * with EncryptionUtil before insert and decrypted back into AddressModel on read.
 * encryptSavedAddresses converts rows still holding plain JSON, working on a handle passed in by
 * the caller. Anonymous and non-anonymous addresses form separate sets, so each query picks its
 * branch by that flag. Most methods open and close their own connection, but saveDeliveryAddress
 * calls deleteDeliveryAddress, which opens another while the first is still open.
 */
package com.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.core.data.models.AddressModel;
import com.core.data.models.PickupStore;
import com.core.encryption.EncryptionUtil;
import com.core.utils.StringUtils;
import com.google.gson.Gson;

import java.util.concurrent.CopyOnWriteArrayList;

public class SavedAddressORM {
  
  /**
   * Deletes only the non-anonymous rows of the given type, so anonymous addresses survive. Any
   * exception is swallowed.
   */
  public static void deleteSavedAddressesByType(String addressType) {
    DataBaseManager databaseManager = DataBaseManager.getInstance();
    SQLiteDatabase db = databaseManager.openDatabase();
    if (db != null) {
      try {
        db.execSQL("DELETE FROM saved_address WHERE" + " NOT is_anonyomous_address AND address_type = ?",
            new Object[] {String.valueOf(addressType)});
      } catch (Exception e) {
        // ignored; the database is closed below
      } finally {
        databaseManager.closeDatabase();
      }
    }
  }
  
  
  /**
   * Inserts an encrypted delivery address unless one with the same id already exists in the same
   * set. In that case nothing is written, and the stored text is not updated. A null db leads to a
   * NullPointerException that the catch swallows, and finally then skips closeDatabase.
   */
  public static void saveDeliveryAddress(Context context, String addressId, String addressString, boolean isAnonymousAddress) {
    DataBaseManager databaseManager = DataBaseManager.getInstance();
    SQLiteDatabase db = databaseManager.openDatabase();
    try {
      Cursor cursor = null;
      if (isAnonymousAddress) {
        cursor =
            db.rawQuery("SELECT * FROM saved_address WHERE is_anonyomous_address AND address_type = 'D' AND address_id = ?",
                new String[] {String.valueOf(addressId)});
      } else {
        cursor =
            db.rawQuery("SELECT * FROM saved_address WHERE NOT is_anonyomous_address AND address_type = 'D' AND address_id = ?",
                new String[] {String.valueOf(addressId)});
      }
      if (cursor != null && cursor.getCount() > 0) {
        cursor.close();
      } else {
        if (cursor != null) cursor.close();
        if (isAnonymousAddress) {
          cursor = db.rawQuery("SELECT * FROM saved_address WHERE is_anonyomous_address AND address_type = 'D' ORDER BY id DESC", null);
        } else {
          cursor = db.rawQuery("SELECT * FROM saved_address WHERE NOT is_anonyomous_address AND address_type = 'D' ORDER BY id DESC", null);
        }
        // too many stored addresses: drop the oldest one
        if (cursor != null && cursor.getCount() > 5) {
          if (cursor.moveToLast()) {
            deleteDeliveryAddress(cursor.getString(cursor.getColumnIndex("address_id")), isAnonymousAddress);
          }
        }
        if (cursor != null) cursor.close();
        ContentValues contentValues = new ContentValues();
        contentValues.put("address_id", addressId);
        // Only the address text is encrypted. address_id and the flags stay plain so the WHERE
        // clauses can match them.
        contentValues.put("address", EncryptionUtil.encrypt(context, addressString));
        // The boolean is stored as 1 or 0, which is what the bare is_anonyomous_address and NOT
        // is_anonyomous_address conditions test.
        contentValues.put("is_anonyomous_address", isAnonymousAddress);
        contentValues.put("address_type", "D");
        
        db.insert("saved_address", "null", contentValues);
      }
    } catch (Exception e) {
      // ignored; the database is closed below
    } finally {
      if (db != null) databaseManager.closeDatabase();
    }
  }
  
  /**
   * Removes a delivery row by id from one set only. Only NullPointerException is caught, so an SQL
   * error from execSQL propagates after finally closes the database.
   */
  public static void deleteDeliveryAddress(String addressId, boolean isAnonymousAddress) {
    DataBaseManager databaseManager = DataBaseManager.getInstance();
    SQLiteDatabase db = databaseManager.openDatabase();
    if (db != null) {
      try {
        if (isAnonymousAddress) {
          db.execSQL(
              "DELETE FROM saved_address WHERE " + " is_anonyomous_address AND address_type = 'D' AND address_id = ?",
              new Object[] {String.valueOf(addressId)});
        } else {
          db.execSQL(
              "DELETE FROM saved_address WHERE " + " NOT is_anonyomous_address AND address_type = 'D' AND address_id = ?",
              new Object[] {String.valueOf(addressId)});
        }
      } catch (NullPointerException e) {
        // ignored; the database is closed below
      } finally {
        databaseManager.closeDatabase();
      }
    }
  }
  
  /**
   * Returns the decrypted delivery addresses of one set, newest first. Rows that parse to null are
   * skipped. An exception ends the loop, and the addresses read before it are returned.
   */
  public static CopyOnWriteArrayList<AddressModel> getDeliveryAddresses(Context context, boolean anonymous) {
    CopyOnWriteArrayList<AddressModel> arrayList = new CopyOnWriteArrayList<>();
    DataBaseManager databaseManager = DataBaseManager.getInstance();
    SQLiteDatabase db = databaseManager.openDatabase();
    try {
      Cursor cursor;
      if (anonymous) {
        cursor = db.rawQuery("SELECT * FROM saved_address WHERE is_anonyomous_address AND address_type = 'D' ORDER BY id DESC", null);
      } else {
        cursor = db.rawQuery("SELECT * FROM saved_address WHERE NOT is_anonyomous_address AND address_type = 'D' ORDER BY id DESC", null);
      }
      if (cursor != null && cursor.getCount() > 0) {
        if (cursor.moveToFirst()) {
          do {
            String addressString = EncryptionUtil.decrypt(context, cursor.getString(cursor.getColumnIndex("address")));
            AddressModel address = new Gson().fromJson(addressString, AddressModel.class);
            if (address != null) arrayList.add(address);
          } while (cursor.moveToNext());
        }
        cursor.close();
      }
    } catch (Exception e) {
      // ignored; the addresses read so far are returned
    } finally {
      if (db != null) databaseManager.closeDatabase();
    }
    
    return arrayList;
  }

  /**
   * Does not go through DataBaseManager and never closes db; the caller owns the handle. Each row
   * runs in its own try, so a row that fails to parse or encrypt is printed and left as is while
   * the loop goes on.
   */
  public static void encryptSavedAddresses(SQLiteDatabase db, Context context) {
    CopyOnWriteArrayList<AddressModel> arrayList = new CopyOnWriteArrayList<>();
    try {
      Cursor cursor = db.rawQuery("SELECT * FROM saved_address", null);
      if (cursor != null && cursor.getCount() > 0) {
        if (cursor.moveToFirst()) {
          do {
            try {
              String addressString = cursor.getString(cursor.getColumnIndex("address"));
              if (!StringUtils.isEmpty(addressString)) {
                String addressType = cursor.getString(cursor.getColumnIndex("address_type"));
                boolean isAddress = false;
                // Rows typed "P" in any case are tested as PickupStore, all others as
                // AddressModel. A null address_type throws here, and that row is skipped.
                if (addressType.equalsIgnoreCase("P")) {
                  PickupStore address = new Gson().fromJson(addressString, PickupStore.class);
                  if (address != null) {
                    isAddress = true;
                  }
                } else {
                  AddressModel address = new Gson().fromJson(addressString, AddressModel.class);
                  if (address != null) {
                    isAddress = true;
                  }
                }

                // only rows that still hold plain JSON are rewritten encrypted
                if (isAddress) {
                  // The row is matched by its own id, so only this row is overwritten.
                  db.execSQL("UPDATE saved_address SET address = ? WHERE id = ?",
                      new Object[] {String.valueOf(EncryptionUtil.encrypt(context, addressString)),
                          String.valueOf(cursor.getString(cursor.getColumnIndex("id")))});
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          } while (cursor.moveToNext());
        }
        cursor.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Looks up one address by id within the chosen set, whatever its address_type, and always parses
   * it as AddressModel. Returns null for a null id, no match or any exception.
   */
  public static AddressModel getSavedAddress(Context context, String address_id, boolean isAnonymousAddress) {
    if (address_id != null) {
      AddressModel address = null;
      DataBaseManager databaseManager = DataBaseManager.getInstance();
      SQLiteDatabase db = databaseManager.openDatabase();
      try {
        Cursor cursor = null;
        if(isAnonymousAddress){
          cursor = db.rawQuery("SELECT * FROM saved_address WHERE is_anonyomous_address AND address_id=?;",
              new String[] {address_id});
        }else{
          cursor = db.rawQuery("SELECT * FROM saved_address WHERE " + " NOT is_anonyomous_address AND address_id=?;",
              new String[] {address_id});
        }
        
        if (cursor != null && cursor.getCount() > 0) {
            // Only the first matching row is read.
            if (cursor.moveToFirst()) {
                String addressJson = EncryptionUtil.decrypt(context, cursor.getString(cursor.getColumnIndex("address")));
                address = new Gson().fromJson(addressJson, AddressModel.class);
              }
            cursor.close();
          }
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        if (db != null) databaseManager.closeDatabase();
      }
      return address;
    }
    return null;
  }
}
