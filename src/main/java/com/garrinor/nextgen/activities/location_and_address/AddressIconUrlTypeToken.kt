/*
 * Gson type token whose subclass records AddressIconURL as its captured type.
 */
package com.garrinor.nextgen.activities.location_and_address

import com.core.data.models.uimodels.address.AddressIconURL
import com.google.gson.reflect.TypeToken

class AddressIconUrlTypeToken : TypeToken<AddressIconURL>()
