/*
 * Holds one process-wide Context and AppInfo in companion fields; setAppContext assigns both, and
 * each getter returns null until then.
 */
package com.core

import android.content.Context
import com.core.data.AppInfo

class CoreModuleInitializer {
    companion object {
        @JvmField var appInfo: AppInfo? = null
        @JvmField var appContext: Context? = null

        fun getAppInfo(): AppInfo? = appInfo

        fun getAppContext(): Context? = appContext

        fun setAppContext(context: Context, info: AppInfo) {
            appContext = context
            appInfo = info
        }
    }
}
