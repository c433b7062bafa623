/*
 * Shares one SQLite database across the app through a lazily created singleton that counts opens.
 * Each openDatabase call is meant to be matched by one closeDatabase: the first open fetches the
 * writable database and the close that brings the count back to zero shuts it. init has to receive
 * a Context before the first use.
 */
package com.core.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DataBaseManager {

    public static DataBaseManager instance;
    public static DatabaseHelper helper;
    public static Context appContext;
    public SQLiteDatabase database;
    public int openCount;

    public static synchronized DataBaseManager getInstance() {
        if (instance == null) {
            init(appContext);
        }

        return instance;
    }

    public static synchronized void init(Context context) {
        appContext = context;
        if (instance == null) {
            instance = new DataBaseManager();
            helper = new DatabaseHelper(appContext, "dominos", null, 5);
            DatabaseHelper.appContext = appContext;
        }

    }

    public final synchronized void closeDatabase() {

        if (database != null) {

            if (database.isOpen()) {

                openCount--;

                if (openCount == 0) {

                    database.close();
                }
            }
        }
    }

    public final synchronized SQLiteDatabase openDatabase() {

        // Two nested opens raise the count to 2. The inner close lowers it to 1, and the database
        // stays open until the outer close reaches 0.
        openCount++;

        if (openCount == 1) {

            database = helper.getWritableDatabase();
        }

        if (database == null) {

            database = helper.getWritableDatabase();
        }

        return database;
    }
}
