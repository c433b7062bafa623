/*
 * Holds the widget's model, container and activity, which callers set before the network callbacks
 * use them. launchCsat clears NordaNoDataInitializer.source and opens NpsCsatActivity with the
 * "homeScreen" origin, the order id and the rating. It does nothing without an order id or an
 * activity. removeWidget detaches a view from the container, if one is set.
 */
package com.garrinor.widgets

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.core.data.models.WidgetModel
import com.nordano.NordaNoDataInitializer
import com.garrinor.npscsat.ui.NpsCsatActivity

class FeedbackWidget : View.OnClickListener {

    var widgetModel: WidgetModel? = null

    var container: LinearLayout? = null

    var activity: Activity? = null

    override fun onClick(view: View) {}

    fun launchCsat(ratings: Int, orderId: String?) {
        if (orderId != null && activity != null) {
            NordaNoDataInitializer.source = null
            activity?.let {
                it.startActivity(
                    Intent(it, NpsCsatActivity::class.java)
                        .putExtra("from", "homeScreen")
                        .putExtra("order_id", orderId)
                        .putExtra("rating", ratings)
                )
            }
        }
    }

    fun removeWidget(view: View) {
        container?.removeView(view)
    }
}
