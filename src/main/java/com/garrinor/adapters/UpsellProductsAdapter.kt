/*
 * Shows upsell products as cards with a price, a veg marker and either an add button or a quantity
 * stepper. Binding reads cart state from CartORM and CustomizedMenuItemORM and counts from
 * MyApplication's productQuantities map. It also writes defaultSizeId, each size's isSelected and
 * isSizeUpdating back onto the MenuProducts, so those objects are state shared with the caller.
 * Clicks go through the ViewHolder to IUpsellListener, and clearSizeUpdating resets the flag and
 * redraws.
 */
package com.garrinor.adapters

import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.menu.MenuProducts
import com.core.database.CartORM
import com.core.database.CustomizedMenuItemORM
import com.core.extensions.loadImage
import com.garrinor.MyApplication
import com.garrinor.R
import com.garrinor.databinding.ItemUpsellProductBinding
import com.garrinor.utils.Util

/**
 * sourceId is not shown in any row; it is handed unchanged to every IUpsellListener callback.
 */
class UpsellProductsAdapter(
    val products: ArrayList<*>,
    val listener: IUpsellListener,
    private val sourceId: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface IUpsellListener {
        fun onAddClick(menuProducts: MenuProducts, position: Int, sourceId: String)
        fun onRemoveClick(menuProducts: MenuProducts, position: Int, sourceId: String)
    }

    inner class ViewHolder(val binding: ItemUpsellProductBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        override fun onClick(v: View?) {
            when (v?.id) {
                // Both the add text and the plus icon count as an add.
                R.id.tv_add, R.id.iv_plus -> {
                    listener.onAddClick(
                        products[adapterPosition] as MenuProducts,
                        adapterPosition,
                        sourceId
                    )
                    // After onAddClick, the row is redrawn only for products without sizes.
                    if (((products[adapterPosition] as MenuProducts).sizes.isNullOrEmpty())) {
                        notifyItemChanged(adapterPosition)
                    }
                }
                // No redraw follows a removal here, so the shown quantity changes only when the
                // adapter is notified elsewhere.
                R.id.iv_minus -> {
                    listener.onRemoveClick(
                        products[adapterPosition] as MenuProducts,
                        adapterPosition,
                        sourceId
                    )
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemUpsellProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolderModel = (holder as ViewHolder)
        val upsell: MenuProducts = products[position] as MenuProducts
        viewHolderModel.binding.apply {
            with(root.context) {
                // Set the width and height for the CardView.
                val screenWidth: Point = Util.getScreenSize(root.context)
                // With a 1080 px screen and dipToPx giving 36, the width is (1080 - 36) / 2.5 =
                // 417.6, stored as 417.
                val viewWidth: Double = (screenWidth.x - (Util.dipToPx(root.context, 12))) / 2.5
                cardView.layoutParams = cardView.layoutParams.apply {
                    width = viewWidth.toInt()
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }

                tvTitle.text = upsell.name

                // INVISIBLE keeps the label's space, so cards with and without sizes keep the same
                // layout.
                if ((upsell.sizes != null) && upsell.sizes.isNotEmpty()) {
                    tvCustomizable.visibility = View.VISIBLE
                } else {
                    tvCustomizable.visibility = View.INVISIBLE
                }
                // For a product in the cart with a customization entry, the stored size id becomes
                // defaultSizeId unless it is empty, "-1" or isSizeUpdating is set. For a product
                // not in the cart, selectedSizeId is used unless it is -1. In every other case
                // defaultSizeId is left as it is.
                if (CartORM.isInCart(upsell.productId)) {
                    if (CustomizedMenuItemORM.exists(upsell.productId)) {
                        val selectSizeId = CustomizedMenuItemORM.getSelectedSizeId(upsell.productId)
                        if (!selectSizeId.isNullOrEmpty() && !upsell.isSizeUpdating) {
                            if (selectSizeId.toInt() != -1)
                                upsell.defaultSizeId = selectSizeId.toInt()
                            upsell.isSizeUpdating = false
                        }
                    }
                } else if (upsell.selectedSizeId != -1) {
                    upsell.defaultSizeId = upsell.selectedSizeId
                }
                // Only the size matching defaultSizeId is marked selected, and its price is shown;
                // if none matches, the first size's price is used.
                if ((!upsell.sizes.isNullOrEmpty())) {
                    upsell.sizes.forEach {
                        it.isSelected = (it.sizeId == upsell.defaultSizeId)
                    }
                    val selectedSize = upsell.sizes.find {
                        it.sizeId == upsell.defaultSizeId
                    }
                    selectedSize?.let {
                        // removeSuffix drops only a trailing dot, so "120." shows as "120" after
                        // the rupees string, while "120.50" stays unchanged.
                        tvPrice.text = String.format(
                            "%s%s",
                            getString(R.string.rupees),
                            (it.price).removeSuffix(".")
                        )


                    } ?: run {
                        tvPrice.text = String.format(
                            "%s%s",
                            getString(R.string.rupees),
                            (upsell.sizes[0].price).removeSuffix(".")
                        )
                    }
                } else {
                    // A product with no sizes shows its own price.
                    tvPrice.text =
                        String.format(
                            "%s%s",
                            getString(R.string.rupees),
                            (upsell.price).removeSuffix(".")
                        )
                }
                upsell.imageName?.let {
                    ivPic.loadImage(
                        Util.getCdnUrl(root.context, it),
                        R.drawable.ic_placeholder_louisiana_kitchen
                    )
                }

                // A missing or non-positive count for this productId is treated as 0, which shows
                // the add text and hides the stepper; both use INVISIBLE so the card keeps its
                // size.
                val quantity = MyApplication.getInstance().productQuantities!![upsell.productId]
                val finalQuantity = if (quantity != null && quantity > 0) quantity else 0
                if (finalQuantity > 0) {
                    tvAdd.visibility = View.INVISIBLE
                    llQuantity.visibility = View.VISIBLE
                    tvQuantity.text = "${finalQuantity}"
                } else {
                    tvAdd.visibility = View.VISIBLE
                    llQuantity.visibility = View.INVISIBLE
                }

                // Any product whose productTags does not contain "VEG", empty tags included, gets
                // the non-veg icon.
                if(upsell.productTags.contains("VEG")){
                    ivVegNonveg.setImageResource(R.drawable.ic_food_veg)
                } else  {
                    ivVegNonveg.setImageResource(R.drawable.ic_food_non_veg)
                }

                tvAdd.setOnClickListener(viewHolderModel)
                ivMinus.setOnClickListener(viewHolderModel)
                ivPlus.setOnClickListener(viewHolderModel)
            }
        }
    }

    /**
     * This resets isSizeUpdating on every product with this id. A null or empty id skips the
     * reset, but the list is still redrawn.
     */
    fun clearSizeUpdating(productId: String?) {
        if (!productId.isNullOrEmpty()) {
            products.forEach {
                val selectProduct = it as MenuProducts
                if (selectProduct.productId == productId) {
                    selectProduct.isSizeUpdating = false
                }
            }
        }
        // This rebinds every row, so onBindViewHolder runs the size choice again with
        // isSizeUpdating cleared for the given product.
        notifyDataSetChanged()
    }
}
