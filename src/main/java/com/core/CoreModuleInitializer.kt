package com.core

import android.content.Context
import com.core.data.AppInfo

class CoreModuleInitializer {
    companion object {
        /**
         * Both fields stay null until assigned, so every reader must handle null.
         */
        var appInfo: AppInfo? = null
        var appContext: Context? = null
    }
}
