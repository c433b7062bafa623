/*
 * Gson type token whose subclass records AddressListActions as its captured runtime type.
 */
package com.garrinor.nextgen.activities.location_and_address

import com.core.data.models.uimodels.address.AddressListActions
import com.google.gson.reflect.TypeToken

class AddressListActionsTypeToken : TypeToken<AddressListActions>()
