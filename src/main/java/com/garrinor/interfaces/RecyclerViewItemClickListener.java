/*
 * Single callback carrying the position of the clicked item as an int.
 */
package com.garrinor.interfaces;

public interface RecyclerViewItemClickListener {
    public void onItemClick(int fromPosition);
}
