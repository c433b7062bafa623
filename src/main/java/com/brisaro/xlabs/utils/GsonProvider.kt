/*
 * Shares one Gson, created on the first read of gson.value.
 */
package com.brisaro.xlabs.utils

import com.google.gson.Gson

internal object GsonProvider {

    val gson = lazy { Gson() }
}
