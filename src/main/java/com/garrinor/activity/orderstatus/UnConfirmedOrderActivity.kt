/*
 * Shows the screen for an order whose status is unknown. On creation, it tags the analytics source
 * as this screen, inflates the layout, sets up the toolbar, wires click listeners on the title and
 * message texts, and logs screen-view and unconfirmed-order events. Leaving the screen logs a back
 * event first and then navigates home.
 */
package com.garrinor.activity.orderstatus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.logBackEvent
import com.nordano.amplitude.logNavigationBackEvent
import com.nordano.amplitude.logScreenViewEvent
import com.nordano.amplitude.helper.AmpOrderStatusEventsHelper
import com.garrinor.R
import com.garrinor.activity.BaseActivity
import com.garrinor.databinding.ActivityUnConfirmedOrderBinding

class UnConfirmedOrderActivity : BaseActivity() {

    lateinit var binding: ActivityUnConfirmedOrderBinding

    /**
     * Stays true for the system back button; the toolbar home item sets it to false so that
     * onBackPressed logs a navigation-back event instead.
     */
    private var fromHomeButton = true

    companion object {
        private const val defaultFlag = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NordaNoDataInitializer.source = "Order Unknown Screen"
        binding =
            ActivityUnConfirmedOrderBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        setView(binding.container)
        binding.toolbar.title = getString(R.string.text_order_status)
        binding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_back_arrow)
        setupToolbar(binding.toolbar)
        // The two listeners differ only by their flag: 0 for the message text and 1 for the title
        // text.
        binding.messageText.setOnClickListener(UnConfirmedOrderClickListener(this, defaultFlag))
        binding.titleText.setOnClickListener(UnConfirmedOrderClickListener(this, 1))
        // Analytics failures are caught and printed, so they cannot stop the screen from being
        // built.
        try {
            logScreenViewEvent(null)
            AmpOrderStatusEventsHelper.logUnconfirmedOrderEvent(
                this,
                NordaNoDataInitializer.previousSource
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                fromHomeButton = false
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        if (fromHomeButton) {
            logBackEvent("Order Unknown Screen")
        } else {
            logNavigationBackEvent("Order Unknown Screen")
        }
        navigateToHome("Order Unknown Screen", false)
        super.onBackPressed()
    }
}
