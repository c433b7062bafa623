/*
 * Token set returned by anonymous auth. Each field is nullable and defaults to null, and toString
 * lists all five fields by name.
 */
package com.core.data.models.login

data class Credentials(
    val accessKeyId: String? = null,
    val secretKey: String? = null,
    val sessionToken: String? = null,
    val accessToken: String? = null,
    val refreshToken: String? = null
) {
    override fun toString(): String {
        return "Credentials(accessKeyId=$accessKeyId, secretKey=$secretKey, sessionToken=$sessionToken, accessToken=$accessToken, refreshToken=$refreshToken)"
    }
}
