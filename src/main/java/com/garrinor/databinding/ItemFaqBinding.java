/*
 * Binds the item_faq layout, whose root is a CardView holding two required CustomTextViews,
 * question_txt and answer_txt. inflate always inflates unattached, adds the view itself when
 * asked, then hands off to bind. bind resolves both children or throws naming the first missing
 * ID.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrinor.R;

import com.garrinor.customviews.languagecustom.CustomTextView;

public final class ItemFaqBinding implements ViewBinding {
    public final CustomTextView answerTxt;
    public final CardView cardView;
    public final CustomTextView questionTxt;

    /**
     * Arguments arrive as card, question, answer even though the fields are declared answer first;
     * each is stored without checks.
     */
    public ItemFaqBinding(CardView cardView, CustomTextView questionTxt, CustomTextView answerTxt) {
        this.cardView = cardView;
        this.questionTxt = questionTxt;
        this.answerTxt = answerTxt;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return cardView;
    }

    @NonNull
    public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // addView is called on parent directly, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_faq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFaqBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so breaking out of the labeled block leaves id on the missing
        // view; with question_txt present and answer_txt absent, the message names answer_txt.
        missingId: {
            id = R.id.question_txt;
            CustomTextView questionTxt = ViewBindings.findChildViewById(rootView, id);
            if (questionTxt == null) {
                break missingId;
            }

            id = R.id.answer_txt;
            CustomTextView answerTxt = ViewBindings.findChildViewById(rootView, id);
            if (answerTxt == null) {
                break missingId;
            }

            return new ItemFaqBinding((CardView) rootView, questionTxt, answerTxt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
