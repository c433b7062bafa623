/*
 * Data class grouping base URLs, API keys, an image URL and a version code.
 */
package com.core.data

data class AppInfo(
    val baseUrl: String,
    val apiKey : String,
    val cmsBaseUrl :String,
    val cmsApiKey: String,
    val versionCode : Int,
    val baseImageUrl:String
)
