package com.garrinor.nextgen.activities.location_and_address

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

/**
 * Gson type token that keeps the generic ArrayList<String> type, which erasure would otherwise
 * drop, available at runtime.
 */
class StringListTypeToken : TypeToken<ArrayList<String>>()
