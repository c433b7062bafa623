/*
 * Result of NextGenBaseRepository.requestAnonymousAuth, holding optional credentials plus cart and
 * user ids. Its toString embeds the nested credentials' own toString.
 */
package com.core.data.models.login

import com.core.data.models.BaseResponseModel

data class BaseAnonymousAuthResponse(
    val credentials: Credentials? = null,
    val cartId: String? = null,
    val userId: String? = null
) : BaseResponseModel() {
    override fun toString(): String {
        return "BaseAnonymousAuthResponse(credentials=$credentials, cartId=$cartId, userId=$userId)"
    }
}
