/*
 * Keeps combo customizations in the combo_customization table. Each row ties a customization_id to
 * a product_id, stores the product JSON in body and records a millisecond timestamp.
 * insertCustomization writes rows stamped with the current time, and updateTimestamp restamps a
 * row, so getLatestProduct, which orders by time, returns the most recently touched customization
 * for a product. Every method pairs openDatabase with closeDatabase on the DataBaseManager
 * singleton.
 */
package com.core.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.core.data.models.menu.MenuProducts;
import com.google.android.datatransport.runtime.RuntimeUtils;

public class ComboCustomizationORM {

    /**
     * Inserts unconditionally, so two calls for one product leave two rows. Only productId is read
     * from menuProducts; the stored record comes from json.
     */
    public static void insertCustomization(MenuProducts menuProducts, String customization_id, String json) {

        // getLatestProduct orders by this timestamp.
        long time = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("product_id", menuProducts.productId);
        values.put("customization_id", customization_id);
        values.put("body", json);
        values.put("time_miliseconds", time);
        DataBaseManager databaseManager = DataBaseManager.getInstance();
        SQLiteDatabase database = databaseManager.openDatabase();

        try {

            if (database != null)
                database.insert("combo_customization", "null", values);
        } catch (NullPointerException ignored) {
        } finally {
            if (database != null)
                databaseManager.closeDatabase();
        }
    }

    /**
     * True if any customization row exists for the product, whatever its customization_id.
     */
    public static boolean isCustomized(String productid) {

        DataBaseManager databaseManager = DataBaseManager.getInstance();
        SQLiteDatabase database = databaseManager.openDatabase();

        if (database != null) {

            Cursor cursor = database.rawQuery("SELECT * FROM combo_customization WHERE product_id = ?",
                    new String[]{String.valueOf(productid)});

            if (cursor != null && cursor.getCount() > 0) {

                cursor.moveToLast();
                cursor.close();
                databaseManager.closeDatabase();
                return true;
            }

            if (cursor != null)
                cursor.close();
            databaseManager.closeDatabase();
        }

        return false;
    }

    /**
     * Returns an empty MenuProducts, not null, when nothing matches. If two rows have the same
     * time_miliseconds, SQLite's order decides which one is returned.
     */
    public static MenuProducts getLatestProduct(String productId) {

        MenuProducts menuProducts = new MenuProducts();

        DataBaseManager databaseManager = DataBaseManager.getInstance();
        SQLiteDatabase database = databaseManager.openDatabase();

        if (database != null) {

            Cursor cursor = database.rawQuery("SELECT * FROM combo_customization WHERE product_id = ? ORDER BY time_miliseconds DESC LIMIT 1",
                    new String[]{String.valueOf(productId)});

            if (cursor != null && cursor.getCount() > 0) {

                cursor.moveToFirst();
                menuProducts = (MenuProducts) RuntimeUtils.parseJsonToClass(cursor.getString(
                        cursor.getColumnIndex("body")), MenuProducts.class);
            }

            if (cursor != null)
                cursor.close();

            databaseManager.closeDatabase();
        }

        return menuProducts;
    }

    /**
     * Returns the customization_id of the last row the cursor yields, or an empty string when none
     * matches. productId is trimmed before binding, so a null argument throws NullPointerException
     * here.
     */
    public static String getCustomizationId(String productId) {

        String customizationId = "";
        DataBaseManager databaseManager = DataBaseManager.getInstance();
        SQLiteDatabase database = databaseManager.openDatabase();

        if (database != null) {

            Cursor cursor = database.rawQuery("SELECT * FROM combo_customization WHERE product_id = ?",
                    new String[]{productId.trim()});

            if (cursor != null && cursor.getCount() > 0) {

                cursor.moveToLast();
                customizationId = cursor.getString(cursor.getColumnIndex("customization_id"));
            }

            if (cursor != null)
                cursor.close();

            databaseManager.closeDatabase();
        }
        return customizationId;
    }

    /**
     * Stamps every row with this customization_id with the current time, which makes it the row
     * getLatestProduct picks for its product.
     */
    public static void updateTimestamp(String customization_id) {

        long time = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("time_miliseconds", time);
        DataBaseManager databaseManager = DataBaseManager.getInstance();
        SQLiteDatabase database = databaseManager.openDatabase();

        try {

            if (database != null)
                database.update("combo_customization", values, "customization_id = ?",
                        new String[]{String.valueOf(customization_id)});
        } catch (NullPointerException ignored) {
        } finally {
            if (database != null)
                databaseManager.closeDatabase();
        }
    }

    /**
     * The where clause "1" matches every row, so all customizations are removed.
     */
    public static void clearCustomizations() {

        DataBaseManager databaseManager = DataBaseManager.getInstance();
        SQLiteDatabase database = databaseManager.openDatabase();

        if (database != null)
            database.delete("combo_customization", "1", null);

        databaseManager.closeDatabase();
    }

    /**
     * Deletes only this customization; other customizations of the same product remain.
     */
    public static void deleteByCustomizationId(String customization_id) {

        DataBaseManager databaseManager = DataBaseManager.getInstance();
        SQLiteDatabase database = databaseManager.openDatabase();

        if (database != null) {

            database.delete("combo_customization", "customization_id = ?",
                    new String[]{String.valueOf(customization_id)});
            databaseManager.closeDatabase();
        }

    }
}
