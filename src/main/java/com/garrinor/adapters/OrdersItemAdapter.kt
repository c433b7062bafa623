/*
 * Shows the lines of one order in a RecyclerView, one row per element of mItemList. The list is
 * typed ArrayList<*> and each element is cast to OrderItems only when its row is bound, so it must
 * hold nothing but OrderItems. Rows are inflated from RowOrderItemsBinding and filled with
 * quantity, product name, option text and per-unit price.
 */
package com.garrinor.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.orders.OrderItems
import com.core.helper.CustomizationHelper
import com.garrinor.R
import com.garrinor.databinding.RowOrderItemsBinding

class OrdersItemAdapter(private val mItemList: ArrayList<*>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ViewHolder(val binding: RowOrderItemsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return mItemList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowOrderItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderViewModel = (holder as ViewHolder)
        val items: OrderItems = mItemList[position] as OrderItems
        holderViewModel.binding.apply {
            with(root.context) {
                tvItemsCount.text = String.format(getString(R.string.order_item_count), items.quantity)
                // A non-empty sizeCode goes before the name, so sizeCode "L" and name "Latte" show
                // as "L - Latte"; a null or empty one shows the name alone.
                if (items.product.sizeCode != null && items.product!!.sizeCode!!.isNotEmpty()) {
                    tvItems.text = items.product.sizeCode + " - " + items.product.name
                } else {
                    tvItems.text = items.product.name
                }
                // GONE rather than INVISIBLE means a product without options takes no space for
                // the option line.
                if (items.product.options != null && items.product!!.options!!.isNotEmpty()) {
                    tvItemsSizeOrDesc.visibility = View.VISIBLE
                    tvItemsSizeOrDesc.text = CustomizationHelper.getCustomizedProductsNameFromOptions(
                        items.product.options
                    )
                } else {
                    tvItemsSizeOrDesc.visibility = View.GONE
                }
                // pricePerQty is turned into text with toString before it is put into the
                // order_price format string.
                tvPrice.text = String.format(getString(R.string.order_price), items.pricePerQty.toString())
            }
        }

    }
}
