/*
 * When a new update is reported, logs and posts a CategoryStateRunnable with state 1 to the main
 * thread, so the retry view is shown there.
 */
package com.moengage.cards.ui

import com.moengage.cards.ui.internal.listener.NewUpdateListener
import com.moengage.core.internal.global.GlobalResources

internal class CategoryUpdateListener(private val fragment: CategoryFragment) : NewUpdateListener {
    override fun onNewUpdate() {
        fragment.sdkInstance.logger.log(message = { fragment.onStartLog() })
        GlobalResources.mainThreadHandler.post(CategoryStateRunnable(fragment, 1))
    }
}
