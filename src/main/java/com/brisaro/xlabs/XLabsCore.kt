/*
 * Lazily created singleton holding the Context; fetchVariants throws while context is still null.
 */
package com.brisaro.xlabs

import android.content.Context

class XLabsCore private constructor() {
    var context: Context? = null

    companion object {
        private var instance: XLabsCore? = null
        fun getInstance(): XLabsCore {
            if (instance == null)
                instance = XLabsCore()
            return instance!!
        }
    }

}
