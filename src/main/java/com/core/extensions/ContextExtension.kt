/*
 * Context helpers that fetch resources, read the app version name, check connectivity and read an
 * asset file as text; they share no state.
 */
package com.core.extensions

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

inline fun Context.getStringResource(@StringRes resId: Int): String = getString(resId)
fun Context.getContextColor(@ColorRes resId: Int): Int = getColor(resId)
fun Context.getContextDrawable(@DrawableRes resId: Int): Drawable? =
    getDrawable(resId)

fun Context.getAppVersionName(): String {
    return try {
        // Falls back to an empty string when the lookup throws NameNotFoundException or
        // versionName is null.
        packageManager.getPackageInfo(packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        ""
    }
}

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworkInfo = connectivityManager.activeNetworkInfo
    // True only when an active network exists and reports both available and connected.
    return if (activeNetworkInfo != null && activeNetworkInfo.isAvailable && activeNetworkInfo.isConnected) {
        true
    } else {
        false
    }
}

fun Context.readAssetAsString(name: String): String? {
    // Both the stream and the reader are closed by use; a missing asset throws instead of yielding
    // null.
    return assets.open(name).use { stream -> stream.bufferedReader().use { it.readText() } }
}
