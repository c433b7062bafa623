/*
 * Persists a product's customization choices in the customized table, keyed by product_id, and
 * copies them back onto in-memory product models. saveCustomization upserts from a MenuProducts:
 * exists decides between updateCustomization and an insert, and both use buildCustomizedValues.
 * loadCustomization restores topping lists, flags and crust and size ids onto a MenuItemModel, and
 * deletes the stored row when a saved id no longer resolves. loadProductSelection restores only
 * size and checked state onto a MenuProducts. Reads take the last row the cursor returns for the
 * product.
 */
package com.core.database;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.core.data.models.MenuItemModel;
import com.core.data.models.menu.MenuProducts;
import com.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class CustomizedMenuItemORM {

    /**
     * With no stored row, the model's toppings and selections are left as they were. The default
     * crust and size handling in finally runs either way.
     */
    public static void loadCustomization(Activity activity, MenuItemModel menuItemModel1) {

        DataBaseManager databaseManager = DataBaseManager.getInstance();
        SQLiteDatabase database = databaseManager.openDatabase();
        Cursor cursor = null;

        try {

            if (database != null) {

                cursor = database.rawQuery("SELECT * FROM customized WHERE product_id = ?",
                        new String[]{String.valueOf(menuItemModel1.id)});

                if (cursor != null && cursor.getCount() > 0) {

                    cursor.moveToLast();
                    String added_ids = cursor.getString(cursor.getColumnIndex("added_ids"));
                    String replace_ids = cursor.getString(cursor.getColumnIndex("replace_ids"));
                    String remove_ids = cursor.getString(cursor.getColumnIndex("remove_ids"));
                    String selected_cid = cursor.getString(cursor.getColumnIndex("selected_cid"));
                    String selected_sid = cursor.getString(cursor.getColumnIndex("selected_sid"));

                    int isChecked = cursor.getInt(cursor.getColumnIndex("is_checked"));
                    int isNonVeg = cursor.getInt(cursor.getColumnIndex("is_nonveg"));

                    // Comma-separated ids become lists, so "3,7" gives ["3","7"]. A value that
                    // StringUtils.isEmpty accepts sets the list to null rather than to an empty
                    // list.
                    if (!StringUtils.isEmpty(added_ids)) {
                        menuItemModel1.addToppings = new ArrayList<>(Arrays
                                .asList(added_ids.split(",")));
                    } else {
                        menuItemModel1.addToppings = null;
                    }

                    if (!StringUtils.isEmpty(replace_ids)) {
                        menuItemModel1.replaceToppings = new ArrayList<>(Arrays
                                .asList(replace_ids.split(",")));
                    } else {
                        menuItemModel1.replaceToppings = null;
                    }

                    if (!StringUtils.isEmpty(remove_ids)) {
                        menuItemModel1.deleteToppings = new ArrayList<>(Arrays.asList(
                                remove_ids.split(",")));
                    } else {
                        menuItemModel1.deleteToppings = null;
                    }

                    // Flags are stored as integers: only 1 reads as true, and 0 or any other value
                    // reads as false.
                    if (isChecked == 1) {
                        menuItemModel1.isChecked = true;
                    } else {
                        menuItemModel1.isChecked = false;
                    }

                    if (isNonVeg == 1) {
                        menuItemModel1.isNonVegToppingAdded = true;
                    } else {
                        menuItemModel1.isNonVegToppingAdded = false;
                    }

                    // A stored crust id is applied only if the model can still name it; otherwise
                    // the stored row is deleted, though fields already copied above stay on the
                    // model. deleteByProductId nests its own open and close inside this one, which
                    // the open count in DataBaseManager allows.
                    if (menuItemModel1.getSelectedCrutName(selected_cid) != null)
                        menuItemModel1.selectedCrustId = selected_cid;
                    else
                        deleteByProductId(menuItemModel1.id);

                    // The size check runs on its own, so an unknown crust and an unknown size can
                    // each trigger a delete. The second delete then matches no row.
                    if (menuItemModel1.getSelectedSizeName(selected_sid) != null)
                        menuItemModel1.selectedSizeId = selected_sid;
                    else
                        deleteByProductId(menuItemModel1.id);

                    cursor.close();
                }
            }
        } catch (Exception ex) {
        } finally {

            if (cursor != null)
                cursor.close();
            databaseManager.closeDatabase();

            // Defaults are seeded from the current selection only while defaultselectedCrustId is
            // still empty, and defaultselectedSizeId is set alongside it.
            if (StringUtils.isEmpty(menuItemModel1.defaultselectedCrustId)) {
                menuItemModel1.defaultselectedCrustId = menuItemModel1.selectedCrustId;
                menuItemModel1.defaultselectedSizeId = menuItemModel1.selectedSizeId;
            }

            // isfromReplace forces the defaults to reset to the current selection once and then
            // clears itself, so the next load keeps those defaults.
            if (menuItemModel1.isfromReplace) {
                menuItemModel1.isfromReplace = false;
                menuItemModel1.defaultselectedCrustId = menuItemModel1.selectedCrustId;
                menuItemModel1.defaultselectedSizeId = menuItemModel1.selectedSizeId;
            }
        }
    }

    /**
     * selected_sid must parse as an int. A parse failure is printed and swallowed, and isChecked
     * is then left unchanged as well.
     */
    public static void loadProductSelection(MenuProducts menuProducts) {

        DataBaseManager databaseManager = DataBaseManager.getInstance();
        SQLiteDatabase database = databaseManager.openDatabase();
        Cursor cursor = null;

        try {

            if (database != null) {

                cursor = database.rawQuery("SELECT * FROM customized WHERE product_id = ?",
                        new String[]{String.valueOf(menuProducts.productId)});

                if (cursor != null && cursor.getCount() > 0) {

                    cursor.moveToLast();
                    String selected_sid = cursor.getString(cursor.getColumnIndex("selected_sid"));
                    int isChecked = cursor.getInt(cursor.getColumnIndex("is_checked"));
                    menuProducts.selectedSizeId = Integer.parseInt(selected_sid);

                    if (isChecked == 1) {
                        menuProducts.isChecked = true;
                    } else {
                        menuProducts.isChecked = false;
                    }

                    cursor.close();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            databaseManager.closeDatabase();
        }
    }

    /**
     * True if any row exists for the product; saveCustomization uses this to choose an update over
     * an insert.
     */
    public static boolean exists(String productId) {

        DataBaseManager databaseManager = DataBaseManager.getInstance();
        SQLiteDatabase database = databaseManager.openDatabase();

        if (database != null) {

            Cursor cursor = database.rawQuery("SELECT * FROM customized WHERE product_id = ?",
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
     * Upserts on productId, so repeated saves through here keep a single row per product.
     */
    public static void saveCustomization(MenuProducts menuProducts) {

        if (exists(menuProducts.productId))
            updateCustomization(menuProducts);
        else {

            ContentValues values = buildCustomizedValues(menuProducts);

            DataBaseManager databaseManager = DataBaseManager.getInstance();
            SQLiteDatabase database = databaseManager.openDatabase();

            try {

                if (database != null)
                    database.insert("customized", "null", values);
            } catch (NullPointerException ignored) {
            } finally {
                if (database != null)
                    databaseManager.closeDatabase();
            }
        }
    }

    /**
     * Only size and checked state carry real values. Crust and topping columns are written as
     * empty strings and is_nonveg is not set, so a row saved here gives null topping lists when
     * loadCustomization reads it.
     */
    public static ContentValues buildCustomizedValues(MenuProducts menuProducts) {

        ContentValues values = new ContentValues();

        values.put("product_id", menuProducts.productId);
        values.put("selected_cid", "");
        values.put("selected_sid", menuProducts.selectedSizeId);
        values.put("added_ids", "");
        values.put("remove_ids", "");
        values.put("replace_ids", "");

        if (menuProducts.isChecked)
            values.put("is_checked", 1);
        else
            values.put("is_checked", 0);

        return values;
    }

    /**
     * Overwrites every row for the product with freshly built values, which clears any crust or
     * topping data there. It returns true whenever the database was available, whether or not a
     * row matched.
     */
    public static boolean updateCustomization(MenuProducts menuProducts) {

        ContentValues values = buildCustomizedValues(menuProducts);

        DataBaseManager databaseManager = DataBaseManager.getInstance();
        SQLiteDatabase database = databaseManager.openDatabase();
        boolean isUpdated = false;

        try {

            if (database != null) {

                database.update("customized", values, "product_id = ?",
                        new String[]{String.valueOf(menuProducts.productId)});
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
     * Removes every row for the product; loadCustomization calls this when a stored crust or size
     * no longer resolves.
     */
    public static void deleteByProductId(String productId) {

        DataBaseManager databaseManager = DataBaseManager.getInstance();
        SQLiteDatabase database = databaseManager.openDatabase();

        try {

            if (database != null)
                database.delete("customized", "product_id = ?", new String[]{String.valueOf(productId)});
        } catch (NullPointerException ignored) {
        } finally {

            if (database != null)
                databaseManager.closeDatabase();
        }
    }

    /**
     * Returns the stored size id as text, or an empty string when no row matches or the query
     * throws.
     */
    public static String getSelectedSizeId(String productId) {

        String selected_sid = "";
        DataBaseManager databaseManager = DataBaseManager.getInstance();
        SQLiteDatabase database = databaseManager.openDatabase();

        try {

            if (database != null) {

                Cursor cursor = database.rawQuery("SELECT * FROM customized WHERE product_id = ?",
                        new String[]{String.valueOf(productId)});

                if (cursor != null && cursor.getCount() > 0) {

                    cursor.moveToLast();
                    selected_sid = cursor.getString(cursor.getColumnIndex("selected_sid"));
                }
                if (cursor != null)
                    cursor.close();
            }
        } catch (Exception ignored) {
        } finally {
            databaseManager.closeDatabase();
        }
        
        return selected_sid;
    }
}
