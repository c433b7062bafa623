/*
 * Shows FAQ entries in a tall bottom sheet where tapping an entry expands it and collapses the
 * rest. onCreate copies the faqdata argument into faqList. onCreateDialog and onViewCreated size
 * the sheet to the screen height minus Util.dipToPx(activity, 100). FaqKTAdapter reports taps back
 * to onFaqClicked, which rewrites the expanded flags and redraws the list.
 */
package com.garrinor.bottomsheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.Faq
import com.core.itemdecorations.VerticalRecyclerViewItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garrinor.R
import com.garrinor.adapters.FaqKTAdapter
import com.garrinor.databinding.BottomsheetFaqBinding
import com.garrinor.utils.Util
import clicklisteners.ViewActionClickListener

class FAQBottomSheet : BottomSheetDialogFragment(), FaqKTAdapter.IFAQListener {

    companion object {}

    lateinit var binding: BottomsheetFaqBinding
    val faqList: ArrayList<Faq> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When there are no arguments, or no faqdata entry, faqList stays empty.
        if (arguments != null) {

            (arguments!!.getSerializable("faqdata") as ArrayList<Faq>?)?.let {

                this.faqList.addAll(it)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val displayMetrics = activity?.resources?.displayMetrics

        // Example: with a 2000 px screen and Util.dipToPx returning 200, the peek height is 2000 -
        // 200 = 1800 px.
        val maxHeight = displayMetrics?.heightPixels!! - Util.dipToPx(activity, 100)

        (dialog as BottomSheetDialog).behavior.setPeekHeight(maxHeight)
        dialog.behavior.setState(3)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = BottomsheetFaqBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val displayMetrics = activity?.resources?.displayMetrics
        val lp = binding.container.layoutParams
        val maxHeight = displayMetrics?.heightPixels!! - Util.dipToPx(activity, 100)
        // The content container gets the same height as the dialog's peek height, so the list
        // fills the opened sheet.
        lp.height = maxHeight

        binding.faqList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.faqList.adapter = FaqKTAdapter(faqList, this)

        val spacing = resources.getDimensionPixelSize(R.dimen.margin2)
        binding.faqList.addItemDecoration(VerticalRecyclerViewItemDecoration(spacing))

        binding.closeImage.setOnClickListener(ViewActionClickListener(this, 7))
    }

    /**
     * Only one entry is open at a time. All entries are collapsed first, then the tapped one takes
     * the opposite of its earlier state, so tapping an open entry closes it and leaves none open.
     */
    override fun onFaqClicked(position: Int) {

        val isAlreadyExpand = faqList[position].isExpanded
        faqList.forEach { it.isExpanded = false }

        faqList[position].isExpanded = !isAlreadyExpand!!

        binding.faqList.adapter?.notifyDataSetChanged()
    }
}
