package com.garrinor.databinding;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.garrinor.customviews.languagecustom.CustomTextView;

/**
 * Neither view is checked for null here, so the caller supplies the card first and then its
 * category text.
 */
public final class ItemMenuCategoryBinding implements ViewBinding {
    public final CustomTextView categoryTxt;
    public final CardView cardView;

    public ItemMenuCategoryBinding(CardView cardView, CustomTextView categoryTxt) {
        this.cardView = cardView;
        this.categoryTxt = categoryTxt;
    }
}
