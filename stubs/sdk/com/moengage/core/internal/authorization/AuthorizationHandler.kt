/* Stand-in for the MoEngage SDK (no registry serves it); see com.moengage.core.MoEngage. */
package com.moengage.core.internal.authorization

import android.content.Context
import com.moengage.core.internal.model.SdkInstance

/** Authorizes an instance's requests to the MoEngage backend; holds what it was created with. */
class AuthorizationHandler(val context: Context, val sdkInstance: SdkInstance)
