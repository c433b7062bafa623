/*
 * Binds the row_item_pre_order_brand_item layout to typed fields: a question text view, a
 * ChipGroup, an inner ConstraintLayout holding an AppCompatEditText, and a count text view.
 * inflate creates the layout and passes its root to bind. bind looks up the five required children
 * in a fixed order and returns the holder only when all of them are present. Otherwise it reports
 * the first absent ID in a NullPointerException.
 */
package com.garrinor.npscsat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.npscsat.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

public final class RowItemPreOrderBrandItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvFeedbackQ;

  @NonNull
  public final ChipGroup cgFeedback;

  @NonNull
  public final ConstraintLayout clOther;

  @NonNull
  public final AppCompatEditText etOther;

  @NonNull
  public final MaterialTextView tvCount;

  private RowItemPreOrderBrandItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView tvFeedbackQ, @NonNull ChipGroup cgFeedback, @NonNull ConstraintLayout clOther, @NonNull AppCompatEditText etOther, @NonNull MaterialTextView tvCount) {
    this.rootView = rootView;
    this.tvFeedbackQ = tvFeedbackQ;
    this.cgFeedback = cgFeedback;
    this.clOther = clOther;
    this.etOther = etOther;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemPreOrderBrandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view the layout root, which is what bind needs.
    // parent only supplies layout parameters here, and it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.row_item_pre_order_brand_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemPreOrderBrandItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and the labeled block is left at the first null, so the error
    // names exactly that view. For example, a missing et_other is reported even though cl_other
    // was found before it.
    missingId: {
      id = R.id.tv_feedback_q;
      MaterialTextView tvFeedbackQ = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackQ == null) {
        break missingId;
      }

      id = R.id.cg_feedback;
      ChipGroup cgFeedback = ViewBindings.findChildViewById(rootView, id);
      if (cgFeedback == null) {
        break missingId;
      }

      id = R.id.cl_other;
      ConstraintLayout clOther = ViewBindings.findChildViewById(rootView, id);
      if (clOther == null) {
        break missingId;
      }

      id = R.id.et_other;
      AppCompatEditText etOther = ViewBindings.findChildViewById(rootView, id);
      if (etOther == null) {
        break missingId;
      }

      id = R.id.tv_count;
      MaterialTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Succeeds only if the layout root is a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new RowItemPreOrderBrandItemBinding((ConstraintLayout) rootView, tvFeedbackQ, cgFeedback, clOther, etOther, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
