/*
 * Hosts the cards feed screen. It picks an SdkInstance from the "moe_app_id" intent extra, or the
 * default instance when that extra is absent. It then sets up the toolbar with an up button and
 * places a CardFragment for that instance's app id into the feedFragment container. Every
 * lifecycle callback logs through sdkInstance, so each one relies on onCreate having set it.
 */
package com.moengage.cards.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.model.SdkInstance

class CardActivity : AppCompatActivity() {

    private val logTag = "CardsUI_2.2.0_CardActivity"

    /**
     * Assigned in onCreate; if resolution there throws, the activity never reaches the later
     * callbacks that read it.
     */
    private lateinit var sdkInstance: SdkInstance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.moe_activity_card)
        // A missing extras bundle and a missing key both yield "", which selects the
        // default-instance branch.
        val instanceId = intent.extras?.getString("moe_app_id", "") ?: ""
        sdkInstance = if (instanceId.isEmpty()) {
            // Throws IllegalStateException with this message when no default instance has been
            // initialised.
            checkNotNull(SdkInstanceManager.defaultInstance) {
                "Either pass instance Id or initialise default Instance"
            }
        } else {
            // An unknown app id throws instead of falling back to the default instance.
            SdkInstanceManager.getInstance(instanceId)
                ?: throw IllegalStateException("SDK not initialised with given App-id")
        }
        sdkInstance.logger.debug {
            "$logTag onCreate() : "
        }
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The fragment gets the app id read back from the resolved instance's config, so with no
        // extra it receives the default instance's id.
        supportFragmentManager.beginTransaction()
            .replace(R.id.feedFragment, CardFragment.newInstance(sdkInstance.initialisationConfig.appId))
            .commit()
    }

    /**
     * Up navigation behaves like back; returning true marks the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onPause() {
        super.onPause()
        sdkInstance.logger.debug {
            "$logTag onPause() : "
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        sdkInstance.logger.debug {
            "$logTag onDestroy() : "
        }
    }

    override fun onStart() {
        super.onStart()
        sdkInstance.logger.debug {
            "$logTag onStart() : "
        }
    }

    override fun onStop() {
        super.onStop()
        sdkInstance.logger.debug {
            "$logTag onStop() : "
        }
    }

    override fun onResume() {
        super.onResume()
        sdkInstance.logger.debug {
            "$logTag onResume() : "
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        sdkInstance.logger.debug {
            "$logTag onRestoreInstanceState() : "
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        sdkInstance.logger.debug {
            "$logTag onSaveInstanceState() : "
        }
    }
}
