package com.core.network.constants

/**
 * To show the loader
 */
data class LoaderData(
    val isShow: Boolean,
    val apiNameConstants: ApiNameConstants
)
