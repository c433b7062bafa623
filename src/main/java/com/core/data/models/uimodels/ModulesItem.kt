/*
 * Describes one module entry whose descriptive fields are fixed at construction, with mutable
 * slots for a warning and attached place, address or store data.
 */
package com.core.data.models.uimodels

import com.core.data.models.AddressModel
import com.core.data.models.StoreResponse
import com.core.data.models.autosuggestsearch.GooglePlaceItem

import java.io.Serializable

/**
 * Only moduleProps lacks a default, so it must always be passed, even if null.
 */
data class ModulesItem(

	val moduleProps: ModuleProps?,

	val individualCache: Int? = null,

	val viewName: String? = null,

	val dataType: String? = null,

	val name: String? = null,

	val alias: String? = null,

	val placeholder: String? = null,

	val position: Int? = null,

	var warningType : Int? = null,
	var warningMsg  : String? = null,

	var googlePlaceItem : GooglePlaceItem? = null,
	var addressModel : AddressModel? = null,
	var storeResponse : StoreResponse? = null,

):Serializable {

	/**
	 * Lists every property, the mutable ones included, in declaration order.
	 */
	override fun toString(): String {
		return "ModulesItem(moduleProps=$moduleProps, individualCache=$individualCache, viewName=$viewName, dataType=$dataType, name=$name, alias=$alias, placeholder=$placeholder, position=$position, warningType=$warningType, warningMsg=$warningMsg, googlePlaceItem=$googlePlaceItem, addressModel=$addressModel, storeResponse=$storeResponse)"
	}
}
