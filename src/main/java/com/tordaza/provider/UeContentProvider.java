/*
 * Uses the content provider lifecycle to start recording when the app process launches. attachInfo
 * records the launch time, initializes the recording manager and marks the launch as cold, but
 * skips all of this when an earlier ANR was flagged in preferences. The provider serves no data:
 * its query, type, insert, delete and update methods return null or zero.
 */
package com.tordaza.provider;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import com.tordaza.services.recording.RecordingManager;

public class UeContentProvider extends ContentProvider {
    /**
     * Wall-clock milliseconds at launch; stays 0 if the start-up branch in attachInfo did not run.
     */
    public static long appLaunchTime;

    @Override
    public final boolean onCreate() {
        return false;
    }

    @Override
    public final void attachInfo(Context context, ProviderInfo info) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferences prefs = applicationContext.getSharedPreferences("TordaZa", Context.MODE_PRIVATE);
        boolean doesANROccurred = prefs.getBoolean("doesANROccurred", false);
        // Starts recording on a cold launch unless an ANR was flagged earlier
        if (applicationContext instanceof Application && !doesANROccurred) {
            // Captured before initialize, so the launch time does not include recording setup.
            appLaunchTime = System.currentTimeMillis();
            RecordingManager.getInstance().initialize(applicationContext);
            SharedPreferences.Editor editor = context.getSharedPreferences("TordaZa", Context.MODE_PRIVATE).edit();
            editor.putString("appLaunchType", "COLD");
            // apply() saves asynchronously, so attachInfo does not wait on disk.
            editor.apply();
        }
        super.attachInfo(context, info);
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
