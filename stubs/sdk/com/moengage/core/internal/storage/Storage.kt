/* Stand-in for the MoEngage SDK (no registry serves it); see com.moengage.core.MoEngage. */
package com.moengage.core.internal.storage

import android.content.Context
import android.graphics.Bitmap
import com.moengage.core.internal.model.SdkInstance
import java.io.File
import java.io.FileOutputStream

/**
 * An instance's key-value store (its own preferences file). b stores a long (value first), c
 * removes a key.
 */
class KeyValueStore(context: Context, sdkInstance: SdkInstance) {
    private val prefs = context.getSharedPreferences("moengage_" + sdkInstance.instanceMeta.instanceId, Context.MODE_PRIVATE)

    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
    fun getString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)
    fun b(value: Long, key: String) = prefs.edit().putLong(key, value).apply()
    fun getLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)
    fun putStringSet(key: String, value: Set<String>) = prefs.edit().putStringSet(key, value).apply()
    fun getStringSet(key: String, defaultValue: Set<String>?): Set<String>? = prefs.getStringSet(key, defaultValue)
    fun c(key: String) = prefs.edit().remove(key).apply()
}

/**
 * Files of an instance, in a folder per instance and sub-folder: i saves an image, e tells whether
 * a file exists, g gives its path.
 */
class FileManager(context: Context, sdkInstance: SdkInstance) {
    private val root = File(context.filesDir, "moengage/" + sdkInstance.instanceMeta.instanceId)

    fun i(bitmap: Bitmap, directory: String, fileName: String): Boolean {
        val dir = File(root, directory)
        dir.mkdirs()
        FileOutputStream(File(dir, fileName)).use { return bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun e(directory: String, fileName: String) = File(File(root, directory), fileName).exists()

    fun g(directory: String, fileName: String): String = File(File(root, directory), fileName).absolutePath
}

/** Values as stored: this stand-in stores them as they are (no encryption), so c and f return them. */
object StorageUtilsKt {
    fun c(context: Context, sdkInstance: SdkInstance, value: String?): String? = value
    fun f(context: Context, sdkInstance: SdkInstance, value: String?): String? = value
}
