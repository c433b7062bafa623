/*
 * Runs a view change chosen by state: 0 stops the swipe refresh indicator, and any other value
 * shows the retry view with a CategoryRetryListener attached.
 */
package com.moengage.cards.ui

import android.view.View

class CategoryStateRunnable(
    val fragment: CategoryFragment,
    private val state: Int
) : Runnable {
    override fun run() {
        when (state) {
            0 -> {
                fragment.swipeRefreshLayout?.isRefreshing = false
            }
            else -> {
                // update UI, show retry state, initialize listeners
                fragment.retryView?.visibility = View.VISIBLE
                fragment.retryView?.setOnClickListener(CategoryRetryListener(fragment))
            }
        }
    }

}
