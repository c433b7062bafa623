/*
 * Holds an API status code, a success flag and its endpoint name.
 */
package com.core.network.constants

data class ApiStatus(val code: ApiStatusEnum, val status: Boolean, val apiConstantEndUrl: ApiNameConstants){
    companion object
}
