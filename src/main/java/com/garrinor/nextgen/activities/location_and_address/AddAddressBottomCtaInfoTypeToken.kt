/*
 * Gson type token that carries the nullable AddAddressBottomCtaInfo type for parsing.
 */
package com.garrinor.nextgen.activities.location_and_address

import com.core.data.models.uimodels.address.AddAddressBottomCtaInfo
import com.google.gson.reflect.TypeToken

class AddAddressBottomCtaInfoTypeToken : TypeToken<AddAddressBottomCtaInfo?>()
