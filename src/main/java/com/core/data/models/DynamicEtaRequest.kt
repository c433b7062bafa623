/*
 * Mutable request holder: every field is nullable except cartItem, which starts as an empty list.
 */
package com.core.data.models

class DynamicEtaRequest {
    var RequestId: String? = null
    var OrderType: String? = null
    var LocationCode: String? = null
    var RequestDate: String? = null
    var cartItem: MutableList<String> = mutableListOf()
}
