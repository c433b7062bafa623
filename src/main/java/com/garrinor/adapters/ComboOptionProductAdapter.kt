/*
 * Lists the products of one combo option and stores their selection in the shared Item objects. In
 * "single" mode a tap clears defaultSelection on every item and sets it on the tapped one, like a
 * radio group. In "multiple" mode a tap flips only the tapped item. After changing the flags it
 * reports to the listener and redraws all rows, and binding reads defaultSelection to choose radio
 * or checkbox icons. Any other choiceOption value leaves selection unchanged on tap and sets no
 * icon when binding.
 */
package com.garrinor.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.menu.Item
import com.garrinor.R
import com.garrinor.databinding.ItemComboOptionProductBinding

class ComboOptionProductAdapter(
    val items: List<Item>,
    val title: String,
    val mlistener: IComboProductOptionListener,
    val choiceOption: String
) : RecyclerView.Adapter<ComboOptionProductAdapter.ViewHolder>() {

    /**
     * choiceOption is compared with these values by ==, so the match is case-sensitive.
     */
    companion object {
        val SINGLE = "single"
        val MULTIPLE = "multiple"
    }

    inner class ViewHolder(val binding: ItemComboOptionProductBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.iv_selection -> {
                    if (choiceOption == SINGLE) {
                        items.forEach {
                            it.defaultSelection = false
                        }
                        items[adapterPosition].defaultSelection = true
                    } else if (choiceOption == MULTIPLE) {
                        items[adapterPosition].defaultSelection =
                            !items[adapterPosition].defaultSelection
                    }
                    // Reports a one-based position, so the first row gives 1, along with the
                    // option title and the item's includeInCalc flag. In multiple mode this
                    // happens both when an item is checked and when it is unchecked.
                    mlistener.onItemSelected(
                        adapterPosition + 1,
                        items[adapterPosition], title, items[adapterPosition].includeInCalc
                    )
                    // A full refresh is needed because in single mode the previously selected row
                    // must also change its icon.
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val product = item.products
        // Rows whose item has no product skip all text and icon binding; only the click listener
        // is set for them.
        if (product != null) {
            holder.binding.run {
                nameText.text = product.name

                // The price shows only when the item is price-visible and has a non-empty price.
                // The price is parsed as a float and truncated to an int, so "49.90" shows 49.
                // Items counted in the calculation use the plus-signed pattern, and the others use
                // the plain price pattern.
                when (product.price != null && item.priceVisible) {
                    true -> {
                        if (!product.price.isNullOrEmpty()) {
                            when (item.includeInCalc) {
                                true ->
                                    priceText.text = holder.itemView.context.getString(
                                        R.string.plus_sign_with_price
                                    ).format(product.price?.toFloat()?.toInt().toString())

                                else ->
                                    priceText.text =
                                        holder.itemView.context.getString(R.string.price)
                                            .format(product.price?.toFloat()?.toInt().toString())
                            }
                            // Visibility is set in every branch because a recycled row may carry
                            // the state of another item.
                            priceText.visibility = View.VISIBLE
                        } else {
                            priceText.visibility = View.GONE
                        }
                    }

                    else -> {
                        priceText.visibility = View.GONE
                    }
                }

                when (choiceOption) {
                    SINGLE -> {
                        when (item.defaultSelection) {
                            true ->
                                ivSelection.setImageResource(R.drawable.selected_check)
                            else ->
                                ivSelection.setImageResource(R.drawable.unselected_check)
                        }
                    }
                    MULTIPLE -> {
                        when (item.defaultSelection) {
                            true ->
                                ivSelection.setImageResource(R.drawable.checkbox_select)
                            else ->
                                ivSelection.setImageResource(R.drawable.checkbox)
                        }
                    }
                }
            }

        }
        // The listener is attached even to rows without a product, so their icon still responds to
        // taps.
        holder.binding.ivSelection.setOnClickListener(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val binding =
            ItemComboOptionProductBinding.bind(
                inflater.inflate(
                    R.layout.item_combo_option_product,
                    parent, false
                )
            )
        val viewHolder = ViewHolder(binding)
        return viewHolder
    }

    interface IComboProductOptionListener {
        fun onItemSelected(position: Int, item: Item, title: String, calcEnabled: Boolean)
    }
}
