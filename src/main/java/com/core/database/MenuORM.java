/*
 * Reads product rows from the menu table, whose body column holds JSON, either one product by id
 * or several from a list of ids. FavItemORM.replaceFavItems uses getMenuProduct to turn favourite
 * ids into products. Each call opens and closes its own connection through DataBaseManager.
 */
package com.core.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.core.data.models.MenuItemModel;
import com.core.data.models.menu.MenuProducts;
import com.google.android.datatransport.runtime.RuntimeUtils;

import java.util.ArrayList;

public class MenuORM {
  
  /**
   * Returns a fresh, empty MenuProducts when nothing matches or db is null, so callers test
   * productId rather than null. If several rows share the id, the loop parses each one and the
   * last row wins.
   */
  public static MenuProducts getMenuProduct(String productId) {
    MenuProducts menuItem = new MenuProducts();
    DataBaseManager databaseManager = DataBaseManager.getInstance();
    SQLiteDatabase db = databaseManager.openDatabase();
    if (db != null) {
      Cursor cursor = db.rawQuery("SELECT * FROM menu where product_id = ?",
          new String[] {String.valueOf(productId)});
      if (cursor != null && cursor.getCount() > 0) {
        if (cursor.moveToFirst()) {
          do {
            String jsonString = cursor.getString(cursor.getColumnIndex("body"));
            menuItem = (MenuProducts) RuntimeUtils.parseJsonToClass(jsonString, MenuProducts.class);
          } while (cursor.moveToNext());
        }
      }
      if (cursor != null) {
        cursor.close();
      }
      databaseManager.closeDatabase();
    }
    return menuItem;
  }

  /**
   * A null context returns an empty list without touching the database.
   */
  public static ArrayList getMenuItemsByIds(Context context, ArrayList list) {
    if (context != null) {
      ArrayList<com.core.data.models.MenuItemModel> menuItems = null;
      menuItems = new ArrayList<>();
      // The ids are joined with ", " straight into the SQL text, so the list [3, 7] gives
      // "product_id IN (3, 7)".
      String groupName = "product_id" + " IN " + "(" + TextUtils.join(", ", list) + ")";
      DataBaseManager databaseManager = DataBaseManager.getInstance();
      SQLiteDatabase db = databaseManager.openDatabase();
      if (db != null) {
        // DISTINCT drops only rows that are identical in every column.
        Cursor cursor = db.rawQuery("SELECT DISTINCT * FROM menu where " + groupName, null);
        if (cursor != null && cursor.getCount() > 0) {
          if (cursor.moveToFirst()) {
            do {
              MenuItemModel menuItem = new MenuItemModel();
              menuItem =
                      (MenuItemModel) RuntimeUtils.parseJsonToClass(cursor.getString(cursor.getColumnIndex("body")), MenuItemModel.class);
              menuItems.add(menuItem);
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

    return new ArrayList<>();
  }
}
