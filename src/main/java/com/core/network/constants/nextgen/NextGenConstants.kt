/*
 * Nests ten classes without members in one outer class, each reached as NextGenConstants.Name.
 */
package com.core.network.constants.nextgen

class NextGenConstants {

    class PreferenceKeys

    class IntentConstant

    class UiViewType

    class ResultCode

    class ConstantValues

    class LocalFiles

    class KeyConstants

    class ScreenNameConstants

    class Actions

    class RequestCodes


}
