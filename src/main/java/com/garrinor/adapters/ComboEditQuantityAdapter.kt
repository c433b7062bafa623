/*
 * Shows a list of combo products, each row with a title built from the default size name and
 * product name, a quantity stepper or an add button, a veg or non-veg icon, a computed price and a
 * customization summary. A row is flagged as not available when its checksum ids cannot be matched
 * against the options and sizes of the outer product. The host must set listener, products,
 * activity and product before the list is bound or clicked, since all four are lateinit and are
 * read there. Each click goes through the row's ViewHolder to the listener with the row's adapter
 * position, and the adapter itself changes no quantities.
 */
package com.garrinor.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.menu.MenuProducts
import com.core.helper.CustomizationHelper
import com.core.helper.MenuHelper
import com.garrinor.R
import com.garrinor.databinding.ItemComboEditQuantityBinding
import com.garrinor.utils.Util

class ComboEditQuantityAdapter : RecyclerView.Adapter<ComboEditQuantityAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemComboEditQuantityBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        /**
         * Maps the clicked view's id to one listener call, passing adapterPosition, which is
         * RecyclerView.NO_POSITION (-1) if the row left the list before the click was handled.
         */
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.iv_plus -> listener.onPlusClicked(adapterPosition)
                R.id.iv_minus -> listener.onMinusClicked(adapterPosition)
                R.id.btn_add_to_cart -> listener.onAddToCartClicked(adapterPosition)
                R.id.btn_remove_item -> listener.onRemoveItemClicked(
                    adapterPosition,
                    products.size
                )
            }
        }
    }

    lateinit var listener: IComboEditQuantityListener
    lateinit var products: List<MenuProducts>
    lateinit var activity: Activity
    /**
     * The outer product whose options, sizes, menuCode and productId validateItem checks every row
     * against; it is separate from the per-row entries in products.
     */
    lateinit var product: MenuProducts

    override fun getItemCount() = products.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentProduct = products[position]
        // The size name is looked up only when sizes exist, and it prefixes the title only when
        // non-empty, e.g. "Large - Burger"; otherwise the bare product name is shown.
        val name = if (!currentProduct.sizes.isNullOrEmpty()) {
            MenuHelper.getSizeName(
                currentProduct.sizes,
                currentProduct.defaultSizeId
            )
        } else {
            null
        }
        holder.binding.run {
            if (!name.isNullOrEmpty()) {
                tvTitle.text = "$name - ${currentProduct.name}"
            } else {
                tvTitle.text = currentProduct.name
            }

            // display quantity
            tvQuantity.text = currentProduct.quantity.toString()

            // toggle quantity or add button
            when {
                // A positive quantity shows the stepper and hides the add button; zero or a
                // negative quantity shows only the add button.
                currentProduct.quantity > 0 -> {
                    llQuantity.visibility = View.VISIBLE
                    btnAddToCart.visibility = View.GONE
                }

                else -> {
                    llQuantity.visibility = View.GONE
                    btnAddToCart.visibility = View.VISIBLE
                }
            }

            // display veg or non-veg icon
            if (!currentProduct.productTags.isNullOrEmpty()) {
                // Tags containing "VEG" give the veg icon and any other non-empty tags give
                // non-veg; with no tags the icon is not set here.
                when (currentProduct.productTags.contains("VEG")) {
                    true -> ivFoodType.setImageResource(R.drawable.ic_food_veg)

                    else -> ivFoodType.setImageResource(R.drawable.ic_food_non_veg)
                }
            }

            // calculate total price
            val totalPrice = CustomizationHelper.calculateTotalPrice(
                sizes = currentProduct.sizes,
                selectedSize = currentProduct.defaultSizeId,
                options = currentProduct.options,
                standardPrice = currentProduct.price
            )
            // The price string resource is used as a format pattern for the total that
            // CustomizationHelper derives from the default size, the options and the base price.
            tvPrice.text = holder.itemView.context.getString(R.string.price).format(totalPrice)

            // set customizations
            tvDescription.text = CustomizationHelper.getCustomizedProductsName(
                currentProduct,
                currentProduct.checkSumId
            )

            // Runs on every bind so the not-available banner is set again for each recycled row.
            validateItem(currentProduct, this)
        }

        // buttons initialization
        holder.binding.run {
            // The holder is the listener, so the position is read when the tap happens rather than
            // when the row was bound.
            ivPlus.setOnClickListener(holder)
            ivMinus.setOnClickListener(holder)
            btnAddToCart.setOnClickListener(holder)
            btnRemoveItem.setOnClickListener(holder)
        }
    }

    /**
     * Shows the banner only when the outer product has options and its menuCode is null, empty or
     * contains "cmb" in any case. Each comma-separated id from the row's checkSumId must equal a
     * trimmed productId in some option's items, a sizeId, or the outer productId, and the first id
     * failing all three sets the flag and stops the loop. For example, ids "12,7" with option
     * product "12" and no "7" anywhere show the banner. A null or empty checkSumId leaves the flag
     * true.
     */
    private fun validateItem(currentProduct: MenuProducts, binding: ItemComboEditQuantityBinding) {
        // stays set when the product has no checksum ids to match
        var isItemNotAvailable = true

        binding.run {
            val optionData = product.options

            if (!optionData.isNullOrEmpty()
                && (product.menuCode.isNullOrEmpty() || product.menuCode.lowercase()
                    .contains("cmb"))
            ) {
                val ids = currentProduct.checkSumId
                if (!optionData.isNullOrEmpty() && !ids.isNullOrEmpty()) {
                    val idList = ids.split(",").toList()
                    isItemNotAvailable = false
                    for (id in idList) {
                        // condition for contains check
                        val isFound = optionData.any {
                            // This needs an exact match against the trimmed productId, just as
                            // sizes need an exact sizeId string.
                            !it.items.isNullOrEmpty()
                                    && it.items.any { data ->
                                data.products.productId.trim() == id
                            }
                        } || product.sizes?.any { data ->
                            id == data.sizeId.toString()
                        } == true
                        if (!isFound && !product.productId.equals(id)) {
                            isItemNotAvailable = true
                            break
                        }
                        // condition for equal scenario
                        if (product.productId.equals(id) && idList.size == 1) break
                    }
                }


                when {
                    isItemNotAvailable -> {
                        itemNotAvailableLayout.visibility = View.VISIBLE
                        // The banner text is the not-available string followed by a space and the
                        // order type name from Util.
                        tvNotAvailable.text =
                            activity.getString(R.string.text_item_not_available) + " " +
                                    Util.getOrderTypeName(activity)
                    }

                    else -> itemNotAvailableLayout.visibility = View.GONE
                }
            } else {
                // Outside the combo case the banner is hidden explicitly, because a recycled row
                // may still show it from an earlier bind.
                itemNotAvailableLayout.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val binding =
            ItemComboEditQuantityBinding.inflate(inflater, parent, false)
        val viewHolder = ViewHolder(binding)
        return viewHolder
    }

    /**
     * Every callback receives the raw adapter position, and onRemoveItemClicked also receives the
     * products size at the time of the click.
     */
    interface IComboEditQuantityListener {
        fun onPlusClicked(position: Int)
        fun onMinusClicked(position: Int)
        fun onAddToCartClicked(position: Int)
        fun onRemoveItemClicked(position: Int, listSize: Int)
    }
}
