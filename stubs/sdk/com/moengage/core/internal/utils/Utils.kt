/* Stand-in for the MoEngage SDK (no registry serves it); see com.moengage.core.MoEngage. */
package com.moengage.core.internal.utils

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.network.BaseRequest
import com.moengage.core.model.AccountMeta
import org.json.JSONObject
import java.net.URL
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

val Context.appContext: Context get() = applicationContext

fun currentSeconds(): Long = System.currentTimeMillis() / 1000

fun currentUtcTimeInSeconds(): Long = System.currentTimeMillis() / 1000

/** The current time in seconds. */
fun b(): Long = currentSeconds()

/** The object as a map (nested objects as maps). */
fun JSONObject.c(): Map<String, Any> = MoEUtils.c(this)

/** The base of a request for the instance: its app id and the user's unique id. */
fun a(context: Context, sdkInstance: SdkInstance): BaseRequest {
    val uniqueId = sdkInstance.userAttributes["USER_ATTRIBUTE_UNIQUE_ID"]?.toString() ?: run {
        val prefs = context.getSharedPreferences("moengage_" + sdkInstance.instanceMeta.instanceId, Context.MODE_PRIVATE)
        prefs.getString("installation_id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("installation_id", it).apply() }
    }
    return BaseRequest(sdkInstance.instanceMeta.instanceId, uniqueId)
}

object CoreUtils {
    /** The account of an instance. */
    fun b(sdkInstance: SdkInstance) = AccountMeta(sdkInstance.instanceMeta.instanceId)

    fun getUTCTimeMilli(sdkInstance: SdkInstance) = b(sdkInstance)

    fun o(url: String): Uri = Uri.parse(url)

    /** uri with each pair added as a query parameter. */
    fun d(uri: Uri, keyValuePairs: Map<String, Any>?): Uri {
        if (keyValuePairs.isNullOrEmpty()) return uri
        val builder = uri.buildUpon()
        for ((key, value) in keyValuePairs) builder.appendQueryParameter(key, value.toString())
        return builder.build()
    }

    /** Whether the device has a web view. */
    fun f(context: Context) = context.packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW)

    fun l(context: Context): Context = context.applicationContext

    /** The image at url, or null when it cannot be fetched. */
    fun i(url: String): Bitmap? = try {
        URL(url).openStream().use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        null
    }

    /** A file name for url (the MD5 of it). */
    fun w(url: String): String =
        MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }

    fun currentUtcTimeInIsoFormat(): String {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date())
    }
}

object MoEUtils {
    /** The object as a map (nested objects as maps); an absent object gives an empty map. */
    fun c(json: JSONObject?): Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        if (json == null) return map
        for (key in json.keys()) {
            val value = json.get(key)
            map[key] = if (value is JSONObject) c(value) else value
        }
        return map
    }
}

class JsonBuilder {
    private val json = JSONObject()

    fun addAttribute(key: String, value: Any?): JsonBuilder {
        json.put(key, value)
        return this
    }

    fun build() = json
}
