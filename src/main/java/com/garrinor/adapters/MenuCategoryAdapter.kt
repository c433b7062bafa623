/*
 * Lists category names inside a dialog. The row at selectedPosition, fixed when the adapter is
 * built, is drawn in the bold font and every other row in the regular font. A tap closes the
 * dialog and then reports the tapped index to OnCategorySizeSelected.onSizeSelected.
 */
package com.garrinor.adapters

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.garrinor.R
import com.garrinor.databinding.ItemMenuCategoryBinding
import com.garrinor.interfaces.OnCategorySizeSelected

class MenuCategoryAdapter(
    private val activity: AppCompatActivity,
    val dialog: Dialog,
    private val items: ArrayList<String>,
    private val selectedPosition: Int,
    val listener: OnCategorySizeSelected,
) :
    RecyclerView.Adapter<MenuCategoryAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemMenuCategoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemMenuCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            tvCategoryName.text = item
            val typeface = tvCategoryName
            // Both branches assign a font, so a recycled row never keeps the bold face. Because
            // selectedPosition never changes, the bold row stays the same for the life of the
            // adapter.
            if (selectedPosition == position) typeface.typeface =
                ResourcesCompat.getFont(activity, R.font.chicken_sans_bold)
            else typeface.typeface =
                ResourcesCompat.getFont(activity, R.font.chicken_sans_regular)
        }

        // position is captured when the row is bound, not read at tap time. Clicks already arrive
        // on the UI thread, so runOnUiThread runs the listener at once, right after dismiss.
        holder.itemView.setOnClickListener {
            dialog.dismiss()
            (activity as Activity).runOnUiThread {
                listener.onSizeSelected(position)
            }
        }
    }
}
