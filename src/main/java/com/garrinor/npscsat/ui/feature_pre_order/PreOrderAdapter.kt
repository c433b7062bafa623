/*
 * Shows a list of TemplateRes entries in a RecyclerView, choosing one of three row layouts from
 * each entry's type string. getItemViewType maps that string to 0, 1 or 2. onCreateViewHolder
 * builds the matching binding and holder for that number. onBindViewHolder picks by the holder's
 * class and binds the entry together with the shared listener. Any type it does not recognize
 * yields -1, and that entry is drawn with the overall-order row.
 */
package com.garrinor.npscsat.ui.feature_pre_order

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.nps_cast.TemplateRes
import com.core.network.constants.nextgen.NextGenNetworkConstants
import com.garrinor.npscsat.INpsCsatCallBacks
import com.garrinor.npscsat.R
import com.garrinor.npscsat.databinding.RowItemNpsCsatFeedbackBinding
import com.garrinor.npscsat.databinding.RowItemNpsCsatOverallOrderBinding
import com.garrinor.npscsat.databinding.RowItemPreOrderBrandBinding
import com.garrinor.npscsat.ui.viewholders.NpsCsatFeedbackViewHolder
import com.garrinor.npscsat.ui.viewholders.NpsCsatOverAllOrderViewHolder
import com.garrinor.npscsat.ui.viewholders.PreOrderBrandViewHolder

/**
 * Items are read by position for the count, the type lookup and binding, so the list and the
 * adapter's notify calls must change together.
 */
class PreOrderAdapter(
    val items: ArrayList<TemplateRes>,
    val listener: INpsCsatCallBacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount() = items.size

    // View types: 0 = overall order, 1 = brand, 2 = comments
    override fun getItemViewType(position: Int) = when (items[position].type) {
        // Matches the enum constant's name exactly and case-sensitively; "BRAND" gives 1, while
        // "brand" falls through to -1.
        NextGenNetworkConstants.NetworkConstants.OVERALL.name -> 0
        NextGenNetworkConstants.NetworkConstants.BRAND.name -> 1
        NextGenNetworkConstants.NetworkConstants.COMMENTS.name -> 2
        else->-1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Works by holder class rather than view type, so an entry typed -1 gets an overall-order
        // holder and is bound as an overall row.
        when (holder) {
            is NpsCsatOverAllOrderViewHolder -> {
                holder.bind(item, listener, true)
            }

            is PreOrderBrandViewHolder -> {
                holder.bind(item, listener)
            }

            is NpsCsatFeedbackViewHolder -> {
                holder.bind(item, listener, true)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                NpsCsatOverAllOrderViewHolder(
                    RowItemNpsCsatOverallOrderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            1 -> {
                // Inflates by layout id and then binds, with parent layout params applied but the
                // view not attached, as RecyclerView requires.
                PreOrderBrandViewHolder(
                    RowItemPreOrderBrandBinding.bind(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.row_item_pre_order_brand, parent, false)
                    )
                )
            }

            2 -> {
                NpsCsatFeedbackViewHolder(
                    RowItemNpsCsatFeedbackBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                // A -1 view type still produces a row instead of failing.
                NpsCsatOverAllOrderViewHolder(
                    RowItemNpsCsatOverallOrderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    companion object

}
