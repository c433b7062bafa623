/*
 * Binds wallet passbook entries into rows that show debits, credits, expiry and order details.
 * Each row is filled in three passes over the same views: debit, then credit, then order details.
 * Later passes can overwrite what earlier ones set, such as the money type label and tvDate.
 * Because holders are recycled, a view that a pass leaves untouched keeps the text and visibility
 * from the last item bound to that holder.
 */
package com.garrinor.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.WalletPassbookModel
import com.garrinor.R
import com.garrinor.databinding.RowWalletBinding
import com.garrinor.utils.DateUtil
import kotlin.math.roundToLong

class WalletStatementAdapter : RecyclerView.Adapter<WalletStatementAdapter.ViewHolder>() {

    /**
     * Items are stored as Any, and each one is cast to WalletPassbookModel.Data when bound, so any
     * other type throws ClassCastException. Nothing here notifies the RecyclerView, so after
     * replacing the list the caller must notify it.
     */
    @JvmField
    var items = emptyList<Any>()

    inner class ViewHolder(val binding: RowWalletBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_wallet, parent, false)
        return ViewHolder(RowWalletBinding.bind(v))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = items[position] as WalletPassbookModel.Data

        holder.binding.apply {

            /** Amount Consumed */
            if (item.amountDebited > 0.0) {
                tvAmountMinus.visibility = View.VISIBLE
                tvAmountMinus.text = "-  ${item.amountDebited.roundToLong()}"
                // An expired debit puts its expiry date in tvDate and gets a grey expired label,
                // and any other debit gets a green redeemed label; tvExpiryDate is hidden either
                // way.
                if (item.expired) {
                    tvDate.visibility = View.VISIBLE
                    tvDate.text = DateUtil.formatDate(item.expiryDate)
                    tvMoneyType.text = holder.itemView.context.getString(R.string.expired)
                    tvMoneyType.background = ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.pop_shape_rectangle_dark_grey
                    )
                } else {
                    tvMoneyType.text = holder.itemView.context.getString(R.string.redeemed)
                    tvMoneyType.background = ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.pop_shape_rectangle_success_green
                    )
                }
                tvExpiryDate.visibility = View.GONE
            } else {
                tvAmountMinus.visibility = View.GONE
            }

            /** Amount Credited */
            when {
                // When an entry has both a debit and a credit, this runs after the debit pass and
                // replaces that label's text and background with the wallet type title.
                item.amountCredited > 0 -> {
                    tvMoneyType.text = item.walletTypeTitle
                    // Only the exact walletType "PROMOTION" gets the teal background; any other
                    // value, null included, gets purple.
                    if (item.walletType == "PROMOTION") {
                        tvMoneyType.background = ContextCompat.getDrawable(
                            holder.itemView.context,
                            R.drawable.pop_shape_rectangle_nola_teal
                        )

                    } else {
                        tvMoneyType.background = ContextCompat.getDrawable(
                            holder.itemView.context,
                            R.drawable.pop_shape_rounded_rectangle_nola_purple
                        )
                    }
                    tvAmountAdded.visibility = View.VISIBLE
                    tvAmountAdded.text = "+  ${item.amountCredited.roundToLong()}"
                    // An expiryDate of zero or less hides the expiry line, which also stays hidden
                    // if the debit pass hid it.
                    if (item.expiryDate > 0L) {
                        tvExpiryDate.text = String.format(
                            holder.itemView.context.getString(R.string.s_expiry_date),
                            DateUtil.formatDate(item.expiryDate)
                        )
                        tvExpiryDate.visibility = View.VISIBLE
                    } else {
                        tvExpiryDate.visibility = View.GONE
                    }
                }
                else -> {
                    tvExpiryDate.visibility = View.GONE
                    tvAmountAdded.visibility = View.GONE
                }
            }

            /** Order details */
            when {
                // Expired entries skip this branch even when they have order details, so the date
                // set by the expired debit pass is kept.
                item.orderDetails != null && !item.expired -> {
                    item.orderDetails.let {
                        // The order date is preferred, with transactionDate as the fallback.
                        // tvDate is set again from transactionDate further down only when there
                        // is no order date.
                        if (it.orderDate > 0) {
                            tvDate.text = DateUtil.formatDate(it.orderDate)
                            tvDate.visibility = View.VISIBLE
                        } else {
                            if (item.transactionDate > 0) {
                                tvDate.text = DateUtil.formatDate(item.transactionDate)
                                tvDate.visibility = View.VISIBLE
                            } else {
                                tvDate.visibility = View.GONE
                            }
                        }
                    }

                    // With an order number present, the number, the amount and the divider view
                    // are all shown; toInt truncates the amount, so 199.9 shows as 199.
                    if (!item.orderDetails.garrinorOrderNo.isNullOrEmpty()) {
                        tvOrderNo.visibility = View.VISIBLE
                        tvPrice.visibility = View.VISIBLE
                        view.visibility = View.VISIBLE
                        tvOrderNo.text =
                            holder.itemView.context.getString(R.string.s_order_no)
                                .format(item.orderDetails.garrinorOrderNo)
                        tvPrice.text =
                            holder.itemView.context.getString(R.string.s_order_amount)
                                .format(item.orderDetails.orderAmount.toInt())
                    } else {
                        // Without an order number, only a positive amount is shown; an amount of
                        // zero or less hides the number, price and divider.
                        if (item.orderDetails.orderAmount > 0.0 && item.orderDetails.garrinorOrderNo.isNullOrEmpty()) {
                            tvOrderNo.visibility = View.GONE
                            view.visibility = View.GONE
                            tvPrice.visibility = View.VISIBLE
                            tvPrice.text =
                                holder.itemView.context.getString(R.string.s_order_amount)
                                    .format(item.orderDetails.orderAmount.toInt())
                        } else {
                            tvOrderNo.visibility = View.GONE
                            tvPrice.visibility = View.GONE
                            view.visibility = View.GONE
                        }
                    }

                    // This repeats the date choice from the let block above; when orderDate is
                    // positive it only makes tvDate visible and keeps the text already set from
                    // orderDate.
                    if (item.orderDetails.orderDate > 0) {
                        tvDate.visibility = View.VISIBLE
                    } else if (item.transactionDate > 0) {
                        tvDate.visibility = View.VISIBLE
                        tvDate.text = DateUtil.formatDate(item.transactionDate)
                    } else {
                        tvDate.visibility = View.GONE
                    }
                }
                else -> {
                    // Expired entries keep the date set by the debit pass; all other entries
                    // without usable order details hide it, and every entry here hides the number,
                    // price and divider.
                    if (!item.expired) tvDate.visibility = View.GONE
                    tvOrderNo.visibility = View.GONE
                    tvPrice.visibility = View.GONE
                    view.visibility = View.GONE
                }
            }
        }
    }

    override fun getItemCount() = items.size

    companion object
}
