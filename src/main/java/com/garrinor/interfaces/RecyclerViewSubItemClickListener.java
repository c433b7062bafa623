/*
 * Reports a click by two positions, one for the date set and one for the slot set.
 */
package com.garrinor.interfaces;

public interface RecyclerViewSubItemClickListener {
    public void onSubItemClick(int fromDateSetPosition, int fromSlotSetPosition);
}
