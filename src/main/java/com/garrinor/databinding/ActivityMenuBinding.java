/*
 * Gives typed, non-null access to the views of the menu screen's layout, whose root is a
 * RelativeLayout. inflate builds the layout and passes it to bind, which checks each required ID
 * in a fixed order and throws on the first miss. The included cart bar is wrapped in its own
 * binding instead of being held as a view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomTextView;
import com.google.android.material.tabs.TabLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding of the included cart bar, so its inner views are reached through this object
   * rather than as fields here.
   */
  @NonNull
  public final MenuCartBarBinding bottomBarLayout;

  @NonNull
  public final CustomTextView menuButton;

  @NonNull
  public final ViewPager menuViewPager;

  @NonNull
  public final ImageView offerIcon;

  @NonNull
  public final LinearLayout offerMenuLayout;

  /**
   * Typed only as View, so just View methods are available without a cast.
   */
  @NonNull
  public final View offerSeparator;

  @NonNull
  public final CustomTextView offerTextWoItem;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private: instances come only from bind, after all eleven lookups have succeeded.
   */
  private ActivityMenuBinding(@NonNull RelativeLayout rootView, @NonNull MenuCartBarBinding bottomBarLayout, @NonNull CustomTextView menuButton, @NonNull ViewPager menuViewPager, @NonNull ImageView offerIcon, @NonNull LinearLayout offerMenuLayout, @NonNull View offerSeparator, @NonNull CustomTextView offerTextWoItem, @NonNull ImageView rightArrow, @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TabLayout tabs, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomBarLayout = bottomBarLayout;
    this.menuButton = menuButton;
    this.menuViewPager = menuViewPager;
    this.offerIcon = offerIcon;
    this.offerMenuLayout = offerMenuLayout;
    this.offerSeparator = offerSeparator;
    this.offerTextWoItem = offerTextWoItem;
    this.rightArrow = rightArrow;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind needs. A
    // parent, when given, still lends its layout params.
    View root = inflater.inflate(R.layout.activity_menu, parent, false);
    // Adding by hand requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on a break it names the ID that failed.
    int id;
    missingId: {
      id = R.id.bottom_bar_layout;
      // The include is first found as a plain View, and the nested binding is built from it only
      // once its ID is confirmed present.
      View bottomBarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayoutView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the cart bar's own binding
      // surfaces before later IDs here are checked.
      MenuCartBarBinding bottomBarLayout = MenuCartBarBinding.bind(bottomBarLayoutView);

      id = R.id.menu_button;
      CustomTextView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.menu_view_pager;
      ViewPager menuViewPager = ViewBindings.findChildViewById(rootView, id);
      if (menuViewPager == null) {
        break missingId;
      }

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

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root, so the layout's top-level view must be a RelativeLayout.
      return new ActivityMenuBinding((RelativeLayout) rootView, bottomBarLayout, menuButton, menuViewPager, offerIcon, offerMenuLayout, offerSeparator, offerTextWoItem, rightArrow, shimmerViewContainer, tabs, toolbar);
    }
    // Converts the failed ID to its resource name, e.g. com.garrinor:id/tabs, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
