/*
 * Gson type token whose subclass records AddressDeletePopup as its captured runtime type.
 */
package com.garrinor.nextgen.activities.location_and_address

import com.core.data.models.uimodels.address.AddressDeletePopup
import com.google.gson.reflect.TypeToken

class AddressDeletePopupTypeToken : TypeToken<AddressDeletePopup>()
