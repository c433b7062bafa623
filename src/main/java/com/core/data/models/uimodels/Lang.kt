/*
 * Holds a language's ISO and language codes, name, id and full and short date format strings, all
 * defaulting to null.
 */
package com.core.data.models.uimodels

import java.io.Serializable

data class Lang(
        val isoCode: String? = null,
        val name: String? = null,
        val id: Int? = null,
        val languageCode: String? = null,
        val dateFormatFull: String? = null,
        val dateFormatLite: String? = null) : Serializable
