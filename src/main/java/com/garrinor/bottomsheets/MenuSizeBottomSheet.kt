/*
 * Lets the user pick a size for one menu product, in a mode set by the is_upsell_product argument.
 * onCreate reads the product, preselects its default size and logs a launch event. onViewCreated
 * fills the list through MenuSizeAdapter, which calls back into onSizeClicked. Each click updates
 * the selection flags on the product's own size objects. Outside upsell mode it reports the size
 * to the host at once and closes; in upsell mode the report waits for the Add Item button, and
 * notifyActivity forwards the chosen size id only to MenuActivity or SearchActivity.
 */
package com.garrinor.bottomsheets

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.core.data.models.menu.MenuProducts
import com.core.data.models.menu.MenuSize
import com.core.preferances.PrefUtil
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garrinor.R
import com.garrinor.activity.menu.MenuActivity
import com.garrinor.activity.menu.SearchActivity
import com.garrinor.adapters.MenuSizeAdapter
import com.garrinor.databinding.BottomsheetMenuSizeBinding

class MenuSizeBottomSheet : BottomSheetDialogFragment(), MenuSizeAdapter.IMenuSizeListener {
    private var product: MenuProducts? = null
    /**
     * Refers to the product's own size list rather than a copy, so isSelected changes made here
     * show on the product. It stays empty when the product has no sizes.
     */
    var sizes: List<MenuSize> = emptyList()

    /**
     * Stays 0 until a size is clicked or Add Item finds a flagged size; in that case
     * notifyActivity sends 0.
     */
    private var selectedSizeId: Int = 0
    private var selectedSizeName: String? = null
    private var isUpsell: Boolean = false
    private lateinit var binding: BottomsheetMenuSizeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        product = arguments?.getSerializable("menu_product") as MenuProducts?

        if (arguments?.containsKey("is_upsell_product")!!) {
            isUpsell = arguments?.getBoolean("is_upsell_product") ?: false
        }
        product?.let {
            if (it.sizes?.isNotEmpty() == true) {
                sizes = it.sizes!!
            }
            // Preselect the default size when nothing is selected yet
            sizes.forEach { sizeItem ->
                if (sizes.none { it.isSelected }) {
                    if (sizeItem.sizeId == it.defaultSizeId) sizeItem.isSelected = true
                }
            }
            // Null when no size ends up selected, e.g. an empty list or no id matching
            // defaultSizeId. This value is logged as the item size.
            selectedSizeName = sizes.firstOrNull { it.isSelected }?.name
        }

        val eventAmp =
            if (activity is MenuActivity) {
                true
            } else if (activity is SearchActivity) {
                true
            } else {
                false
            }
        val activityContext = activity as Context
        // The screen name follows the host: SearchActivity gives the product search screen,
        // MenuActivity the menu screen, and any other host the cart screen. The category is sent
        // only from MenuActivity, and tracking exceptions are caught so the sheet still opens.
        product?.let {
            try {
                AmpBaseEventsHelper.trackBaseEvent(
                    activityContext,
                    eventName = "Size_Dropdown_Launch",
                    userAction = "impression",
                    eventLabel = "size dropdown selector launch",
                    previousScreenName = NordaNoDataInitializer.source,
                    positionWithinSection = if (activity is MenuActivity) {
                        PrefUtil.getString(activity, "item_category", " ")
                    } else null,
                    screenName = if (activity is SearchActivity) {
                        "Product Search Screen"
                    } else {
                        if (activity is MenuActivity) {
                            "Menu Screen"
                        } else {
                            "Cart Screen"
                        }
                    },
                    productName = it.name,
                    itemSize = selectedSizeName
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BottomsheetMenuSizeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Upsell mode shows the bottom bar, whose button label carries the price of the selected
        // size. Otherwise the bar is hidden, because a click alone commits the choice.
        if (isUpsell) {
            binding.title.text = (getString(R.string.text_select_size))
            binding.linBottom.visibility = View.VISIBLE
            sizes.forEach {
                if (it.isSelected)
                    binding.btnAddItem.text =
                        getString(R.string.add_item).format(it.price)
            }
        } else {
            binding.title.text = (getString(R.string.text_change_size))
            binding.linBottom.visibility = View.GONE
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.btnAddItem.setOnClickListener {
            // Takes the flagged size, or keeps the previous id if none is flagged, then reports it
            // and closes. dismissAllowingStateLoss does not throw when the host state was already
            // saved.
            selectedSizeId = sizes.firstOrNull { it.isSelected }?.sizeId ?: selectedSizeId
            notifyActivity()
            dismissAllowingStateLoss()
        }
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvData.layoutManager = linearLayoutManager
        var adapter = MenuSizeAdapter(sizes, this)
        binding.rvData.adapter = adapter


    }

    override fun onSizeClicked(position: Int) {
        val activityContext = activity as Context
        val categoryName = if (activity is MenuActivity) {
            PrefUtil.getString(activity, "item_category", " ")
        } else null
        val screenName = if (activity is SearchActivity) {
            "Product Search Screen"
        } else {
            if (activity is MenuActivity) {
                "Menu Screen"
            } else {
                "Cart Screen"
            }
        }
        val selectedSize = sizes[position].name
        try {
            product?.let {
                AmpBaseEventsHelper.trackBaseEvent(
                    activityContext,
                    previousScreenName = NordaNoDataInitializer.source,
                    eventName = "Size_Dropdown_Selected",
                    userAction = "click",
                    eventLabel = "size dropdown selector engaged",
                    positionWithinSection = categoryName,
                    screenName = screenName,
                    productName = it.name,
                    itemSize = selectedSize
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        if (isUpsell) {
            binding.btnAddItem.text =
                getString(R.string.add_item).format(sizes[position].price)
        }
        // All flags are cleared before the clicked one is set, so exactly one size stays selected,
        // and the whole list is redrawn.
        sizes.forEachIndexed { index, menuSize ->
            menuSize.isSelected=false
        }
        sizes[position].isSelected = true
        binding.rvData.adapter?.notifyDataSetChanged()
        // selectedSizeId is set here and, from the preselected size, when Add Item is tapped.
        selectedSizeId = sizes[position].sizeId


        // Writes the choice onto the product object itself and flags that its size is being
        // updated.
        product?.selectedSizeId = sizes[position].sizeId
        product?.defaultSizeId = sizes[position].sizeId
        product?.isSizeUpdating = true

        if (! isUpsell) {
            notifyActivity()
            dismissAllowingStateLoss()
        }

    }

    fun notifyActivity() {
        // Hosts other than MenuActivity and SearchActivity get no callback, so a selection made
        // from them only changes the product object.
        when (activity) {
            is MenuActivity -> {
                (activity as? MenuActivity)?.updateProductCount(
                    selectedSizeId,
                    product?.productId,
                    isUpsell
                )
            }
            is SearchActivity -> {
                (activity as? SearchActivity)?.refreshItem(
                    selectedSizeId,
                    product?.productId,
                    isUpsell
                )
            }

        }

    }

    companion object {
        @JvmStatic
        fun newInstance(menuProduct: MenuProducts, isUpsellProduct: Boolean): MenuSizeBottomSheet =
            MenuSizeBottomSheet().apply {
                arguments = Bundle().apply {
                    putSerializable("menu_product", menuProduct)
                    putSerializable("is_upsell_product", isUpsellProduct)
                }
            }
    }

}
