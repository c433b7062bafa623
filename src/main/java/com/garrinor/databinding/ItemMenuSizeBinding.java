package com.garrinor.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemMenuSizeBinding implements ViewBinding {
    public final CardView cardView;
    public final ImageView sizeImage;
    public final TextView sizeText;

    /**
     * Order is card, image, text. imageView becomes sizeImage and textView becomes sizeText, and
     * nothing is null-checked.
     */
    public ItemMenuSizeBinding(CardView cardView, ImageView imageView, TextView textView) {
        this.cardView = cardView;
        this.sizeImage = imageView;
        this.sizeText = textView;
    }
}
