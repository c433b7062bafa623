/*
 * On a swipe refresh, logs and starts observing the local repository's cards with the observer the
 * fragment builds, scoped to the fragment's view lifecycle.
 */
package com.moengage.cards.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class CategoryRefreshListener(private val fragment: CategoryFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.sdkInstance.logger.log(message = { fragment.initViewsRefreshLog() })
        fragment.viewModel.repository.localRepository.getCards()
            .observe(fragment.viewLifecycleOwner, fragment.initViewsObserver())
    }
}
