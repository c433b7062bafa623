package com.core.network.constants

/**
 * To get the status of the api
 */
enum class ApiStatusEnum {
    /**
     * NOT_SET means neither INTERNET nor LOADING applies.
     */
    NOT_SET,
    INTERNET,
    LOADING
}
