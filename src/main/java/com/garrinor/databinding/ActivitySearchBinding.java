/*
 * Gives typed, direct access to the views of the activity_search layout, whose root is a
 * RelativeLayout. Two included blocks are exposed as their own bindings: MenuCartBarBinding for
 * the bottom bar and LayoutNoDataBinding for the empty state. inflate inflates the layout
 * unattached, adds it to a parent only on request, and passes the root to bind. bind finds each id
 * in a fixed order, builds any nested binding as soon as its view is found, and throws naming the
 * first id that is absent.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomEditText;
import com.garrinor.customviews.languagecustom.CustomTextView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * A RelativeLayout here, unlike the LinearLayout roots of the other screens. bind casts to this
   * type, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the view under bottom_bar_layout. Its inner views are reached through this
   * object, not as fields here.
   */
  @NonNull
  public final MenuCartBarBinding bottomBarLayout;

  @NonNull
  public final ImageView crossIcon;

  @NonNull
  public final CustomEditText etSearch;

  /**
   * Nested binding for the view under no_data_binding, built the same way as bottomBarLayout.
   */
  @NonNull
  public final LayoutNoDataBinding noDataBinding;

  @NonNull
  public final ImageView offerIcon;

  @NonNull
  public final LinearLayout offerMenuLayout;

  @NonNull
  public final View offerSeparator;

  @NonNull
  public final CustomTextView offerTextWoItem;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final RecyclerView rvSearchedList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, and filled only from bind. Parameter order follows the lookup order there, with the
   * toolbar last.
   */
  private ActivitySearchBinding(@NonNull RelativeLayout rootView, @NonNull MenuCartBarBinding bottomBarLayout, @NonNull ImageView crossIcon, @NonNull CustomEditText etSearch, @NonNull LayoutNoDataBinding noDataBinding, @NonNull ImageView offerIcon, @NonNull LinearLayout offerMenuLayout, @NonNull View offerSeparator, @NonNull CustomTextView offerTextWoItem, @NonNull ImageView rightArrow, @NonNull RecyclerView rvSearchedList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomBarLayout = bottomBarLayout;
    this.crossIcon = crossIcon;
    this.etSearch = etSearch;
    this.noDataBinding = noDataBinding;
    this.offerIcon = offerIcon;
    this.offerMenuLayout = offerMenuLayout;
    this.offerSeparator = offerSeparator;
    this.offerTextWoItem = offerTextWoItem;
    this.rightArrow = rightArrow;
    this.rvSearchedList = rvSearchedList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout stored at bind time, so the same root is returned on every call.
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, so the returned view is the layout root, which bind needs.
    // Attaching is done separately by addView, and that needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that finds nothing breaks out of this block, leaving id set to the id just tried,
    // so the code after the block can report it.
    missingId: {
      // The search starts with the bottom bar. If it is missing, no later view is even looked up.
      id = R.id.bottom_bar_layout;
      View bottomBarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayoutView == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind always gets a real view. An exception
      // it throws passes out of this method unchanged.
      MenuCartBarBinding bottomBarLayout = MenuCartBarBinding.bind(bottomBarLayoutView);

      id = R.id.cross_icon;
      ImageView crossIcon = ViewBindings.findChildViewById(rootView, id);
      if (crossIcon == null) {
        break missingId;
      }

      id = R.id.et_search;
      CustomEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // The id name no_data_binding refers to an included view, which becomes the noDataBinding
      // field once wrapped below.
      id = R.id.no_data_binding;
      View noDataBindingView = ViewBindings.findChildViewById(rootView, id);
      if (noDataBindingView == null) {
        break missingId;
      }
      // Wraps the empty-state view in its own binding. The RecyclerView and the other views are
      // still looked up after this succeeds.
      LayoutNoDataBinding noDataBinding = LayoutNoDataBinding.bind(noDataBindingView);

      id = R.id.offer_icon;
      ImageView offerIcon = ViewBindings.findChildViewById(rootView, id);
      if (offerIcon == null) {
        break missingId;
      }

      id = R.id.offer_menu_layout;
      LinearLayout offerMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerMenuLayout == null) {
        break missingId;
      }

      id = R.id.offer_separator;
      View offerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (offerSeparator == null) {
        break missingId;
      }

      id = R.id.offer_text_wo_item;
      CustomTextView offerTextWoItem = ViewBindings.findChildViewById(rootView, id);
      if (offerTextWoItem == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.rv_searched_list;
      RecyclerView rvSearchedList = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchedList == null) {
        break missingId;
      }

      // The toolbar is found last in this binding. A layout missing both cross_icon and toolbar
      // reports cross_icon, which comes earlier in the order.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, so all eleven view fields and both nested
      // bindings are non-null.
      return new ActivitySearchBinding((RelativeLayout) rootView, bottomBarLayout, crossIcon, etSearch, noDataBinding, offerIcon, offerMenuLayout, offerSeparator, offerTextWoItem, rightArrow, rvSearchedList, toolbar);
    }
    // Turns the failing id into a full resource name, for example
    // com.garrinor:id/rv_searched_list, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
