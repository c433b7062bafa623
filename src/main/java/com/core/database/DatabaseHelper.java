/*
 * Creates and migrates the app's SQLite schema through Android's SQLiteOpenHelper. onCreate builds
 * all seven tables for a fresh install. onUpgrade runs when the stored version is below the one
 * DataBaseManager passes, chooses steps by comparing newVersion against thresholds, and then uses
 * oldVersion for the saved address work. DataBaseManager.init sets the static appContext so that
 * onUpgrade can pass it to SavedAddressORM.
 */
package com.core.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static Context appContext;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {

        // The cart and customization tables store everything as TEXT, including quantities and
        // ids, with model JSON in the body columns. Only the two address tables get an
        // autoincrement id.
        database.execSQL("CREATE TABLE combo_customization (customization_id TEXT," + " product_id " + "TEXT," + " time_miliseconds BIGINT," + " body TEXT)");
        database.execSQL("CREATE TABLE customized" + " (selected_cid TEXT," + " product_id TEXT," + " selected_sid TEXT," + " added_ids TEXT," + " remove_ids TEXT," + " replace_ids TEXT," + " is_nonveg INTEGER," + " is_checked INTEGER)");
        database.execSQL("CREATE TABLE cart (body TEXT," + " cart_id TEXT," + " product_id " + "TEXT," + " cheksum_id TEXT," + " product_qty TEXT," + " product_deal_id TEXT," + " product_group_id TEXT," + " date TEXT)");
        database.execSQL("CREATE TABLE Favitem (body TEXT," + " product_id TEXT," + " cheksum_id " + "TEXT," + " date TEXT," + " is_deleted INTEGER)");
        database.execSQL("CREATE TABLE menu (body TEXT," + " cart_id TEXT," + " product_id " + "TEXT," + " cheksum_id TEXT," + " date TEXT)");
        database.execSQL("CREATE TABLE recent_address (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," + " locality TEXT," + " latitude TEXT," + " longitude TEXT," + " address_component TEXT," + " formatted_address TEXT," + " discovery_source TEXT)");
        database.execSQL("CREATE TABLE  saved_address (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," + " address_id TEXT," + " address TEXT," + " is_anonyomous_address BOOLEAN," + " address_type TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        try {

            // Adds saved_address from version 1 or converts saved addresses from version 2, then
            // adds the combo_customization table and empties cart and menu, so the cart starts
            // empty after this upgrade.
            if (newVersion > 4) {
                // Upgrading from 1 to 5 creates saved_address, then combo_customization, then
                // empties cart and menu. Upgrading from 3 or 4 skips the address step. Upgrading
                // from 2 runs the address conversion instead of creating the table.
                if (oldVersion == 1) {
                    database.execSQL("CREATE TABLE  saved_address (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" + ", " + "address_id TEXT," + " address TEXT," + " is_anonyomous_address BOOLEAN," + " address_type TEXT)");
                } else if (oldVersion == 2) {
                    SavedAddressORM.encryptSavedAddresses(database, appContext);
                }
                // A statement that throws jumps to the catch below and skips the rest of the
                // branch, including these deletes. SQLiteOpenHelper still records the new version
                // because the exception is swallowed.
                database.execSQL("CREATE TABLE combo_customization " + "" + "" + "" + "" + "(" + "customization_id TEXT," + " product_id " + "TEXT," + " time_miliseconds BIGINT," + " body TEXT)");
                // A null where clause deletes every row of the table.
                database.delete("cart", null, null);
                database.delete("menu", null, null);
            } else if (newVersion > 3) {

                if (oldVersion == 1) {
                    database.execSQL("CREATE TABLE  saved_address (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" + ", " + "address_id TEXT," + " address TEXT," + " is_anonyomous_address BOOLEAN," + " address_type TEXT)");
                } else if (oldVersion == 2) {
                    SavedAddressORM.encryptSavedAddresses(database, appContext);
                }
            } else if (newVersion > 2) {

                if (oldVersion == 1) {
                    database.execSQL("CREATE TABLE  saved_address (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" + ", " + "address_id TEXT," + " address TEXT," + " is_anonyomous_address BOOLEAN," + " address_type TEXT)");
                } else {
                    SavedAddressORM.encryptSavedAddresses(database, appContext);
                }
            } else if (newVersion > 1) {
                // Only an upgrade from version 1 to version 2 reaches this line.
                database.execSQL("CREATE TABLE  saved_address (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" + ", " + "address_id TEXT," + " address TEXT," + " is_anonyomous_address BOOLEAN," + " address_type TEXT)");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
