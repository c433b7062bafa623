/*
 * Gson type token that carries the nullable DeliveryMapCtaInfo type for parsing.
 */
package com.garrinor.nextgen.activities.location_and_address

import com.core.data.models.uimodels.deliverymap.DeliveryMapCtaInfo
import com.google.gson.reflect.TypeToken

class DeliveryMapCtaInfoTypeToken : TypeToken<DeliveryMapCtaInfo?>()
