package com.core.network.constants.nextgen

/**
 * Enum representing the status returned by External API.
 */
enum class NextGenApiStatus{
    /**
     * SUCCESS is the only status value declared.
     */
    SUCCESS
}
