/*
 * Handles a click in one of two ways, chosen by kind. Kind 0 sends an order rating request to the
 * orders adapter's listener. Any other kind logs a feedback click and opens the CSAT flow on a
 * feedback widget. Each branch casts owner, response and extra to its own types, so the
 * constructor arguments must match kind.
 */
package com.garrinor.adapters

import android.app.Activity
import android.view.View
import com.core.data.models.nps_cast.NpsCsatWidgetResponse
import com.core.data.models.orders.OrderResponse
import com.nordano.amplitude.helper.nextgen.AmpNpsCsatEventsHelper
import com.garrinor.widgets.FeedbackWidget
import kotlin.jvm.internal.Ref
import java.io.Serializable

class ActionClickListener(
    private val owner: Any,
    private val response: Serializable,
    private val extra: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val adapter = owner as OrdersAdapter
                val response = response as OrderResponse
                // The IntRef is read when the click happens, not when the listener is built, so
                // the value stored in it last is the one passed.
                val holder = extra as Ref.IntRef
                adapter.listener.onRateOrder(
                    0,
                    holder.element,
                    response.id
                )
            }
            else -> {
                val activity = owner as Activity
                val response = response as NpsCsatWidgetResponse
                val widget = extra as FeedbackWidget
                val code = response.order?.deliveryOrderType?.deliveryTypeCode
                AmpNpsCsatEventsHelper.trackFeedbackClicked(activity, code)
                // The delivery code above tolerates a null order, but this call needs order to be
                // non-null or it throws.
                widget.launchCsat(0, response.order!!.id)
            }
        }
    }
}
