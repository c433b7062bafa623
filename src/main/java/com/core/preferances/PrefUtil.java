package com.core.preferances;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers over the app's one preferences file, which many callers also read directly with
 * getSharedPreferences. Doubles are kept as strings.
 */
public class PrefUtil {

    private static final String FILE = "dominos_preference";

    /** The keys a signed-in session writes; logging out removes them. */
    private static final String[] SESSION_KEYS = {"is_login", "user_id", "auth_token", "refresh_token",
            "secret_key", "pref_cart_id", "pref_user_mobile", "pref_email", "pref_first_name", "pref_last_name",
            "pref_user_mobile_address", "pref_email_address", "pref_first_name_address", "pref_last_name_address",
            "pref_user_order_frequency", "address_id", "wallet_balance"};

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static String getStringPref(Context context, String key, String defaultValue) {
        return getString(context, key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void setPreferenceStringValue(Context context, String key, String value) {
        putString(context, key, value);
    }

    /**
     * Whether a flag is set: a stored boolean as it is, any other stored value (the delivery error
     * code is an int) as set.
     */
    public static boolean getBoolean(Context context, String key) {
        Object value = prefs(context).getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : value != null;
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void setPreferenceBooleanValue(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    /** A category filter of the menu, kept under its tag. */
    public static void setPickupOptionSelected(Context context, String tag, boolean selected) {
        putBoolean(context, tag, selected);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void saveInt(Context context, String key, int value) {
        putInt(context, key, value);
    }

    /** The delivery error the location screens store: -1 for none, else the error's code. */
    public static int getDeliveryErrorCode(Context context) {
        return getInt(context, "pref_delivery_error", -1);
    }

    public static int getDeliveryErrorCount(Context context) {
        return getDeliveryErrorCode(context);
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static double getDouble(Context context, String key) {
        Object value = prefs(context).getAll().get(key);
        if (value instanceof Number) return ((Number) value).doubleValue();
        try {
            return value == null ? 0.0 : Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public static void putDouble(Context context, String key, double value) {
        putString(context, key, String.valueOf(value));
    }

    /** The stored value as it is kept, or null. */
    public static Object getValue(Context context, String key) {
        return prefs(context).getAll().get(key);
    }

    /** Stores a value by its type: booleans, ints and longs as such, doubles and the rest as strings. */
    public static void putValue(Context context, String key, Object value) {
        if (value instanceof Boolean) putBoolean(context, key, (Boolean) value);
        else if (value instanceof Integer) putInt(context, key, (Integer) value);
        else if (value instanceof Long) putLong(context, key, (Long) value);
        else putString(context, key, value == null ? null : String.valueOf(value));
    }

    public static void saveValue(Context context, String key, Object value) {
        putValue(context, key, value);
    }

    public static void set(Context context, String key, Object value) {
        putValue(context, key, value);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /** Ends the signed-in session: its keys go, the rest (order type, store, flags) stays. */
    public static void clearSession(Context context) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (String key : SESSION_KEYS) editor.remove(key);
        editor.apply();
    }

    public static void clearAll(Context context) {
        clearSession(context);
    }

    public static void clearPreferences(Context context) {
        clearSession(context);
    }
}
