/*
 * A click reloads the fragment's category through its view model and hides the retry view.
 */
package com.moengage.cards.ui

import android.view.View

internal class CategoryRetryListener(private val fragment: CategoryFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.cardsForCategory(fragment.category)
        fragment.retryView?.visibility = View.GONE
    }
}
