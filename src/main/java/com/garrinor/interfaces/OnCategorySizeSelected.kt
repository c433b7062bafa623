/*
 * Single callback that reports a chosen category size as an integer.
 */
package com.garrinor.interfaces

interface OnCategorySizeSelected {
    fun onSizeSelected(size: Int)
}
