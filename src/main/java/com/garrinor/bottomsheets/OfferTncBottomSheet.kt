/*
 * Shows an offer's terms and conditions, coupon code and description in a bottom sheet.
 * newInstance packs the three values into the fragment arguments, and onCreate copies them into
 * fields and reports a terms-of-use event. onCreateDialog opens the sheet fully expanded.
 * onViewCreated sizes the content to the same height, hands the terms to a list adapter and fills
 * the coupon texts. onCreate must run before onViewCreated, because the adapter reads the tncList
 * that onCreate fills, and dismissing the sheet passes null to Util.saveDeeplinkSource.
 */
package com.garrinor.bottomsheets

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import clicklisteners.ViewActionClickListener
import com.core.itemdecorations.VerticalRecyclerViewItemDecoration
import com.nordano.moengage.helper.MoEBaseEventsHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garrinor.R
import com.garrinor.adapters.OffersTermsConditionAdapter
import com.garrinor.databinding.BottomsheetOfferTncBinding
import com.garrinor.utils.Util

class OfferTncBottomSheet : BottomSheetDialogFragment() {
    companion object {
        /**
         * The argument keys written here must match the ones read back in onCreate, or the sheet
         * shows empty texts and no terms.
         */
        fun newInstance(
            tnc: ArrayList<String>,
            couponCode: String,
            description: String
        ): OfferTncBottomSheet {
            val infoBottomSheet = OfferTncBottomSheet()
            val bundle = Bundle()
            bundle.putStringArrayList("tncdata", tnc)
            bundle.putString("coupon_code", couponCode)
            bundle.putString("coupon_desc", description)
            infoBottomSheet.arguments = bundle
            return infoBottomSheet
        }
    }

    private lateinit var binding: BottomsheetOfferTncBinding
    private var couponCode: String? = null
    private var couponDesc: String? = null
    private val tncList = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key leaves the field null, so onViewCreated keeps the layout's own text for
        // it.
        arguments?.getString("coupon_code")?.let { couponCode = it }
        arguments?.getString("coupon_desc")?.let { couponDesc = it }

        // Terms are appended only when the list is present and non-empty, so tncList otherwise
        // stays an empty list and the adapter shows no rows.
        arguments?.getStringArrayList("tncdata")?.let {
            if (it.isNotEmpty()) {
                tncList.addAll(it)
            }
        }
        val app = activity as Context

        // Logs the view through MoEBaseEventsHelper with fixed screen and label strings, once per
        // fragment creation.
        MoEBaseEventsHelper.trackTermsOfUse(app, "Offers Screen", "Offer TnC")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =
            super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Peek height is the screen height minus 100 dp in pixels: if dipToPx returned 300 on a
        // 2000-pixel screen, the sheet peeks at 1700 pixels.
        val heightPixels =
            activity?.resources?.displayMetrics?.heightPixels!! - Util.dipToPx(
                activity,
                100
            )
        dialog.behavior.apply {
            peekHeight = heightPixels
            state = BottomSheetBehavior.STATE_EXPANDED
        }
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

    override fun onDismiss(dialog: DialogInterface) {
        // The cast and the helper call sit in a try block, so any exception is only printed and
        // super.onDismiss still runs to finish the dismissal.
        try {
            val offerActivity = activity as AppCompatActivity?
            Util.saveDeeplinkSource(offerActivity, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDismiss(dialog)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the same screen-minus-100-dp height as the dialog's peek height, so the content
        // fills the expanded sheet.
        binding.contentLayout.layoutParams.height =
            activity?.resources?.displayMetrics?.heightPixels!! - Util.dipToPx(
                activity,
                100
            )

        val linearLayoutManager = LinearLayoutManager(activity)
        binding.tncList.layoutManager = linearLayoutManager
        // The adapter takes the same tncList instance that onCreate filled.
        val adapter = OffersTermsConditionAdapter(tncList)
        binding.tncList.adapter = adapter


        val dividerItemDecoration =
            VerticalRecyclerViewItemDecoration(resources.getDimensionPixelSize(R.dimen.margin14))
        binding.tncList.addItemDecoration(dividerItemDecoration)

        // An empty or null coupon code or description keeps whatever text the layout already sets.
        if (!couponCode.isNullOrEmpty()) {
            binding.couponCodeText.text = couponCode
        }
        if (!couponDesc.isNullOrEmpty()) {
            binding.couponTitleText.text = couponDesc
        }

        // The close icon is handled by ViewActionClickListener, given this fragment and the code
        // 10.
        binding.closeImage.setOnClickListener(
            ViewActionClickListener(
                this,
                10
            )
        )
    }
}
