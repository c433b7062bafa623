/*
 * Joins an optional head and body into one serializable page model.
 */
package com.core.data.models.uimodels

import java.io.Serializable

data class Html(
        val head: Head? = null,
        val body: Body? = null) : Serializable
