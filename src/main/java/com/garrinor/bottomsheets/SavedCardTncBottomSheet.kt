/*
 * Shows a list of saved-card terms, passed in the arguments as a string list, in a bottom sheet
 * that opens fully expanded. onCreate copies the strings into tncList before the dialog or view
 * exists. onCreateDialog sizes the sheet, and onViewCreated gives the content the same height and
 * binds tncList to a vertical list with spaced items and a close button.
 */
package com.garrinor.bottomsheets

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.core.itemdecorations.VerticalRecyclerViewItemDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garrinor.R
import com.garrinor.adapters.OffersTermsConditionAdapter
import com.garrinor.databinding.BottomsheetOfferTncBinding
import com.garrinor.utils.Util

class SavedCardTncBottomSheet : BottomSheetDialogFragment() {
    private val tncList = ArrayList<String>()
    private lateinit var binding: BottomsheetOfferTncBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // A missing arguments bundle or "tncdata" key leaves tncList empty, so the sheet shows
            // an empty list rather than failing.
            arguments?.getStringArrayList("tncdata")?.let { it ->
                tncList.addAll(it)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val activity = activity
        val metrics: DisplayMetrics? = activity?.resources?.displayMetrics
        // Sheet height is the screen height minus 100 dp as converted by Util.dipToPx; for
        // example, if that gives 300 on a 2000-pixel-high screen, the peek height is 1700. An
        // attached activity is required: with none, metrics is null and the !! throws.
        val screenHeight: Int = (metrics!!.heightPixels) - Util.dipToPx(activity, 100)
        val bottomSheetDialog = dialog as BottomSheetDialog
        bottomSheetDialog.getBehavior().setPeekHeight(screenHeight)
        // Opening expanded, with the peek set to nearly the full height, shows the sheet at its
        // full size at once rather than collapsed.
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomsheetOfferTncBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity
        val metrics: DisplayMetrics? = activity?.resources?.displayMetrics

        val contentLayoutParams = binding.contentLayout.layoutParams
        // Uses the same height as the peek so the content area fills the expanded sheet.
        contentLayoutParams.height = (metrics!!.heightPixels) - Util.dipToPx(activity, 100)
        // The layout also has coupon fields; they are hidden because this sheet shows only terms.
        binding.couponTitleText.visibility = View.GONE
        binding.couponCodeText.visibility = View.GONE
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.tncList.layoutManager = layoutManager
        // The adapter gets the tncList filled in onCreate.
        val offersTermsConditionAdapter = OffersTermsConditionAdapter(tncList)
        binding.tncList.adapter = offersTermsConditionAdapter

        val offsetPixel: Int =
            resources.getDimensionPixelSize(R.dimen.margin14)
        val recyclerViewItemDecoration =
            VerticalRecyclerViewItemDecoration(
                offsetPixel
            )
        binding.tncList.addItemDecoration(recyclerViewItemDecoration)
        binding.closeImage.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        const val defaultPosition: Int = 0
    }
}
