/*
 * Shows the home-screen choice of order mode as a row of radio-style items, picks which item
 * starts checked from saved preferences, and reacts to taps. bindWidget is the entry point: it
 * keeps a non-empty category list as given or fills in default delivery and takeaway entries.
 * buildOrderTypeViews then adds one item per category through createRadioButton and spreads the
 * items across the screen. Each item's tag is its category key; handleOrderTypeClick reads that
 * tag to log the tap and to notify the listener or record the mode, then re-checks items through
 * selectOrderType. orderTypeGroup is set only by buildOrderTypeViews, so that method must run
 * before the other two.
 */
package com.garrinor.widgets

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import com.bumptech.glide.Glide
import com.core.data.models.OrderType
import com.core.data.models.OrderTypeModel
import com.core.data.models.WidgetModel
import com.core.preferances.OrderTypeEnum
import com.core.preferances.PrefUtil
import com.core.utils.StringUtils
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.moengage.helper.MoEHomeEventsHelper
import com.garrinor.MyApplication
import com.garrinor.R
import com.garrinor.activity.home.HomeActivity
import com.garrinor.adapters.MultiTargetClickListener
import com.garrinor.utils.DialogUtil
import com.garrinor.utils.Util

class OrderModeWidget(val activity: Activity, var widgetModel: WidgetModel?, val listener: OnDynamicWidgetClicked?) {

    lateinit var orderTypeGroup: ViewGroup

    /**
     * Delivery taps go to onDeliverySelected. Takeaway and dine-in taps reach onOrderTypeSelected
     * with the OrderTypeEnum name, "P" or "DINEIN". Both calls happen only when the activity is a
     * HomeActivity.
     */
    interface OnDynamicWidgetClicked {
        fun onDeliverySelected()
        fun onOrderTypeSelected(orderType: String)
    }

    /**
     * From bindWidget, the argument is either the current non-null model or null when the field is
     * null, so in both cases the field is non-null before categories are written.
     */
    fun initCategories(widgetModel: WidgetModel?) {
        if (this.widgetModel != null)
            this.widgetModel = widgetModel
        else
            this.widgetModel = WidgetModel()
        val deliveryModel = OrderTypeModel()
        deliveryModel.key = "delivery"
        deliveryModel.label = activity.getString(R.string.text_delivery)

        val takeawayModel = OrderTypeModel()
        takeawayModel.key = "takeaway"
        takeawayModel.label = activity.getString(R.string.take_away)

        // A non-empty homePickupText from the saved config replaces the takeaway label, while the
        // key stays "takeaway" so that OrderType.valueOf still matches it.
        Util.getConfigResponse(activity)?.let {
            if (!StringUtils.isEmpty(it.homePickupText)) {
                takeawayModel.label = it.homePickupText
            }
        }
        // Any existing categories are dropped; the result is exactly delivery at index 0 and
        // takeaway at index 1, with no dine-in entry.
        this.widgetModel?.category = ArrayList()
        this.widgetModel?.category?.add(deliveryModel)
        this.widgetModel?.category?.add(takeawayModel)
    }


    /**
     * Precondition: every category key must be an OrderType name, or valueOf throws. Unless
     * pref_is_delivery is set, an empty or unknown "order_type" leaves takeaway and dine-in
     * unchecked.
     */
    fun buildOrderTypeViews(mainLayout: LinearLayout, params: String) {
        val view = activity.layoutInflater.inflate(R.layout.item_order_type, null)
        orderTypeGroup = view.findViewById<ViewGroup>(R.id.ordertype_radiogroup)!!
        // count is the category index: it becomes the item's position in the group and its
        // RadioButton id, and createRadioButton reads the label, images and key at that index.
        var count = 0
        widgetModel?.category?.forEach {
            when (OrderType.valueOf(it.key)) {
                OrderType.delivery -> {
                    // When pref_is_delivery is true, delivery is the only item checked, and
                    // takeaway and dine-in are built unchecked whatever "order_type" holds.
                    if (activity.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE).getBoolean("pref_is_delivery", false)) {
                        val radioBtn = createRadioButton(count, true)
                        orderTypeGroup.addView(radioBtn, count)
                    } else {
                        val radioBtn = createRadioButton(count, false)
                        orderTypeGroup.addView(radioBtn, count)
                    }
                }
                OrderType.takeaway -> {
                    if (activity.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE).getBoolean("pref_is_delivery", false)) {
                        val radioBtn = createRadioButton(count, false)
                        orderTypeGroup.addView(radioBtn, count)
                    } else {
                        // With pref_is_delivery false, the saved "order_type" picks the checked
                        // item: P checks takeaway and DINEIN checks dine-in.
                        when (savedOrderType()) {
                            null -> orderTypeGroup.addView(createRadioButton(count, false), count)
                            OrderTypeEnum.P -> {
                                val radioBtn = createRadioButton(count, true)
                                orderTypeGroup.addView(radioBtn, count)
                            }
                            OrderTypeEnum.DINEIN -> {
                                val radioBtn = createRadioButton(count, false)
                                orderTypeGroup.addView(radioBtn, count)
                            }
                            else -> { }
                        }
                    }
                }
                OrderType.dinein -> {
                    if (activity.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE).getBoolean("pref_is_delivery", false)) {
                        val radioBtn = createRadioButton(count, false)
                        orderTypeGroup.addView(radioBtn, count)
                    } else {
                        when (savedOrderType()) {
                            null -> orderTypeGroup.addView(createRadioButton(count, false), count)
                            OrderTypeEnum.P -> {
                                val radioBtn = createRadioButton(count, false)
                                orderTypeGroup.addView(radioBtn, count)
                            }
                            OrderTypeEnum.DINEIN -> {
                                val radioBtn = createRadioButton(count, true)
                                orderTypeGroup.addView(radioBtn, count)
                            }
                            else -> {}
                        }
                    }
                }
                else -> {}
            }
            count++
        }

        // The outer view carries the caller's params as its tag, while the items inside carry
        // category keys.
        view.tag = params
        mainLayout.addView(view)
        // Only dimension.x is used, as the total width the row is spread over.
        val dimension = Util.getScreenSize(activity);

        // spread the buttons evenly across the screen width
        for (i in 0 until orderTypeGroup.childCount) {
            val radioButton = orderTypeGroup.getChildAt(i) as LinearLayout
            radioButton.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val width = radioButton.measuredWidth
            val radioWidth = width + 10
            // Example: a 1080 px screen, three items 200 px wide and 48 dp equal to 144 px give
            // radioWidth 210, remainingSpace 1080 - 630 - 144 = 306 and padding 306 / 6 = 51 px on
            // each side of each item. If the items are wider than the space, remainingSpace and
            // the margins go negative.
            val remainingSpace = dimension.x - (orderTypeGroup.childCount * radioWidth) - Util.dipToPx(activity, 48)
            val padding = remainingSpace / (orderTypeGroup.childCount * 2)
            // All three branches apply the same left and right margin, so first, middle and last
            // items are spaced alike. padding is recomputed for each item from that item's own
            // measured width.
            if (i == 0) {
                with (radioButton.layoutParams as LinearLayout.LayoutParams) {
                    leftMargin = padding
                    rightMargin = padding
                    radioButton.layoutParams = this
                }
            } else if (i > 0 && i < orderTypeGroup.childCount - 1) {
                with (radioButton.layoutParams as LinearLayout.LayoutParams) {
                    leftMargin = padding
                    rightMargin = padding
                    radioButton.layoutParams = this
                }
            } else {
                with (radioButton.layoutParams as LinearLayout.LayoutParams) {
                    leftMargin = padding
                    rightMargin = padding
                    radioButton.layoutParams = this
                }
            }
            // Each item's tag is its category key from createRadioButton, so a HomeActivity host
            // records every shown key in visibleWidgets.
            if (orderTypeGroup.getChildAt(i).tag != null && !StringUtils.isEmpty(orderTypeGroup.getChildAt(i).tag.toString()) && activity is HomeActivity) {
                (activity as HomeActivity).visibleWidgets.add(orderTypeGroup.getChildAt(i).tag.toString())
            }
        }
    }


    fun createRadioButton(index: Int, isChecked: Boolean): LinearLayout {
        val view = activity.layoutInflater.inflate(R.layout.custom_radio_button_home, null)
        val linearLayout = view.findViewById<LinearLayout>(R.id.radio_ll)!!
        val icon: ImageView = view.findViewById(R.id.icon)!!

        val radButton: RadioButton = view.findViewById(R.id.radio_button)!!
        // Any exception while filling the item is printed and the item is still returned, possibly
        // without its tag or click listener.
        try {
            // The category index doubles as the RadioButton id, so the ids run 0, 1, 2 in category
            // order.
            radButton.id = index
            radButton.isChecked = isChecked
            radButton.text = widgetModel?.category?.get(index)?.label
            // A checked item gets the orange text and the selected image, and its label, not its
            // key, is stored as "pref_order_type_clicked_tag".
            if (isChecked) {
                radButton.setTextColor(activity.resources.getColor(R.color.pop_burnt_orange))
                PrefUtil.putString(activity, "pref_order_type_clicked_tag", radButton.text.toString())
                Glide.with(activity).load(widgetModel?.category?.get(index)?.selectedImageUrl).into(icon)
            } else {
                radButton.setTextColor(activity.resources.getColor(R.color.pop_dark_grey))
                Glide.with(activity).load(widgetModel?.category?.get(index)?.imageUrl).into(icon)
            }
            // An inactive category that starts checked shows a not-available dialog. Setting
            // isAppStarted means this happens at most once while that flag stays true.
            if (!widgetModel?.category?.get(index)!!.isActive && isChecked && !MyApplication.getInstance().isAppStarted) {
                DialogUtil.showDefaultDialog(
                    activity,
                    MyApplication.getInstance().resources.getString(R.string.text_oops_small), widgetModel?.category?.get(index)!!.label + " " +
                        MyApplication.getInstance().resources.getString(R.string.text_order_type_not_available),
                    MyApplication.getInstance().resources.getString(R.string.text_ok),
                    "", null, 0, -1)
                MyApplication.getInstance().isAppStarted = true
            }
            // This key tag is what handleOrderTypeClick turns into an OrderType and what
            // selectOrderType matches against.
            linearLayout.tag = widgetModel?.category?.get(index)?.key
            linearLayout.setOnClickListener(MultiTargetClickListener(this, index, 3))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return linearLayout
    }

    fun selectOrderType(orderType: OrderType) {
        // A missing view or tag throws inside the loop; the exception is printed and the items
        // after it keep their old state.
        try {
            for (i in 0 until orderTypeGroup.childCount) {
                val child = orderTypeGroup.getChildAt(i)

                val icon: ImageView = child.findViewById(R.id.icon)!!
                val rb: RadioButton = child.findViewById(R.id.radio_button)!!
                // The key tag is compared with the enum name, ignoring case. For example, tag
                // "takeaway" with OrderType.takeaway gives true, and every other item is unchecked
                // and greyed.
                val isSelected = orderTypeGroup.getChildAt(i).tag.toString().lowercase().equals(orderType.toString(), true)

                if (isSelected) {
                    rb.setTextColor(activity.resources.getColor(R.color.pop_burnt_orange))
                    rb.isChecked = true
                    PrefUtil.putString(activity, "pref_order_type_clicked_tag", rb.text.toString())

                    // Item i is paired with category i, which holds when every category added an
                    // item in order.
                    Glide.with(activity).load(widgetModel?.category?.get(i)?.selectedImageUrl).into(icon)
                } else {
                    rb.setTextColor(activity.resources.getColor(R.color.pop_dark_grey))
                    Glide.with(activity).load(widgetModel?.category?.get(i)?.imageUrl).into(icon)
                    rb.isChecked = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveOrderType(orderType: String, tag: String) {
        try {
            // The value stored here is the caller's tag, the category key in handleOrderTypeClick,
            // while createRadioButton and selectOrderType store the button label under the same
            // preference.
            PrefUtil.putString(activity, "pref_order_type_clicked_tag", tag)
            // The preference is written for any activity, but the listener call and the
            // widget-click event happen only in a HomeActivity.
            if (activity != null && activity is HomeActivity) {
                listener?.onOrderTypeSelected(orderType)
                MoEHomeEventsHelper.trackWidgetClicked(activity, widgetModel!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Matches the exact, case-sensitive enum name saved as "order_type". For example, "P" gives
     * OrderTypeEnum.P, while "p", an empty value or an unknown name gives null.
     */
    private fun savedOrderType(): OrderTypeEnum? =
        OrderTypeEnum.values().firstOrNull { it.name == PrefUtil.getString(activity, "order_type", "") }

    fun bindWidget(mainLayout: LinearLayout, params: String) {
        activity?.let {
            widgetModel?.let {
                // A non-empty category list from the model is used as given; in every other case,
                // whatever the type, initCategories replaces it with the delivery and takeaway
                // defaults.
                if (it.category != null && it.category.isNotEmpty()) {
                    buildOrderTypeViews(mainLayout, params)
                } else if (!StringUtils.isEmpty(it.type) && it.type.equals("deliverypickup", true)) {
                    initCategories(it)
                    buildOrderTypeViews(mainLayout, params)
                } else {
                    initCategories(it)
                    buildOrderTypeViews(mainLayout, params)
                }
            } ?: run {
                initCategories(null)
                buildOrderTypeViews(mainLayout, params)
            }
        }
    }



    companion object {
        @JvmStatic
        fun handleOrderTypeClick(orderTypeWidget: OrderModeWidget, index: Int, v: View) {
            var source = NordaNoDataInitializer.source
            // The analytics title is the key of the category at index, so index must be a valid
            // position in the category list.
            var title = orderTypeWidget.widgetModel!!.category.get(index).key

                AmpBaseEventsHelper.trackBaseEvent(
                    orderTypeWidget.activity,
                    "Click",
                    "click",
                    "order mode",
                    null,
                    null,
                    "Select Order Mode",
                    title,
                    "Home Screen",
                    source)

            // The tapped item's tag is lowercased before valueOf, so "Takeaway" still maps to
            // OrderType.takeaway. A tag that is not an OrderType name throws here and is not
            // caught.
            when (OrderType.valueOf((v.tag as String).lowercase())) {
                // Delivery only notifies the listener and writes no preference here, unlike
                // takeaway and dine-in, which go through saveOrderType.
                OrderType.delivery -> {
                    try {
                        if (orderTypeWidget.activity is HomeActivity) {
                            orderTypeWidget.listener?.onDeliverySelected()
                            MoEHomeEventsHelper.trackWidgetClicked(orderTypeWidget.activity, orderTypeWidget.widgetModel!!)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                OrderType.takeaway -> {
                    orderTypeWidget.saveOrderType(OrderTypeEnum.P.name, v.tag.toString())
                }
                OrderType.dinein ->{
                    orderTypeWidget.saveOrderType(OrderTypeEnum.DINEIN.name, v.tag.toString())
                }
                else -> {}
            }
            // The checked row is re-derived from saved preferences rather than from the clicked
            // view. If nothing updated those preferences, the previous selection stays checked. An
            // empty or unknown "order_type" changes no row here.
            if (orderTypeWidget.activity.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE).getBoolean("pref_is_delivery", false)) {
                orderTypeWidget.selectOrderType(OrderType.delivery)
            } else {
                when (orderTypeWidget.savedOrderType()) {
                    OrderTypeEnum.P -> {
                        orderTypeWidget.selectOrderType(OrderType.takeaway)
                    }
                    OrderTypeEnum.DINEIN -> {
                        orderTypeWidget.selectOrderType(OrderType.dinein)
                    }
                    else -> {}
                }
            }
        }
    }
}
