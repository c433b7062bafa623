package com.moengage.cards.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A card's row in the inbox list.
 */
abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
