/*
 * Click handler for one tag chip of a rated brand item. It adds or removes the chip's text in the
 * shared tempSelectedTags list, restyles the chip, stores the list in the adapter's
 * selectedBrandItems under position, and reports the whole map through onItemRatingsChanged. The
 * Others chip also shows or hides its comment field.
 */
package com.garrinor.npscsat.ui.feature_pre_order

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.core.data.models.nps_cast.RatingsRes
import com.core.data.models.nps_cast.request.BrandItem
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView
import com.garrinor.npscsat.R

class TagChipClickListener(
    private val chip: Chip,
    private val adapter: PreOrderBrandItemsAdapter,
    private val position: Int,
    private val tempSelectedTags:ArrayList<String>,
    private val otherLayout: ConstraintLayout,
    private val otherEditText: AppCompatEditText,
    private val countView: MaterialTextView,
    private val context: Context,
    private val ratingRes: RatingsRes


):View.OnClickListener{

    override fun onClick(view: View?) {

        //chip special case
        if(chip.text==adapter.othersKey) {

            ///when item rated i.e Poor - Excellent
            if(position!=-1
                && adapter.selectedBrandItems.isNotEmpty()
                && adapter.selectedBrandItems.containsKey(position) ){
                 adapter.selectedBrandItems[position]?.apply {
                     if(ratedTags.isNullOrEmpty().not())
                     {
                         // If the stored tags already hold an Others entry, which may include a
                         // comment, that exact string is added or removed instead of the bare chip
                         // text, so toggling the chip keeps or drops the commented entry.
                         val index = ratedTags!!.indexOfFirst { it.contains(adapter.othersKey, ignoreCase = true) }
                         if(chip.isChecked) if(index!=-1) tempSelectedTags.add(ratedTags!![index]) else tempSelectedTags.add(chip.text.toString())
                         else if(index!=-1) tempSelectedTags.remove(ratedTags!![index]) else tempSelectedTags.remove(chip.text.toString())
                     }
                     else{
                         if(chip.isChecked)tempSelectedTags.add(chip.text.toString())
                         else tempSelectedTags.remove(chip.text.toString())
                      }
                  }
            }

            /////When no item selected
            else {
                if(chip.isChecked)tempSelectedTags.add(chip.text.toString())
                else tempSelectedTags.remove(chip.text.toString())
            }

            if(chip.isChecked){
                otherLayout.visibility = View.VISIBLE
                countView.visibility = View.GONE
                PreOrderBrandItemsAdapter.setBorderStyle(false,otherLayout,context)
            } else{
                // Unchecking clears the comment text before hiding the field, so a later re-check
                // starts with an empty field; onSubmitClicked is then called right after.
                otherEditText.setText("")
                otherLayout.visibility = View.GONE
                adapter.callBacks?.onSubmitClicked()
            }
        } else{
            if(chip.isChecked)tempSelectedTags.add(chip.text.toString())
            else tempSelectedTags.remove(chip.text.toString())
        }
        if(chip.isChecked)  chip.typeface = ResourcesCompat.getFont(context, R.font.chicken_sans_bold)
        else chip.typeface = ResourcesCompat.getFont(context, R.font.chicken_sans_regular)

        if(adapter.selectedBrandItems.containsKey(position)){
            // The same tempSelectedTags object is stored, not a copy, so later clicks on this
            // item's chips change ratedTags directly.
            adapter.selectedBrandItems[position]?.ratedTags = tempSelectedTags
        }else{
            // A first click on an item that is not yet in the map creates its BrandItem from the
            // rating's title and full tag list.
            adapter.selectedBrandItems[position] = BrandItem(ratingRes.title,tempSelectedTags,ratingRes.tags)
        }

        adapter.callBacks?.onItemRatingsChanged(adapter.selectedBrandItems)
    }

}
