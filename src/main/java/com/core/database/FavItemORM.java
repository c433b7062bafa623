/*
 * Stores favourite products in the Favitem table, each row holding a product's Gson JSON in body
 * along with product_id, cheksum_id and an is_deleted flag (0 for active, 1 for removed).
 * saveFavItem inserts or updates a single product by product_id. The readers turn active rows back
 * into MenuItemModel or MenuProducts objects, and getFavChanges splits rows into added and removed
 * product id lists. replaceFavItems rebuilds the whole table from a list of ids by looking each
 * one up through MenuORM.getMenuProduct. Each method that touches the database takes it from
 * DataBaseManager.getInstance().openDatabase() and pairs that with closeDatabase() once its work
 * is done.
 */
package com.core.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.core.data.models.FavAddandDelete;
import com.core.data.models.MenuItemModel;
import com.core.data.models.menu.MenuProducts;
import com.core.utils.StringUtils;
import com.google.android.datatransport.runtime.RuntimeUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class FavItemORM {

  /**
   * Returns the active favourites as MenuItemModel objects. When openDatabase returns null or no
   * active row exists, the list comes back empty rather than null.
   */
  public static ArrayList getFavItemModels() {
    ArrayList<MenuItemModel> menuItems = new ArrayList<>();
    DataBaseManager databaseManager = DataBaseManager.getInstance();
    SQLiteDatabase db = databaseManager.openDatabase();
    if (db != null) {
      // is_deleted is compared with the literal 0, so rows that saveFavItem flagged with 1 are
      // skipped.
      Cursor cursor = db.rawQuery("SELECT * FROM Favitem WHERE is_deleted = " + 0, null);
      if (cursor != null && cursor.getCount() > 0) {
        if (cursor.moveToFirst()) {
          do {
            String jsonString = cursor.getString(cursor.getColumnIndex("body"));
            // The same stored body is read here as MenuItemModel and as MenuProducts in
            // getFavProducts and getFavChanges.
            MenuItemModel orderProduct = (MenuItemModel) RuntimeUtils.parseJsonToClass(jsonString, MenuItemModel.class);
            menuItems.add(orderProduct);
          } while (cursor.moveToNext());
        }
      }
      if (cursor != null) {
        cursor.close();
      }
      databaseManager.closeDatabase();
    }
    return menuItems;
  }
  
  /**
   * Collects the product ids of active rows into addFVProducts and those of rows flagged removed
   * into remFVProducts. For example, rows with productId "12" (is_deleted 0) and "40" (is_deleted
   * 1) give [12] and [40]. Rows with an empty productId are left out. A non-numeric id makes the
   * Integer conversion throw NumberFormatException, which passes out after the finally blocks
   * close the cursor and the database.
   */
  public static FavAddandDelete getFavChanges() {
    FavAddandDelete addandDelete = new FavAddandDelete();
    ArrayList<Integer> favItems = new ArrayList<>();
    ArrayList<Integer> delItems = new ArrayList<>();
    DataBaseManager databaseManager = DataBaseManager.getInstance();
    SQLiteDatabase db = databaseManager.openDatabase();
    // The outer try/finally makes closeDatabase run even if parsing throws; the inner ones close
    // each cursor.
    try {
      if (db != null) {
        Cursor cursor = db.rawQuery("SELECT * FROM Favitem WHERE is_deleted = " + 0, null);
        try {
          if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
              do {
                String jsonString = cursor.getString(cursor.getColumnIndex("body"));
                MenuProducts orderProduct = (MenuProducts) RuntimeUtils.parseJsonToClass(jsonString, MenuProducts.class);
                if (!StringUtils.isEmpty(orderProduct.productId)) {
                  favItems.add(Integer.parseInt(orderProduct.productId));
                }
              } while (cursor.moveToNext());
            }
          }
        } finally {
          if (cursor != null) {
            cursor.close();
          }
        }
      }

      if (db != null) {
        // A second query with is_deleted = 1 reads the removed rows on the same open connection.
        Cursor cursor = db.rawQuery("SELECT * FROM Favitem WHERE is_deleted = " + 1, null);
        try {
          if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
              do {
                String jsonString = cursor.getString(cursor.getColumnIndex("body"));
                MenuProducts orderProduct = (MenuProducts) RuntimeUtils.parseJsonToClass(jsonString, MenuProducts.class);
                if (!StringUtils.isEmpty(orderProduct.productId)) {
                  delItems.add(Integer.valueOf(orderProduct.productId));
                }
              } while (cursor.moveToNext());
            }
          }
        } finally {
          if (cursor != null) {
            cursor.close();
          }
        }
      }
    } finally {
      databaseManager.closeDatabase();
    }
    // When db was null, both lists are assigned empty.
    addandDelete.addFVProducts = favItems;
     
    addandDelete.remFVProducts = delItems;
    return addandDelete;
  }
  
  /**
   * Works like getFavItemModels but parses each body into MenuProducts.
   */
  public static ArrayList getFavProducts() {
    ArrayList<MenuProducts> menuItems = new ArrayList<>();
    DataBaseManager databaseManager = DataBaseManager.getInstance();
    SQLiteDatabase db = databaseManager.openDatabase();
    if (db != null) {
      Cursor cursor = db.rawQuery("SELECT * FROM Favitem WHERE is_deleted = " + 0, null);
      if (cursor != null && cursor.getCount() > 0) {
        if (cursor.moveToFirst()) {
          do {
            String jsonString = cursor.getString(cursor.getColumnIndex("body"));
            MenuProducts orderProduct = (MenuProducts) RuntimeUtils.parseJsonToClass(jsonString, MenuProducts.class);
            menuItems.add(orderProduct);
          } while (cursor.moveToNext());
        }
      }
      if (cursor != null) {
        cursor.close();
      }
      databaseManager.closeDatabase();
    }
    return menuItems;
  }

  /**
   * Inserts or updates one favourite keyed by productId. A first open/close checks whether a row
   * exists, then a second open writes with update or insert. isDel goes into is_deleted, so
   * passing 1 keeps the row but marks it removed, and getFavChanges then reports it in
   * remFVProducts.
   */
  public static void saveFavItem(MenuProducts orderProduct, String productId, String cheksumId, int isDel) {
    String jsonString = new Gson().toJson(orderProduct);
    String favProduct = null;
    DataBaseManager databaseManagercheck = DataBaseManager.getInstance();
    SQLiteDatabase db = databaseManagercheck.openDatabase();
    if (db != null) {
      // String.valueOf turns a null productId into the text "null", so the bound argument is never
      // null.
      Cursor cursor = db.rawQuery("SELECT * FROM Favitem WHERE product_id = ?",
          new String[] {String.valueOf(productId)});
      if (cursor != null && cursor.getCount() > 0) {
        cursor.moveToFirst();
        favProduct = cursor.getString(cursor.getColumnIndex("body"));
      }
      if (cursor != null) {
        cursor.close();
      }
      databaseManagercheck.closeDatabase();
    }
      
    // favProduct is non-null only when a matching row was found and its body was not null.
    if (favProduct != null) {
      ContentValues contentValues = buildContentValues(isDel, jsonString, productId, cheksumId);
      DataBaseManager databaseManager1 = DataBaseManager.getInstance();
      db = databaseManager1.openDatabase();
      if (db != null) {
        try {
          // The update rewrites body, cheksum_id and is_deleted of every row with this product_id.
          db.update("Favitem", contentValues, "product_id = ?", new String[] {String.valueOf(productId)});
        } catch (NullPointerException e) {
          // ignored; the database is closed below
        } finally {
          databaseManager1.closeDatabase();
        }
      }
    } else {
      ContentValues contentValues = buildContentValues(isDel, jsonString, productId, cheksumId);
      DataBaseManager databaseManager1 = DataBaseManager.getInstance();
      db = databaseManager1.openDatabase();
      if (db != null) {
        try {
          // The second argument only matters when contentValues is empty, which buildContentValues
          // never produces.
          db.insert("Favitem", "null", contentValues);
        } catch (NullPointerException e) {
          // ignored; the database is closed below
        } finally {
          databaseManager1.closeDatabase();
        }
      }
    }
  }
  
  /**
   * Both branches of saveFavItem use this, so update and insert write the same four columns.
   */
  public static ContentValues buildContentValues(int isDel, String jsonString, String productId, String cheksumId) {
    ContentValues contentValues = new ContentValues();
    contentValues.put("body", jsonString);
    contentValues.put("product_id", productId);
    contentValues.put("cheksum_id", cheksumId);
    contentValues.put("is_deleted", isDel);
    return contentValues;
  }
  
  
  /**
   * Replaces all favourites with the products for the given ids. A null or empty list does
   * nothing, so it never clears the table. getMenuProduct returns a blank MenuProducts when no
   * menu row matches, and such ids are dropped by the empty-productId check.
   */
  public static void replaceFavItems(ArrayList menuProductsArrayList) {
    if (menuProductsArrayList != null && menuProductsArrayList.size() > 0) {
      HashMap<String, MenuProducts> tempList = new HashMap<>();
      ArrayList<MenuProducts> tempItems = new ArrayList<>();
      // The list holds product ids; each one's product is read from the menu table.
      for (Object productId : menuProductsArrayList) {
        // getMenuProduct opens and closes its own connection, and every lookup finishes before the
        // table is cleared.
        MenuProducts product = MenuORM.getMenuProduct(String.valueOf(productId));
        if (!StringUtils.isEmpty(product.productId))
          tempItems.add(product);
      }
    
      DataBaseManager databaseManager = DataBaseManager.getInstance();
      SQLiteDatabase db = databaseManager.openDatabase();

      if (db != null) {
        // The where clause "1" matches every row, so all favourites are deleted, including rows
        // flagged as removed.
        db.delete("Favitem", "1", null);
        databaseManager.closeDatabase();
      }
    
      databaseManager = DataBaseManager.getInstance();
      db = databaseManager.openDatabase();
      // If an insert throws, endTransaction runs without setTransactionSuccessful and rolls back
      // every insert. The delete above was committed separately and stays done.
      db.beginTransaction();
      try {
        // One ContentValues is reused, and each pass overwrites the same three keys. cheksum_id is
        // never put here.
        ContentValues contentValues = new ContentValues();
        if (tempItems.size() > 0) {
          for (MenuProducts str : tempItems) {
            String jsonString = new Gson().toJson(str);
            contentValues.put("body", jsonString);
            contentValues.put("product_id", str.productId);
            // A Boolean false is bound as 0, so these rows match the is_deleted = 0 queries above.
            contentValues.put("is_deleted", false);
            db.insert("Favitem", null, contentValues);
          }
        }
        
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
        databaseManager.closeDatabase();
      }
    }
  }

}
