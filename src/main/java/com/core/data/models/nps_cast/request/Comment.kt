/*
 * Wraps one optional comment string, which is mutable and null by default.
 */
package com.core.data.models.nps_cast.request

data class Comment(
    var comment: String? = null
)
