/*
 * Holds a page head's content items, link and title, each nullable.
 */
package com.core.data.models.uimodels

import java.io.Serializable

data class Head(
        val headerContent: List<HeaderContentItem?>? = null,
        val links: Links? = null,
        val title: String? = null) : Serializable
