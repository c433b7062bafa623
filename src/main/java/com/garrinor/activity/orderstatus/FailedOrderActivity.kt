/*
 * Shows the failed-order screen with a toolbar, a help link and an email link, and sends the user
 * home however they leave it. onCreate sets "Order Failed Screen" as the default analytics source,
 * wires the two links to FailedOrderClickListener with codes 0 and 1, and records a screen view.
 * Both the toolbar arrow and the system back key end in onBackPressed. That method reports which
 * of the two was used before navigating home.
 */
package com.garrinor.activity.orderstatus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.trackScreenViewed
import com.nordano.amplitude.trackSystemBack
import com.nordano.amplitude.trackToolbarBack
import com.garrinor.R
import com.garrinor.activity.BaseActivity
import com.garrinor.databinding.ActivityFailedOrderBinding

class FailedOrderActivity : BaseActivity() {
    /**
     * Stays true unless the toolbar arrow is tapped, which clears it before calling onBackPressed.
     */
    private var fromSystemBack = true
    private lateinit var binding: ActivityFailedOrderBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFailedOrderBinding.inflate(
            LayoutInflater.from(this)
        )
        setContentView(binding.root)
        setView(binding.container)

        NordaNoDataInitializer.defaultSource = "Order Failed Screen"

        val titleScreen = getString(R.string.text_order_status)
        binding.toolbar.title = titleScreen
        binding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_back_arrow)
        setupToolbar(binding.toolbar)

        binding.tvHelp.setOnClickListener(
            FailedOrderClickListener(
                this,
                DEFAULT_VALUE
            )
        )
        binding.tvEmail.setOnClickListener(
            FailedOrderClickListener(
                this,
                1
            )
        )

        try {
            trackScreenViewed(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        if (fromSystemBack)
            trackSystemBack("Order Failed Screen")
        else
            trackToolbarBack("Order Failed Screen")
        // navigateToHome is called before super.onBackPressed runs the default back handling.
        navigateToHome("Order Failed Screen", false)
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Cleared first so that onBackPressed reports a toolbar back rather than a system
            // back.
            fromSystemBack = false
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Code passed for the help link; the email link passes 1.
         */
        const val DEFAULT_VALUE = 0
    }
}
