/*
 * Shows a sheet listing the category strings passed in arguments and hands them to
 * MenuCategoryAdapter, along with the entry at the given position. onCreate has to read the
 * arguments before onViewCreated builds the adapter. The caller must assign categorySizeListener
 * before the view is created. Once shown, the sheet is forced to its expanded state, and closing
 * it logs a menu analytics event unless trackDismiss has been cleared.
 */
package com.garrinor.bottomsheets

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.core.preferances.PrefUtil
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpMenuEventsHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garrinor.R
import com.garrinor.activity.menu.SearchActivity
import com.garrinor.adapters.MenuCategoryAdapter
import com.garrinor.databinding.BottomsheetMenuCategoryBinding
import com.garrinor.interfaces.OnCategorySizeSelected

class MenuCategoryBottomSheet : BottomSheetDialogFragment() {


    private lateinit var mData: ArrayList<String>
    private var position: Int = 0
    var categorySizeListener: OnCategorySizeSelected? = null
    lateinit var binding: BottomsheetMenuCategoryBinding
    /**
     * Cleared by a caller to skip the analytics call in onDismiss.
     */
    var trackDismiss = true

    /**
     * Builds the analytics page title. In SearchActivity it is fixed; any other host appends the
     * item_category preference.
     */
    fun getPageTitle(): String {
        return if (activity is SearchActivity) {
            "Menu Page - Search"
        } else {
            "Menu Page - ${PrefUtil.getString(activity, "item_category", " ")}"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creating the sheet without arguments makes the cast and the !! below throw. If the
        // bundle exists but has no position key, getInt returns 0.
        mData = arguments?.getStringArrayList("menu_data") as ArrayList<String>
        position = arguments?.getInt("position")!!
        setStyle(STYLE_NORMAL, R.style.DialogStyleTransparent)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BottomsheetMenuCategoryBinding.inflate(inflater, container, false)
        dialog?.setOnShowListener { dialogInterface ->
            // Open the sheet fully instead of the collapsed peek height
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<View>(com.garrinor.R.id.design_bottom_sheet)
            bottomSheet?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (trackDismiss) {
            AmpMenuEventsHelper.logMenuEvent(
                requireContext(),
                null,
                NordaNoDataInitializer.source,
                getPageTitle(),
                "Menu Screen",
                false
            )
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.ivClose.setOnClickListener {
            dismiss()

        }
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvData.layoutManager = linearLayoutManager
        // dialog!! and categorySizeListener!! throw if the dialog was not created or the listener
        // was never set before this point.
        var menuCategoryAdapter = MenuCategoryAdapter(
            activity as AppCompatActivity,
            dialog!!,
            mData,
            position,
            categorySizeListener!!
        )
        binding.rvData.adapter = menuCategoryAdapter

        // Caps the list at 95% of the screen height, e.g. a 2000 px screen gives 1900 px. The
        // check is posted so it reads the height measured after layout, and the list scrolls
        // within the cap instead of growing past it.
        val maxHeight = (resources.displayMetrics.heightPixels * 0.95).toInt()
        binding.rvData.post {
            // The RecyclerView has been laid out
            if (binding.rvData.getHeight() > maxHeight) {
                binding.rvData.getLayoutParams().height = maxHeight;
                binding.rvData.requestLayout();
            }
        }


    }
}
