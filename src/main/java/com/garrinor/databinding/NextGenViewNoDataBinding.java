/*
 * Gives typed access to the views of the next_gen_view_no_data layout: an icon, a title, a message
 * and an action button on a ConstraintLayout root. inflate builds the layout and passes it to
 * bind. bind checks the four children in turn and throws NullPointerException naming the first id
 * not found. The root is published as viewNoData as well as through getRoot.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Empty state of the address list; the root is viewNoData.
 */
public final class NextGenViewNoDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout viewNoData;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvMsg;

  @NonNull
  public final MaterialButton btnAction;

  private NextGenViewNoDataBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout viewNoData, @NonNull AppCompatImageView ivIcon, @NonNull MaterialTextView tvTitle, @NonNull MaterialTextView tvMsg, @NonNull MaterialButton btnAction) {
    this.rootView = rootView;
    this.viewNoData = viewNoData;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvMsg = tvMsg;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextGenViewNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextGenViewNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only inflation happens here; bind locates the children afterwards. bind also accepts a view
    // inflated by other means, as long as that view carries these four ids.
    View root = inflater.inflate(R.layout.next_gen_view_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextGenViewNoDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_msg;
      MaterialTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }
      id = R.id.btn_action;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      return new NextGenViewNoDataBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, ivIcon, tvTitle, tvMsg, btnAction);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
