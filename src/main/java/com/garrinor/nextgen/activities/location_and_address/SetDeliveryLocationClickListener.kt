/*
 * Routes clicks on the delivery-location screen by action code: 0 goes back, 1 runs the main
 * call-to-action, and anything else subscribes to location updates. For code 1, the outcome is
 * chosen by activity.ctaStatus. Status 1 finishes with result 44, status 2 switches to a pickup or
 * dine-in flow using the store's allowed delivery type codes, status 3 confirms the picked place
 * and loads store details, and status 4 opens the add-address sheet. A ctaStatus outside 1–4 makes
 * the click do nothing.
 */
package com.garrinor.nextgen.activities.location_and_address

import android.content.Intent
import android.view.View
import com.core.preferances.OrderTypeEnum
import com.core.preferances.PrefUtil
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.amplitude.helper.nextgen.AmpNGLocationEventsHelper
import com.nordano.amplitude.setGenericEventData
import com.garrinor.activity.menu.MenuActivity

class SetDeliveryLocationClickListener(
    private val activity: NextGenSetDeliveryLocationActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {

        // Action is fixed per instance, so each button's listener always takes the same branch.
        when (action) {
            0 -> {
                // Event data and nordaNo are reset before the back press, matching the take-away
                // screen's back handling.
                setGenericEventData(null)
                NordaNoDataInitializer.nordaNo = null
                activity.onBackPressedDispatcher.onBackPressed()
            }

            1 -> {
                // ctaStatus is read at click time, so the same button behaves differently as the
                // activity updates that status.
                when (activity.ctaStatus) {

                    1 -> {
                        // The cart-screen case and the isFromCartOnSearch case end the same way:
                        // result 44, then closeWithResult, without opening the menu.
                        if (activity.fromScreen == "cartScreen") {
                            activity.setResult(44)
                            activity.closeWithResult()
                        } else if (activity.isFromCartOnSearch) {
                            activity.setResult(44)
                            activity.closeWithResult()
                        } else {
                            // Callers that are not from the cart get MenuActivity started before
                            // this screen closes with result 44.
                            activity.startActivity(
                                Intent(
                                    activity, MenuActivity::class.java
                                )
                            )
                            activity.setResult(44)
                            activity.closeWithResult()
                        }

                        // Address add/edit flows are tracked with actionType 3 and an empty
                        // locationFor. All other flows use actionType 2 with the DELIVERY order
                        // type name.
                        if (activity.action == "add_address" || activity.action == "edit_address") {
                            AmpNGLocationEventsHelper.trackLocationCtaClick(
                                context = activity,
                                defaultSource = NordaNoDataInitializer.defaultSource, // defaultSource
                                source = NordaNoDataInitializer.source,
                                locationFor = "",
                                isCTAClickForWithoutSave = false,
                                actionType = 3,
                                sourceScreenName = activity.sourceScreen
                            )
                        } else {
                            AmpNGLocationEventsHelper.trackLocationCtaClick(
                                context = activity,
                                defaultSource = NordaNoDataInitializer.defaultSource, // defaultSource
                                source = NordaNoDataInitializer.source,
                                locationFor = OrderTypeEnum.DELIVERY.name,
                                isCTAClickForWithoutSave = false,
                                actionType = 2,
                                sourceScreenName = activity.sourceScreen
                            )
                        }

                    }

                    2 -> {
                        // If storeResponse or its allowedDeliveryTypeCodes is null, the click has
                        // no effect.
                        activity.storeResponse?.let {
                            val deliveryTypeCodes = it.allowedDeliveryTypeCodes

                            deliveryTypeCodes?.let { list ->
                                val isTakeAwayAvailable = list.contains("P")
                                val isDineInAvailable = list.contains("DINEIN")

                                // Take-away ("P") wins whenever present. Example: ["P","DINEIN"]
                                // gives P, ["DINEIN"] gives DINEIN, and ["D"] falls through to P.
                                // Every non-null list therefore navigates somewhere.
                                if ((isTakeAwayAvailable && isDineInAvailable) || (isTakeAwayAvailable)) {
                                    activity.navigateToOrderType(OrderTypeEnum.P.name, true)
                                } else if (isDineInAvailable) {
                                    activity.navigateToOrderType(OrderTypeEnum.DINEIN.name, true)
                                } else {
                                    activity.navigateToOrderType(OrderTypeEnum.P.name, true)
                                }
                            }
                        }
                    }

                    3 -> {
                        val item = activity.selectedPlace
                        // The order type is set to DELIVERY and the delivery error preference is
                        // set to -1 before store details are loaded, so the load starts from that
                        // state.
                        activity.selectedOrderType = OrderTypeEnum.DELIVERY.name
                        PrefUtil.saveInt(activity, "pref_delivery_error", -1)

                        AmpBaseEventsHelper.trackBaseEvent(
                            context = activity,
                            eventName = "Confirm_Location",
                            userAction = "click",
                            sectionName = "map - bottom drawer",
                            category = "confirm location",
                            subcategory = item?.city,
                            screenName = NordaNoDataInitializer.defaultSource,
                            previousScreenName = NordaNoDataInitializer.source
                        )

                        activity.loadStoreDetails()
                    }

                    4 -> {
                        activity.showAddAddressSheet()
                    }
                }
            }

            else -> {
                // Location updates are observed with the activity as lifecycle owner. Each update
                // goes through ObserverAdapter to a GetCurrentLocationCallback bound to this
                // activity.
                activity.appLocationManager
                    .getLocationUpdates(activity)
                    .observe(activity, ObserverAdapter(GetCurrentLocationCallback(activity)))
            }
        }
    }
}
