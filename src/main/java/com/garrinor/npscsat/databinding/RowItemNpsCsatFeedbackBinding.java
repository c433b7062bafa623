/*
 * View binding for the NPS/CSAT feedback row: inflate builds the row layout, finds each required
 * child by ID and wraps the children in an instance whose fields give direct access to them. The
 * root itself must be a MaterialCardView, and it is exposed twice, as rootView and as cardView. A
 * missing child aborts with a NullPointerException that names the absent resource, so the layout
 * and this class have to change together.
 */
package com.garrinor.npscsat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.garrinor.npscsat.R;

public final class RowItemNpsCsatFeedbackBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCheckBox cbRaiseTicket;

  @NonNull
  public final ConstraintLayout clFeedback;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatEditText etFeedback;

  @NonNull
  public final MaterialTextView tvCount;

  @NonNull
  public final MaterialTextView tvTitle;

  public RowItemNpsCsatFeedbackBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCheckBox cbRaiseTicket, @NonNull ConstraintLayout clFeedback,
      @NonNull MaterialCardView cardFeedback, @NonNull AppCompatEditText etFeedback,
      @NonNull MaterialTextView tvCount, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.cbRaiseTicket = cbRaiseTicket;
    this.clFeedback = clFeedback;
    this.cardView = cardFeedback;
    this.etFeedback = etFeedback;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemNpsCsatFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached, so it takes the parent's layout params without being attached;
    // when attachToParent is true it is added by hand, which needs a non-null parent.
    View rootView = inflater.inflate(R.layout.row_item_nps_csat_feedback, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Each step assigns id before its lookup, so after a break id holds exactly the missing view's
    // ID; for example, a layout without tv_count yields a message with the tv_count resource name.
    // The lookups search the root's descendants, not the root itself.
    missingId: {
      id = R.id.cb_raise_ticket;
      MaterialCheckBox cbRaiseTicket = ViewBindings.findChildViewById(rootView, id);
      if (cbRaiseTicket == null) {
        break missingId;
      }

      id = R.id.cl_feedback;
      ConstraintLayout clFeedback = ViewBindings.findChildViewById(rootView, id);
      if (clFeedback == null) {
        break missingId;
      }

      // cl_parent must be present even though the binding keeps no reference to it.
      id = R.id.cl_parent;
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a MaterialCardView; the
      // same object becomes both rootView and cardView.
      MaterialCardView cardFeedback = (MaterialCardView) rootView;

      id = R.id.et_feedback;
      AppCompatEditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.tv_count;
      MaterialTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // view_seperator is also checked for presence only and is not stored.
      id = R.id.view_seperator;
      View viewSeperator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeperator == null) {
        break missingId;
      }

      return new RowItemNpsCsatFeedbackBinding((MaterialCardView) rootView, cbRaiseTicket,
          clFeedback, cardFeedback, etFeedback, tvCount, tvTitle);
    }
    // getResourceName gives the package:type/entry form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
