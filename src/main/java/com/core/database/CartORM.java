/*
 * Stores the shopping cart as rows of the cart table in the shared SQLite database, keyed by
 * cheksum_id, with the product JSON in body and the quantity kept as text. Each method borrows the
 * database from the DataBaseManager singleton, which counts opens, and hands it back with
 * closeDatabase. addToCart and decrementCartItem first read the current quantity by checksum and
 * then update, insert or delete, and both set the pref_cart_change preference to true.
 * getCartItems and getLastCartProduct rebuild MenuProducts objects from the stored JSON.
 */
package com.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AppCompatActivity;

import com.core.data.models.cart.CartItemModel;
import com.core.data.models.menu.MenuProducts;
import com.core.preferances.PrefUtil;
import com.google.android.datatransport.runtime.RuntimeUtils;

import java.util.ArrayList;

import unnamed.ObjectUtils;

public class CartORM {

    public static void addToCart(Context context, String cartID, String json, String productId, String checksum_id,
                                 String product_qty) {

        // The flag is set before any database work, so it is true even when the insert below fails
        // or is skipped.
        PrefUtil.putBoolean(context, "pref_cart_change", true);
        // A non-null quantity means a row with this checksum already exists, so the amount is
        // added to that row instead of inserting a second one.
        String qty = getQuantityByChecksum(checksum_id);

        if (qty != null) {

            // Both strings must parse as integers or NumberFormatException escapes. For example,
            // stored "2" plus product_qty "3" rewrites the row with 5 and also replaces body,
            // cart_id and product_id with the new values.
            int qt = Integer.parseInt(qty);
            qt = qt + Integer.parseInt(product_qty);
            updateCartItem(cartID, json, productId, checksum_id, qt);

        } else {

            // For a new checksum the row is inserted with product_qty exactly as passed, still as
            // text.
            ContentValues values = buildCartValues(cartID, json, productId, checksum_id, product_qty);
            SQLiteDatabase database = DataBaseManager.getInstance().openDatabase();

            try {
                // Insert errors are swallowed, so a failed insert leaves the cart unchanged and
                // the caller gets no signal.
                if (database != null)
                    database.insert("cart", "null", values);
            } catch (Exception ignored) {
            } finally {
                if (database != null)
                    DataBaseManager.getInstance().closeDatabase();
            }
        }
    }

    /**
     * Builds a full cart row. product_deal_id and product_group_id are always written as empty
     * strings, so every insert or update through here resets them, and the date column is never
     * set.
     */
    public static ContentValues buildCartValues(String cartID, String json, String productId, String checksum_id,
                                                String product_qty) {
        ContentValues values = new ContentValues();
        values.put("body", json);
        values.put("cart_id", cartID);
        values.put("product_id", productId);
        values.put("cheksum_id", checksum_id);
        values.put("product_qty", product_qty);
        values.put("product_deal_id", "");
        values.put("product_group_id", "");
        return values;
    }

    /**
     * The where clause "1" is true for every row, so this empties the cart.
     */
    public static void clearCart(Context context) {
        DataBaseManager databaseManager = DataBaseManager.getInstance();
        SQLiteDatabase database = databaseManager.openDatabase();

        try {
            PrefUtil.putBoolean(context, "pref_cart_change", true);
            if (database != null)
                database.delete("cart", "1", null);
        } catch (Exception ignored) {
        } finally {
            databaseManager.closeDatabase();
        }
    }

    /**
     * Returns an empty list, never null, when the database is unavailable or the table has no
     * rows.
     */
    public static ArrayList<CartItemModel> getCartItems() {

        ArrayList<CartItemModel> list = new ArrayList<>();
        DataBaseManager databaseManager = DataBaseManager.getInstance();
        SQLiteDatabase database = databaseManager.openDatabase();

        if (database != null) {

            Cursor cursor = database.rawQuery("SELECT * FROM cart", null);

            if (cursor != null && cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {
                    do {

                        CartItemModel cartResponseModel = new CartItemModel();

                        // The body JSON is parsed back into a MenuProducts through
                        // RuntimeUtils.parseJsonToClass and then cast.
                        cartResponseModel.menuItemModel1 = (MenuProducts) RuntimeUtils.parseJsonToClass(
                                cursor.getString(cursor.getColumnIndex("body")), MenuProducts.class);
                        cartResponseModel.productId = cursor.getString(cursor.getColumnIndex("product_id"));
                        // A null product_qty becomes 0; any other value must parse as an integer.
                        if (cursor.getString(cursor.getColumnIndex("product_qty")) != null)
                            cartResponseModel.qty = Integer.parseInt(cursor.getString(cursor.getColumnIndex("product_qty")));
                        else
                            cartResponseModel.qty = 0;

                        cartResponseModel.checksum = cursor.getString(cursor.getColumnIndex("cheksum_id"));
                        // Deal and group ids come back as stored; rows written through
                        // buildCartValues hold empty strings here.
                        cartResponseModel.dealId = cursor.getString(cursor.getColumnIndex("product_deal_id"));
                        cartResponseModel.promoGroupId = cursor.getString(cursor.getColumnIndex("product_group_id"));

                        list.add(cartResponseModel);
                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null)
                cursor.close();

            databaseManager.closeDatabase();
        }

        return list;
    }

    /**
     * Returns the product_qty text of the first row matching the checksum. It returns null when
     * nothing matches or the database is unavailable, and callers read null as "not in cart".
     */
    public static String getQuantityByChecksum(String checksum) {

        DataBaseManager databaseManager = DataBaseManager.getInstance();
        SQLiteDatabase database = databaseManager.openDatabase();
        String quantity = null;

        if (database != null) {

            Cursor cursor = database.rawQuery("SELECT * FROM cart WHERE cheksum_id = ?",
                    new String[]{String.valueOf(checksum)});

            if (cursor != null && cursor.getCount() > 0) {

                cursor.moveToFirst();
                quantity = cursor.getString(cursor.getColumnIndex("product_qty"));
            }
            if (cursor != null)
                cursor.close();

            databaseManager.closeDatabase();
        }

        return quantity;
    }


    /**
     * Changes only product_qty. Unlike updateCartItem, it leaves body and the id columns as they
     * were.
     */
    public static void updateQuantity(int qty, String checksum) {

        ContentValues values = new ContentValues();
        values.put("product_qty", qty);

        DataBaseManager databaseManager = DataBaseManager.getInstance();
        SQLiteDatabase database = databaseManager.openDatabase();

        try {
            if (database != null)
                database.update("cart", values, "cheksum_id = ?", new String[]{String.valueOf(checksum)});
        } catch (NullPointerException ignored) {
        } finally {
            if (database != null)
                databaseManager.closeDatabase();
        }
    }

    /**
     * True when at least one row has this product_id, whatever its checksum, so a product present
     * under several checksums is reported once.
     */
    public static boolean isInCart(String productId) {

        DataBaseManager databaseManager = DataBaseManager.getInstance();
        SQLiteDatabase database = databaseManager.openDatabase();

        if (database != null) {

            Cursor cursor = database.rawQuery("SELECT * FROM cart WHERE product_id = ?",
                    new String[]{String.valueOf(productId)});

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
     * Counts rows, not quantities. Two checksums of the same product give 2 even if one of them
     * has qty 5.
     */
    public static int countByProductId(String productId) {

        int quantity = 0;
        DataBaseManager databaseManager = DataBaseManager.getInstance();
        SQLiteDatabase database = databaseManager.openDatabase();

        try {
            if (database != null) {

                Cursor cursor = database.rawQuery("SELECT * FROM cart WHERE product_id = ?",
                        new String[]{String.valueOf(productId)});

                if (cursor != null && cursor.getCount() > 0) {
                    quantity = cursor.getCount();
                }
                if (cursor != null)
                    cursor.close();
            }
        } catch (NullPointerException ignored) {
        } finally {
            if (database != null)
                databaseManager.closeDatabase();
        }

        return quantity;
    }

    /**
     * Removes one unit. A quantity of exactly 1 deletes the row, and a higher quantity is
     * rewritten one lower (3 becomes 2). A checksum with no row only sets the flag.
     */
    public static void decrementCartItem(AppCompatActivity context, String cartId, String json,String productId, String checkSum) {

        PrefUtil.putBoolean(context, "pref_cart_change", true);

        String qty = getQuantityByChecksum(checkSum);

        if (qty != null) {

            int quantity = Integer.parseInt(qty);

            if (quantity == 1)
                deleteByChecksum(checkSum);
            else {

                quantity = quantity - 1;
                updateCartItem(cartId, json, productId, checkSum, quantity);
            }
        }
    }

    /**
     * Rewrites every column of the rows matching the checksum. It returns true whenever the
     * database was available, even if no row matched, because the count returned by update is not
     * checked.
     */
    public static boolean updateCartItem(String cartId, String json, String productId, String checksum, int quantity) {

        boolean isUpdated = false;

        // buildCartValues takes the quantity as a String, so the int goes through
        // ObjectUtils.concatStringInt first.
        ContentValues values = buildCartValues(cartId, json, productId, checksum,
                ObjectUtils.concatStringInt("", quantity));


        DataBaseManager databaseManager = DataBaseManager.getInstance();
        SQLiteDatabase database = databaseManager.openDatabase();

        try {

            if (database != null) {

                database.update("cart", values, "cheksum_id = ?", new String[]{String.valueOf(checksum)});
                isUpdated = true;
            }
        } catch (NullPointerException ignored) {
        } finally {
            if (database != null)
                databaseManager.closeDatabase();
        }

        return isUpdated;
    }

    /**
     * Deletes every row with this checksum; other checksums of the same product stay.
     */
    public static void deleteByChecksum(String checkSum) {

        DataBaseManager databaseManager = DataBaseManager.getInstance();
        SQLiteDatabase database = databaseManager.openDatabase();

        if (database != null) {

            database.delete("cart", "cheksum_id = ?", new String[]{String.valueOf(checkSum)});
            databaseManager.closeDatabase();
        }
    }

    /**
     * Returns a new empty MenuProducts, not null, when no row matches. All matched rows share the
     * product_id used for ordering, so which of several rows comes back follows the order SQLite
     * yields.
     */
    public static MenuProducts getLastCartProduct(String productId) {

        MenuProducts menuItemModel1 = new MenuProducts();

        DataBaseManager databaseManager = DataBaseManager.getInstance();
        SQLiteDatabase database = databaseManager.openDatabase();

        if (database != null) {

            Cursor cursor = database.rawQuery("SELECT * FROM cart WHERE product_id = ? ORDER BY product_id DESC LIMIT 1",
                    new String[]{String.valueOf(productId)});

            if (cursor != null && cursor.getCount() > 0) {

                cursor.moveToFirst();
                menuItemModel1 = (MenuProducts) RuntimeUtils.parseJsonToClass(cursor.getString(
                        cursor.getColumnIndex("body")), MenuProducts.class);
            }
            if (cursor != null)
                cursor.close();

            databaseManager.closeDatabase();
        }

        return menuItemModel1;
    }
}
