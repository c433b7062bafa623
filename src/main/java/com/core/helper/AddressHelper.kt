/*
 * Builds comma-joined display strings from address models. The full format puts building, floor
 * and street in one group, and area levels, city region and city in a second, skipping null or
 * blank fields. It then joins the two groups with a comma and space. formatAddress only delegates
 * to it. The city format falls back to the formatted address when neither city part is usable.
 */
package com.core.helper

import com.core.data.models.AddressModel
import com.core.data.models.orders.StoreAddress

object AddressHelper {
    fun formatFullAddress(address: StoreAddress): String {
        val items: MutableList<String> = ArrayList()
        val address_items: MutableList<String> = ArrayList()

        if (!address.building_number.isNullOrEmpty()) {
            if (!address.building_number.isBlank()) {
                items.add(address.building_number)
            }
        }
        if (!address.floor_number.isNullOrEmpty()) {
            if (!address.floor_number.isBlank()) {
                items.add(address.floor_number)
            }
        }
        if (!address.street_name.isNullOrEmpty()) {
            if (!address.street_name.isBlank()) {
                items.add(address.street_name)
            }
        }
        val first_item: String = if (items.isNotEmpty()) {
            // Fields inside a group are joined with a bare comma and no space, so building "12"
            // and street "Main" give "12,Main".
            items.joinToString(",")
        } else ""

        if (!address.area_level0.isNullOrEmpty()) {
            if (!address.area_level0.isBlank()) {
                address_items.add(address.area_level0)
            }
        }
        if (!address.area_level1.isNullOrEmpty()) {
            if (!address.area_level1.isBlank()) {
                address_items.add(address.area_level1)
            }
        }
        if (!address.area_level2.isNullOrEmpty()) {
            if (!address.area_level2.isBlank()) {
                address_items.add(address.area_level2)
            }
        }
        if (!address.city_region.isNullOrEmpty()) {
            if (!address.city_region.isBlank()) {
                address_items.add(address.city_region)
            }
        }
        if (!address.city.isNullOrEmpty()) {
            if (!address.city.isBlank()) {
                address_items.add(address.city)
            }
        }
        val second_item: String = if (address_items.isNotEmpty()) {
            address_items.joinToString(",")
        } else ""
        // With first group "12,Main" and second "Area,City" the result is "12,Main, Area,City". If
        // only one group is non-empty it is returned alone, and if both are empty the result is an
        // empty string.
        return if (first_item.trim().isNotEmpty() && second_item.trim()
                .isNotEmpty()
        ) "$first_item, $second_item" else if (first_item.isNotEmpty()) {
            first_item
        } else if (second_item.isNotEmpty()) {
            second_item
        } else ""
    }

    fun formatAddress(address: StoreAddress): String = formatFullAddress(address)

    fun formatCityAddress(myAddress: AddressModel): String {
        val address_items: MutableList<String> = ArrayList()
        if (!myAddress.city_region.isNullOrEmpty()) {
            if (!myAddress.city_region.isBlank()) {
                address_items.add(myAddress.city_region)
            }
        }
        if (!myAddress.city.isNullOrEmpty()) {
            if (!myAddress.city.isBlank()) {
                address_items.add(myAddress.city)
            }
        }

        // When neither city region nor city is usable, formatted_address is added as it is,
        // without a blank check, so the result is exactly that value.
        if (address_items.isEmpty()) {
            address_items.add(myAddress.formatted_address)
        }

        return if (address_items.isNotEmpty()) {
            address_items.joinToString(",")
        } else ""
    }

}
