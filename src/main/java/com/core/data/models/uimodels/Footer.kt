/*
 * Serializable footer holding an optional list of items whose entries may also be null.
 */
package com.core.data.models.uimodels

import java.io.Serializable

data class Footer(
    val footerContent: List<FooterContentItem?>? = null
):Serializable
