/* Stand-in for the MoEngage SDK's public models (no registry serves it); see com.moengage.core.MoEngage. */
package com.moengage.core.model

/** The app account a callback's data belongs to. */
class AccountMeta(val appId: String)

open class BaseData(val accountMeta: AccountMeta?)
