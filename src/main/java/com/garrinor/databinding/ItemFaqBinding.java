package com.garrinor.databinding;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.garrinor.customviews.languagecustom.CustomTextView;

public final class ItemFaqBinding implements ViewBinding {
    public final CustomTextView answerTxt;
    public final CardView cardView;
    public final CustomTextView questionTxt;

    /**
     * Arguments go question before answer, unlike the field order. Swapping the two text views
     * would show each answer as its question.
     */
    public ItemFaqBinding(CardView cardView, CustomTextView questionTxt, CustomTextView answerTxt) {
        this.cardView = cardView;
        this.questionTxt = questionTxt;
        this.answerTxt = answerTxt;
    }
}
