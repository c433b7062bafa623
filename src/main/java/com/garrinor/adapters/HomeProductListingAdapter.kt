/*
 * Adapts one home-screen widget into RecyclerView rows, choosing the row layout, the size math and
 * the click handling from the widget's type string. applyWidget runs from init and loads the
 * widget's type, label and item list, possibly inserting a configured add-on banner.
 * getItemViewType tags each position as first, last or middle so that onCreateViewHolder can give
 * the card different margins. onBindViewHolder clears the recycled row, sizes it from the screen
 * width and the widget appearance, loads images with Glide, and wires deep-link clicks and
 * analytics. The companion's getMenuItemPrice computes the price shown for locally stored
 * favourites from the crust price and the topping changes.
 */
package com.garrinor.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.core.data.models.BaseToppings
import com.core.data.models.FeatureType
import com.core.data.models.MenuItemModel
import com.core.data.models.WidgetModel
import com.core.data.models.WidgetResponseData
import com.core.database.CustomizedMenuItemORM
import com.core.preferances.PrefUtil
import com.core.utils.StringUtils
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.moengage.helper.MoEHomeEventsHelper
import com.garrinor.MyApplication
import com.garrinor.R
import com.garrinor.ScreenNameConstants
import com.garrinor.activity.home.HomeActivity
import com.garrinor.activity.home.HomeWidgetsActivity
import com.garrinor.utils.Util
import java.util.Locale

/**
 * Every branch in this class reads widgetType with a non-null assertion, so it relies on
 * applyWidget having set it from the widget. The one-argument constructor path is the only path
 * here that sets it.
 */
class HomeProductListingAdapter (@JvmField val activity: Activity, @JvmField val widget: WidgetModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * This holds the widget's type string. It is compared case-insensitively everywhere except
     * trackItemClick, which uses exact equality.
     */
    var widgetType : String? = null
    var widgetLabel: String? = null
    /**
     * This list backs getItemCount and every bind. When it is null the adapter reports zero rows.
     */
    var items: java.util.ArrayList<WidgetResponseData>? = null
    /**
     * Items are recorded here on first attachment, de-duplicated by image URL in
     * onViewAttachedToWindow.
     */
    val seenItems:java.util.ArrayList<WidgetResponseData> = java.util.ArrayList()
    /**
     * This is passed to the analytics events in trackItemClick. It stays null when the activity is
     * neither of the two home activities checked in init.
     */
    var screenName: String? = null
    init {
        try {
            // HomeActivity gets a fixed screen name. HomeWidgetsActivity gets a prefix followed by
            // the cached store id, so a store id of 12 gives the prefix followed by "12".
            if (activity != null) {
                if (activity is HomeActivity) {
                    screenName = "Home Screen"
                } else if (activity is HomeWidgetsActivity) {
                    screenName = ScreenNameConstants.screenNamePrefix +( com.garrinor.MyApplication.getInstance().cachedStoreId)
                }
            }


        }catch (ex:Exception){
            ex.printStackTrace()
        }
        // This call must run after screenName is resolved, and it fills widgetType, widgetLabel
        // and items before RecyclerView asks for any count or view type.
        applyWidget(widget)


    }

    /**
     * The id is just the position, so two positions never share an id, but an item keeps no id if
     * it moves.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {

        return items?.size ?: 0
    }

    /**
     * View types exist only so onCreateViewHolder can set position-dependent margins when a holder
     * is created. RecyclerView pools holders by type, so a holder created for an edge position is
     * reused only at the same kind of position.
     */
    override fun getItemViewType(position: Int): Int {


        // For "product1" the first row gets type 3, the last gets 2 and the others get 1, so 4
        // items map to 3, 1, 1, 2. A single item gets 3 because the first check wins.
        if (widgetType!!.equals("product1",true)) {
            if (position == 0) {
                return 3
            }else if (position == items!!.size - 1) {
                return 2
            }else{
                return 1
            }
        }else {
            // Every other widget type only distinguishes the last row (2) from the rest (1), so 3
            // items map to 1, 1, 2.
            if (position == items!!.size - 1) {
                return 2
            }else{
                return 1
            }
        }

    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // The row is cleared before binding, so an exception while binding is logged and leaves
        // the row blank rather than showing what the recycled holder last showed.
        try {
            resetRow(viewHolder)
            val data: WidgetResponseData
            try {
                // A position outside the list ends the bind quietly, and the row keeps the cleared
                // state that resetRow just gave it.
                data = items!![position]
            }catch (exx:Exception){
                return
            }

            // These three types share BannerViewHolder. "info_banner" reaches the final else of
            // onCreateViewHolder, which also creates a BannerViewHolder, so this cast holds for it
            // too.
            val isRealBanner = widgetType!!.equals("banner",true) || widgetType!!.equals("info_banner",true) || widgetType!!.equals("pizzapals_banner_new",true)

            if (isRealBanner) {
                val holder = viewHolder as BannerViewHolder
                val X1 = Util.getScreenSize(activity).x
                val padding: Int

                // A lone banner gets twice the side padding per item. With itemsInScreen 1.0, a
                // single item asks for 12 dp while several items ask for 6 dp.
                if (items!!.size == 1) {
                    padding = Util.dipToPx(activity, (widget.appearance.itemsInScreen * 12.0).toInt())

                } else {
                    padding = Util.dipToPx(activity, (widget.appearance.itemsInScreen * 6.0).toInt())
                }
                // This is the worked size for a banner row. If the screen is 1080 px wide, the
                // padding is 36 px and itemsInScreen is 2.0, then actual_width is 1044, each card
                // is 522 px wide, and with aspectRatio 1.5 it is 348 px tall.
                val actual_width = (X1 - padding).toDouble()
                val offerImgWidth = (actual_width / widget.appearance.itemsInScreen).toInt()
                val productLayoutParams = holder.productCard.layoutParams
                productLayoutParams.width = offerImgWidth
                productLayoutParams.height = (offerImgWidth / widget.appearance.aspectRatio).toInt()
                holder.productCard.layoutParams = productLayoutParams
                val bannerlayoutParams = holder.ivProductImage.layoutParams
                bannerlayoutParams.width = (actual_width / widget.appearance.itemsInScreen).toInt()
                bannerlayoutParams.height = (offerImgWidth / widget.appearance.aspectRatio).toInt()
                holder.ivProductImage.layoutParams = bannerlayoutParams
                val short_toppings_default = RequestOptions()
                        .placeholder(R.drawable.ic_placeholder_louisiana_kitchen)
                        .error(R.drawable.ic_placeholder_louisiana_kitchen)
                // The placeholder and error drawable are applied as default options on the
                // activity's Glide request manager before this load is issued.
                val manager = Glide.with(activity)
                manager.setDefaultRequestOptions(short_toppings_default)
                manager.load(Util.getCdnUrl(activity, data.imageUrl)).into(holder.ivProductImage)
                holder.ivProductImage.setScaleType(ImageView.ScaleType.CENTER_CROP)

                holder.productCard.setOnClickListener {
                    // Add-on items come from applyWidget. They open links only when their content
                    // type is CAROUSEL, their feature is curbside and they have at least one link,
                    // and they pass no label.
                    if (data.isAddOnContentType) {
                        if (data.contentType.equals("CAROUSEL", ignoreCase = true) && data.featureType == FeatureType.curbside) {
                            if (data.links != null && data.links.size > 0) {
                                Util.handleDeepLink(activity, null, null, data.links)
                            }
                        }
                    } else {
                        // For regular items the deep-link label is the CTA's own label when it is
                        // non-empty, and otherwise the widget label. Without a CTA, the item's own
                        // links are used with the widget label.
                        val cta = data.cta
                        if (cta != null) {
                                if (!StringUtils.isEmpty(cta.label)) {
                                    Util.handleDeepLink(activity, cta.label, null, cta.links)
                                } else {
                                    Util.handleDeepLink(activity, widget.label, null, cta.links)
                                }

                        } else {
                            Util.handleDeepLink(activity, widget.label, null, data.links)

                        }
                    }

                    // In this adapter only banner rows report the 1-based position and the image
                    // URL through trackItemClick; other row types send only the widget-click
                    // event.
                    MoEHomeEventsHelper.trackWidgetClicked(activity, widget)
                    trackItemClick((position + 1).toString(), data.imageUrl)
                    NordaNoDataInitializer.setSource("Home Screen")
                }
            } else {
                if (widgetType!!.equals("advance_banner", true)) {
                    val holder = viewHolder as AdvanceBannerViewHolder
                    val X1 = Util.getScreenSize(activity).x
                    val padding: Int

                    if (items!!.size == 1) {
                        // Advance banners use 1 dp of padding per on-screen item for a lone item
                        // and 6 dp per item otherwise. This is a smaller scale than the one used
                        // by plain banners.
                        padding = Util.dipToPx(activity, (widget.appearance.itemsInScreen).toInt())
                    } else {
                        padding = Util.dipToPx(activity, (6 * (widget.appearance.itemsInScreen)).toInt())
                    }
                    val actual_width = (X1 - padding).toDouble()
                    val offerImgWidth = (actual_width / widget.appearance.itemsInScreen).toInt()


                    // Only the image is sized here. The card's margins were fixed in
                    // onCreateViewHolder.
                    val bannerlayoutParams = holder.ivProductImage.layoutParams
                    bannerlayoutParams.width = (actual_width / widget.appearance.itemsInScreen).toInt()
                    bannerlayoutParams.height = (offerImgWidth / widget.appearance.aspectRatio).toInt()
                    holder.ivProductImage.layoutParams=bannerlayoutParams

                    val short_toppings_default = RequestOptions()
                            .placeholder(R.drawable.ic_placeholder_louisiana_kitchen)
                            .error(R.drawable.ic_placeholder_louisiana_kitchen)
                    val manager = Glide.with(activity)
                    manager.setDefaultRequestOptions(short_toppings_default)
                    manager.load(Util.getCdnUrl(activity, data.imageUrl)).into(holder.ivProductImage)
                    holder.ivProductImage.setScaleType(ImageView.ScaleType.CENTER_CROP)

                    holder.ivProductImage.setOnClickListener {
                        if (data.isAddOnContentType) {
                            if (data.contentType.equals("CAROUSEL", ignoreCase = true) && data.featureType == FeatureType.curbside) {
                                if (data.links != null && data.links.size > 0) {
                                    Util.handleDeepLink(activity, null, null, data.links)
                                }
                            }
                        } else {
                            val cta = data.cta
                            if (cta != null) {
                                if (!StringUtils.isEmpty(cta.label)) {
                                    Util.handleDeepLink(activity, cta.label, null, cta.links)
                                } else {
                                    Util.handleDeepLink(activity, widget.label, null, cta.links)
                                }
                            } else {
                                Util.handleDeepLink(activity, widget.label, null, data.links)
                            }
                        }

                        MoEHomeEventsHelper.trackWidgetClicked(activity, widget)
                        NordaNoDataInitializer.setSource("Home Screen")

                    }
                }else if (widgetType!!.equals("product1", true) || widgetType!!.equals("product", true)) {
                    val holder = viewHolder as ProductViewHolder
                    val X = Util.getScreenSize(activity).x
                    // Product tiles subtract a flat 12 dp before dividing by itemsInScreen. With a
                    // 1080 px screen, 36 px subtracted and 2.0 items per screen, each tile is 522
                    // px wide; with aspectRatio 1.0 the image area is 522 px tall.
                    val newwidth = X - Util.dipToPx(activity, 12)
                    val width = (newwidth / widget.appearance.itemsInScreen).toInt()
                    // The description block matches the tile width but wraps its height to its
                    // content.
                    val nams_box_params = holder.productDescriptionLayout.layoutParams
                    nams_box_params.width = width
                    nams_box_params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    holder.productDescriptionLayout.layoutParams = nams_box_params
                    val height = (width / widget.appearance.aspectRatio).toInt()
                    val image_holder = holder.rlImageLayout.layoutParams
                    image_holder.width = width
                    image_holder.height = height
                    holder.rlImageLayout.layoutParams = image_holder

                    val image = holder.ivProductImage.layoutParams
                    image.width = width
                    image.height = height
                    holder.ivProductImage.layoutParams = image

                    // The click target is the image frame, not the whole card, so the description
                    // area does not open the link.
                    holder.rlImageLayout.setOnClickListener {
                        val cta = data.cta
                        if (cta != null) {
                            if (!StringUtils.isEmpty(cta.label)) {
                                    Util.handleDeepLink(activity, cta.label, null, cta.links)
                                } else {
                                    Util.handleDeepLink(activity, widget.label, null, cta.links)
                                }

                            } else {
                                Util.handleDeepLink(activity, widget.label, null, data.links)
                        }
                        MoEHomeEventsHelper.trackWidgetClicked(activity, widget)
                        NordaNoDataInitializer.setSource("Home Screen")
                    }
                    Glide.with(activity).load(Util.getCdnUrl(activity, data.imageUrl)).into(holder.ivProductImage!!)
                    holder.ivProductImage.setScaleType(ImageView.ScaleType.CENTER_CROP)
                }else if (widgetType!!.equals("favourites", true)) {
                    val holder = viewHolder as ProductViewHolder
                    val X = Util.getScreenSize(activity).x
                    val newwidth = X - Util.dipToPx(activity, 12)
                    val width = (newwidth / widget.appearance.itemsInScreen).toInt()
                    val nams_box_params = holder.productDescriptionLayout.layoutParams
                    nams_box_params.width = width
                    nams_box_params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    holder.productDescriptionLayout.layoutParams = nams_box_params
                    val height = (width / widget.appearance.aspectRatio).toInt()
                    val image_holder = holder.rlImageLayout.layoutParams
                    image_holder.width = width
                    image_holder.height = height
                    holder.rlImageLayout.layoutParams = image_holder

                    val image = holder.ivProductImage.layoutParams
                    image.width = width
                    image.height = height
                    holder.ivProductImage.layoutParams = image

                    Glide.with(activity).load(Util.getCdnUrl(activity, data.imageUrl)).into(holder.ivProductImage!!)
                    holder.ivProductImage.setScaleType(ImageView.ScaleType.CENTER_CROP)

                    // Favourites always label the deep link with the widget label, even when the
                    // CTA carries its own label.
                    holder.rlImageLayout.setOnClickListener {
                        val cta = data.cta
                        if (cta != null) {
                                Util.handleDeepLink(activity, widget.label, null, cta.links)
                            } else {
                                Util.handleDeepLink(activity, widget.label, null, data.links)
                        }
                        MoEHomeEventsHelper.trackWidgetClicked(activity, widget)
                        NordaNoDataInitializer.setSource("Home Screen")
                    }

                } else if (widgetType!!.equals("favourite_local", true)) {
                    // The row is built from the locally stored menu item rather than from the
                    // widget's image fields.
                    val holder = viewHolder as HomeProductListingAdapter.FavViewHolder
                    var data1 = data.menuItemModel
                    // The saved customization is loaded into data1 before its toppings and price
                    // are read below.
                    CustomizedMenuItemORM.loadCustomization(activity, data1)

                    val X = Util.getScreenSize(activity).x
                    val newWidth = X - Util.dipToPx(activity, 12)


                    val width = (newWidth / widget.appearance.itemsInScreen).toInt()
                    val height = (width / widget.appearance.aspectRatio).toInt()
                    val imageHolder = holder.rlImageLayout.layoutParams
                    imageHolder.width = width
                    imageHolder.height = height
                    holder.rlImageLayout.layoutParams = imageHolder

                    val image = holder.ivProductImage.layoutParams
                    image.width = width
                    image.height = height
                    holder.ivProductImage.layoutParams = image
                    Glide.with(activity).load(Util.getCartImageUrl(activity, data1.image)).into(holder.ivProductImage!!)
                    // When productType is not 1, the icon is veg if no topping list exists at all.
                    // When any list exists, isNonVegToppingAdded decides. productType 1 always
                    // shows the non-veg icon.
                    if (data1.productType != 1){
                        if (data1.addToppings==null && data1.replaceToppings==null && data1.deleteToppings== null){
                            holder.ivVegButton.setImageResource(R.drawable.ic_food_veg)

                        }else if (data1.isNonVegToppingAdded) {

                            holder.ivVegButton.setImageResource(R.drawable.ic_food_non_veg)

                        } else {
                            holder.ivVegButton.setImageResource(R.drawable.ic_food_veg)

                        }
                    }else{
                        holder.ivVegButton.setImageResource(R.drawable.ic_food_non_veg)

                    }

                    holder.tvTitle.setText(data1.name)

                    // For items with a crust, the price comes from getMenuItemPrice, with
                    // isChecked passed as its combo flag. Its Int result goes through a float and
                    // round, so 404 is still shown as 404.
                    if (data1.crust != null) {
                        holder.tvPrice.setText(activity.resources.getString(R.string.rupees) + " " + java.lang.Math.round(java.lang.Float.parseFloat(getMenuItemPrice(data1, data1.isChecked).toString())).toString())

                    } else {
                        // Without a crust, the default price string is parsed and rounded to the
                        // nearest integer, so "249.6" is shown as 250.
                        holder.tvPrice.setText(activity.resources.getString(R.string.rupees) + " " + java.lang.Math.round(java.lang.Float.parseFloat(data1.defaultPrice)).toString())

                    }

                    holder.ivProductImage.setScaleType(ImageView.ScaleType.CENTER_CROP)

                } else if (widgetType!!.equals("item_widget", true)) {

                    val holder = viewHolder as FavViewHolder
                    var data1 = data.menuProducts
                    // This prepares the selection state of the product before its sizes and price
                    // are read.
                    CustomizedMenuItemORM.loadProductSelection(data1)

                    val X = Util.getScreenSize(activity).x
                    // Item widgets subtract 40 dp instead of 12 dp, and they set only the card's
                    // width, leaving its height to the layout.
                    val newWidth = X - Util.dipToPx(activity, 40)

                    val width = (newWidth / widget.appearance.itemsInScreen).toInt()
                    val height = (width / widget.appearance.aspectRatio).toInt()

                    val cardLayout = holder.productCard.layoutParams
                    cardLayout.width = width
                    holder.productCard.layoutParams = cardLayout

                    val imageHolder = holder.rlImageLayout.layoutParams
                    imageHolder.width = width
                    imageHolder.height = height
                    holder.rlImageLayout.layoutParams = imageHolder

                    Glide.with(activity).load(Util.getCdnUrl(activity, data1.imageName)).into(holder.ivProductImage!!)
                    // The veg icon is chosen only by whether the tags contain "VEG". Any other tag
                    // set shows the non-veg icon.
                    if (data1.productTags.contains("VEG")) {
                        holder.ivVegButton.setImageResource(R.drawable.ic_food_veg)

                    } else {
                        holder.ivVegButton.setImageResource(R.drawable.ic_food_non_veg)

                    }

                    holder.tvTitle.setText(data1.name)
                    if (data1.sizes!=null && !data1.sizes.isEmpty()){
                        if (data1.defaultSizeId > 0) {
                            // Each size that does not match writes the first size's price, and a
                            // match overwrites it and stops. With size ids 10, 20, 30 and a
                            // default of 20, the loop writes price[0] and then price[1]. When no
                            // size matches, the first size's price remains.
                            for (i in 0 until data1.sizes.size){

                                if (data1.sizes[i].sizeId == data1.defaultSizeId) {
                                    holder.tvPrice.setText(activity.getString(R.string.rupees) + data1.sizes[i].price)
                                    break
                                } else {
                                    holder.tvPrice.setText(activity.getString(R.string.rupees) + data1.sizes[0].price)

                                }

                            }

                        } else {
                            holder.tvPrice.setText(activity.getString(R.string.rupees) + data1.sizes[0].price)
                        }
                    }else {
                        // When there are no sizes, the product's own price is shown. Here the
                        // currency symbol is joined without the space used for favourite_local
                        // rows.
                        holder.tvPrice.setText(activity.getString(R.string.rupees) + data1.price)
                    }

                    // Clicks are handed to ItemClickListener together with this adapter, the
                    // product and the bound position.
                    holder.productCard.setOnClickListener(ItemClickListener(this, data1,position))

                }
            }


        }catch (ex:Exception){
            ex.printStackTrace()
        }

    }

    /**
     * This records each attached row's item in seenItems once per image URL. A later attachment of
     * an item whose URL is already recorded returns early.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val trackViews = seenItems
        try {
            // adapterPosition is -1 when the holder has no position. The resulting index failure
            // is caught below, and nothing is recorded.
            val data = items!![holder.adapterPosition]
            if (data != null) {
                for (i in trackViews.indices) {
                    // Items whose image URL is null never count as a match, so each attachment of
                    // such an item appends it again.
                    if (data.imageUrl != null && trackViews[i].imageUrl != null) {

                        if (data.imageUrl == trackViews[i].imageUrl) {
                            return
                        }
                    }
                }

                trackViews.add(data)
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    }

    /**
     * The layout and holder class follow widgetType, and the margins follow viewType. These
     * margins stay with the holder for its whole life, because binding never resets them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (widgetType!!.equals("banner",true) || widgetType!!.equals("pizzapals_banner_new",true)) {
            val itemView = LayoutInflater.from(parent!!.context).inflate(R.layout.home_banner_layout, parent, false)
            BannerViewHolder(itemView)
        }else if (widgetType!!.equals("advance_banner",true)) {
            var itemView = LayoutInflater.from(parent!!.context).inflate(R.layout.home_advance_banner_layout, parent, false)
            val holder = AdvanceBannerViewHolder(itemView)
            // AdvanceBannerViewHolder has no init block that binds its views, so binding happens
            // here. Its ivProductImage would be uninitialized without this call.
            ButterKnife.bind(holder, itemView)
            val ll_params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            ll_params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            ll_params.width= ViewGroup.LayoutParams.WRAP_CONTENT
            // Margins are applied only when the list has more than one item. A lone advance banner
            // keeps zero margins.
            if (items!!.size > 1) {
                if (3 ==viewType) {
                    ll_params.leftMargin = activity.resources.getDimension(R.dimen.margin6).toInt()
                } else if (2 ==viewType) {
                    ll_params.rightMargin = activity.resources.getDimension(R.dimen.margin6).toInt()
                    ll_params.leftMargin = activity.resources.getDimension(R.dimen.margin6).toInt()
                } else {
                    ll_params.leftMargin = activity.resources.getDimension(R.dimen.margin6).toInt()
                }
            }

            // The new RelativeLayout parameters replace the image's existing ones, so the image's
            // parent is expected to accept RelativeLayout parameters.
            holder.ivProductImage.setLayoutParams(ll_params)
            return holder
        }else if (widgetType!!.equals("product1",true) || widgetType!!.equals("product",true)) {
            var itemView = LayoutInflater.from(parent!!.context).inflate(R.layout.home_product_layout, parent, false)
            val holder = ProductViewHolder(itemView)
            val ll_params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            ll_params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            ll_params.width= ViewGroup.LayoutParams.WRAP_CONTENT
            if (3 ==viewType) {
                ll_params.leftMargin = activity.resources.getDimension(R.dimen.margin16).toInt()
            } else if (2 ==viewType) {
                ll_params.rightMargin = activity.resources.getDimension(R.dimen.margin16).toInt()
                ll_params.leftMargin = activity.resources.getDimension(R.dimen.margin16).toInt()
            } else {
                ll_params.leftMargin = activity.resources.getDimension(R.dimen.margin16).toInt()
            }

            // The first and middle tiles get only a left margin. The last tile also gets a right
            // margin, so the row ends with spacing matching the start.
            holder.productCard.setLayoutParams(ll_params)
            return holder
        }else if (widgetType!!.equals("favourites",true)) {
            var itemView = LayoutInflater.from(parent!!.context).inflate(R.layout.home_product_fav_layout, parent, false)
            val holder = ProductViewHolder(itemView)
            val ll_params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            ll_params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            ll_params.width= ViewGroup.LayoutParams.WRAP_CONTENT
            if (3 ==viewType) {
                ll_params.leftMargin = activity.resources.getDimension(R.dimen.margin16).toInt()
            } else if (2 ==viewType) {
                ll_params.rightMargin = activity.resources.getDimension(R.dimen.margin16).toInt()
                ll_params.leftMargin = activity.resources.getDimension(R.dimen.margin16).toInt()
            } else {
                ll_params.leftMargin = activity.resources.getDimension(R.dimen.margin16).toInt()
            }

            holder.productCard.setLayoutParams(ll_params)
            return holder
        } else if (widgetType!!.equals("favourite_local",true)) {
            var itemView = LayoutInflater.from(parent!!.context).inflate(R.layout.home_product_fav_local_layout, parent, false)
            val holder = FavViewHolder(itemView)
            val ll_params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            ll_params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            ll_params.width= ViewGroup.LayoutParams.WRAP_CONTENT
            if (3 ==viewType) {
                ll_params.leftMargin = activity.resources.getDimension(R.dimen.margin16).toInt()
            } else if (2 ==viewType) {
                ll_params.rightMargin = activity.resources.getDimension(R.dimen.margin16).toInt()
                ll_params.leftMargin = activity.resources.getDimension(R.dimen.margin16).toInt()
            } else {
                ll_params.leftMargin = activity.resources.getDimension(R.dimen.margin16).toInt()
            }

            holder.productCard.setLayoutParams(ll_params)
            return holder
        } else if (widgetType!!.equals("item_widget", true)) {
            // Item widgets reuse the favourite_local layout without margin changes. Spacing comes
            // from the layout itself and from the widths set in binding.
            var itemView = LayoutInflater.from(parent!!.context).inflate(R.layout.home_product_fav_local_layout, parent, false)
            val holder = FavViewHolder(itemView)
            return holder
        } else {
            // Any unrecognized type, including "info_banner", falls back to the banner layout,
            // which keeps the BannerViewHolder cast in onBindViewHolder valid.
            var itemView = LayoutInflater.from(parent!!.context).inflate(R.layout.home_banner_layout, parent, false)
            return BannerViewHolder(itemView)
        }
    }

    /**
     * This removes the click listener that the matching bind branch installs and cancels any
     * pending Glide load into the row's image. Without the cancel, a slow load started for an
     * earlier position could land in the reused view.
     */
    private fun resetRow(viewHolder: RecyclerView.ViewHolder) {
        val image: ImageView? = when (viewHolder) {
            is BannerViewHolder -> { viewHolder.productCard.setOnClickListener(null); viewHolder.ivProductImage }
            is AdvanceBannerViewHolder -> { viewHolder.ivProductImage.setOnClickListener(null); viewHolder.ivProductImage }
            is ProductViewHolder -> { viewHolder.rlImageLayout.setOnClickListener(null); viewHolder.ivProductImage }
            is FavViewHolder -> {
                viewHolder.productCard.setOnClickListener(null)
                viewHolder.tvTitle.text = ""
                viewHolder.tvPrice.text = ""
                viewHolder.ivVegButton.setImageDrawable(null)
                viewHolder.ivProductImage
            }
            else -> null
        }
        // Glide's clear stops the request tied to this view, and the drawable is then emptied so
        // that no stale image shows while the new load runs.
        if (image != null) {
            Glide.with(activity).clear(image)
            image.setImageDrawable(null)
        }
    }

    /**
     * This picks the analytics event from widgetType and widgetLabel, using exact, case-sensitive
     * matches, then sends the position string and image URL as event fields.
     */
    fun trackItemClick(position: String, address: String?) {
        val source = NordaNoDataInitializer.source
        try {
            // For recommended item widgets, the address is lower-cased with the root locale to
            // form the campaign name, and a null address stays null.
            if (widgetType == "item_widget" && widgetLabel == "Recommended") {
                val campaign_name: String?
                campaign_name = address?.lowercase(Locale.ROOT)
                AmpBaseEventsHelper.trackBaseEvent(activity, "Click", "click", "recommended", position, null, "recommended items card", campaign_name, screenName, source)
            } else if (widgetType == "banner" && widgetLabel == "Offers") {
                AmpBaseEventsHelper.trackBaseEvent(activity, "Offers_Home", "click", "bottom offers", position, null, "offers", address, screenName, source)
            } else if (!widgetLabel.isNullOrEmpty()) {
                AmpBaseEventsHelper.trackBaseEvent(activity, "Click", "click", "offers", position, null, "offers card", address, screenName, source)
            } else {
                AmpBaseEventsHelper.trackBaseEvent(activity, "Click", "click", "top banner carousel", position, null, "carousel banner", address, screenName, source)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * This holder carries only the image view. Its binding is done by onCreateViewHolder, not by
     * the holder itself.
     */
    inner class AdvanceBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.ivProductImage)
        lateinit var ivProductImage: ImageView

    }

    /**
     * The card takes the click, and the image inside it shows the banner artwork.
     */
    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.ivProductImage)
        lateinit var ivProductImage: ImageView

        @BindView(R.id.productCard)
        lateinit var  productCard: CardView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * This holder is shared by "product", "product1" and "favourites" rows, whose layouts must all
     * define these four view ids.
     */
    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.ivProductImage)
        lateinit var ivProductImage: ImageView

        @BindView(R.id.productCard)
        lateinit var  productCard: CardView

        @BindView(R.id.rlImageLayout)
        lateinit var  rlImageLayout: FrameLayout

        @BindView(R.id.productDescriptionLayout)
        lateinit var  productDescriptionLayout: RelativeLayout

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * This holder is shared by "favourite_local" and "item_widget" rows. Unlike the others, it
     * shows a title, a price and a veg marker.
     */
    inner class FavViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.ivProductImage)
        lateinit var ivProductImage: ImageView

        @BindView(R.id.productCard)
        lateinit var  productCard: CardView

        @BindView(R.id.rlImageLayout)
        lateinit var  rlImageLayout: FrameLayout

        @BindView(R.id.title_txt)
        lateinit var  tvTitle: TextView

        @BindView(R.id.txt_price)
        lateinit var  tvPrice: TextView

        @BindView(R.id.veg_btn)
        lateinit var  ivVegButton: ImageView


        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * This resets the type, label and items from the given widget and then refreshes the list. An
     * exception anywhere inside the try skips the notify call, but the earlier assignments remain.
     */
    fun applyWidget(widget: WidgetModel){
        widgetType = widget.type
        widgetLabel = widget.label
        try {
            items = widget.data

        //Added Curbside Widget
        val configResponse = Util.getConfigResponse(activity)
        if (configResponse!=null){
            val addonBannerDataModel = configResponse.addonBanner
            // The add-on banner is inserted only when all of these hold: the config defines one
            // with feature type CURBSIDE, the stored preference says the store has curbside, and
            // both content types are non-empty and equal ignoring case.
            if (addonBannerDataModel!=null && !StringUtils.isEmpty(addonBannerDataModel.featureType) && addonBannerDataModel.featureType.equals("CURBSIDE", ignoreCase = true) &&
                    PrefUtil.getBoolean(activity, "store_has_curbside", false) &&
                    !StringUtils.isEmpty(widget.contentType) && !StringUtils.isEmpty(addonBannerDataModel.contentType)&&
                    widget.contentType.equals(addonBannerDataModel.contentType,ignoreCase = true)){

                val mItem = addonBannerDataModel.data;
                // These flags are what the click handlers check to route the add-on item through
                // the curbside carousel path instead of the CTA path.
                mItem.isAddOnContentType = true
                mItem.contentType = addonBannerDataModel.contentType
                // valueOf requires the feature type string to match an enum constant exactly. A
                // mismatched case throws, and the catch below ends the method without notifying.
                mItem.featureType = FeatureType.valueOf(addonBannerDataModel.featureType)
                // The configured position is used as an insertion index when it lies inside the
                // list. With 4 items, position 2 puts the add-on at index 2, while position 9
                // appends it at index 4.
                if(configResponse.addonBanner.position < items!!.size)
                    items!!.add(configResponse.addonBanner.position, mItem)
                else
                    items!!.add(mItem)
            }
        }
        notifyDataSetChanged()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    companion object {

        /**
         * The price starts from the crust-and-size price. In combo mode with topping data loaded,
         * it adds the prices of the added toppings and the difference for one replaced topping.
         * The result is cut to an Int.
         */
        @JvmStatic
        fun getMenuItemPrice(modelMenuItem: MenuItemModel, is_combo: Boolean): Int {
            // The default crust and size ids select the base price string, which is parsed as a
            // float.
            var price = java.lang.Float.parseFloat(modelMenuItem.getPriceForCrust(modelMenuItem.defaultselectedCrustId, modelMenuItem.defaultselectedSizeId))


            // When is_combo is false or no topping data is loaded, the base crust price is
            // returned unchanged apart from truncation.
            if (is_combo && MyApplication.getInstance().toppingData != null) {

                if (MyApplication.getInstance().toppingData!!.data != null) {
                    var toppings = 0
                    // Each added topping id is matched case-insensitively against the loaded
                    // toppings and priced for the default size. The running Int total truncates
                    // after each addition, so prices of 50.5 and 40.0 sum to 90.
                    if (modelMenuItem.addToppings!=null && modelMenuItem.addToppings.size>0) {

                        for (toppingIds in MyApplication.getInstance().toppingData!!.data) {
                            for (addTopping: String in modelMenuItem.addToppings) {
                                if (addTopping.equals(toppingIds.toppingId, ignoreCase = true)) {
                                    toppings = (java.lang.Float.parseFloat(toppingIds.getPriceBySize(modelMenuItem.defaultselectedSizeId)) + toppings).toInt()
                                }
                            }
                        }
                    }

                    // Only the first entry of the delete list and of the replace list are
                    // considered. Both must be found in the topping data for any adjustment to
                    // happen.
                    if ( modelMenuItem.deleteToppings!=null && modelMenuItem.deleteToppings.size>0){
                        var toppingsNewFromDelete:BaseToppings?=null
                        var toppingsOldFromReplace:BaseToppings?=null

                        for (toppingIds in MyApplication.getInstance().toppingData!!.data){
                            if (toppingIds.toppingId.equals(modelMenuItem.deleteToppings[0], ignoreCase = true)){
                                toppingsNewFromDelete =  toppingIds
                            }
                            if (modelMenuItem.replaceToppings!=null && modelMenuItem.replaceToppings.size>0){
                                if (toppingIds.toppingId.equals(modelMenuItem.replaceToppings[0], ignoreCase = true)){
                                    toppingsOldFromReplace =  toppingIds
                                }
                            }
                        }
                        // The price changes only when the two toppings differ in type. Deleting a
                        // 30.0 topping and replacing it with a 45.0 topping of another type adds
                        // 15.0, while toppings of the same type leave the price as it is.
                        if (toppingsNewFromDelete!=null && toppingsOldFromReplace!=null){
                            if (toppingsNewFromDelete.type!=toppingsOldFromReplace.type){
                                val replaceToppingPrice = java.lang.Float.parseFloat(toppingsOldFromReplace.getPriceBySize(modelMenuItem.defaultselectedSizeId))
                                val deleteToppingPrice = java.lang.Float.parseFloat(toppingsNewFromDelete.getPriceBySize(modelMenuItem.defaultselectedSizeId))
                                val diffMinus = deleteToppingPrice
                                val diffPlus = replaceToppingPrice
                                price +=  diffPlus - diffMinus
                            }
                        }

                    }
                    // The add-on total is applied last. A base of 299.0, a swap worth +15.0 and 90
                    // in added toppings give 404.0, which is returned as 404.
                    price += toppings
                }
            }
            return price.toInt()
        }
    }
}
