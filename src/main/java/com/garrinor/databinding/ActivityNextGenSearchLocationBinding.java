/*
 * Gives the location search screen typed access to its views. These are a search bar with its text
 * input, a current-location block with two image and title pairs and a detect button, a shimmer
 * placeholder, and three lists for search results, saved addresses and recent searches. inflate
 * builds the tree from activity_next_gen_search_location and hands it to bind. bind looks up all
 * nineteen child views by id in a fixed order and builds the object only after every one is found.
 * The binding holds plain references and sets no visibility, text or adapters itself.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.garrinor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityNextGenSearchLocationBinding implements ViewBinding {
  /**
   * This is the view passed to bind. It is kept private and reached only through getRoot, so
   * callers attach or display the whole tree through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linSeacrhBar;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Text field container. etSearch is looked up on its own from the root, not through this layout,
   * so both ids must exist in the tree.
   */
  @NonNull
  public final TextInputLayout tilSearch;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final ConstraintLayout clCurrentLoc;

  /**
   * The don't-have and have variants of the location image and title are both bound every time;
   * this class never chooses which of them is shown.
   */
  @NonNull
  public final AppCompatImageView ivDontHaveLoc;

  @NonNull
  public final MaterialTextView tvDontHaveLocTitle;

  @NonNull
  public final MaterialButton btnDetectLocation;

  @NonNull
  public final AppCompatImageView ivHaveLoc;

  @NonNull
  public final MaterialTextView tvHaveLocTitle;

  @NonNull
  public final View viewBelowCurrentLoc;

  @NonNull
  public final MaterialTextView tvSearchResults;

  /**
   * Placeholder container from the Facebook shimmer library. The binding only holds it, so
   * starting or stopping the shimmer is up to the caller.
   */
  @NonNull
  public final ShimmerFrameLayout flShimmer;

  /**
   * None of the three RecyclerViews gets an adapter here, so they show no rows until a caller sets
   * one.
   */
  @NonNull
  public final RecyclerView rvSearchResults;

  @NonNull
  public final MaterialTextView tvSavedAddress;

  @NonNull
  public final RecyclerView rvSavedAddress;

  @NonNull
  public final View viewBelowSavedAddress;

  @NonNull
  public final MaterialTextView tvRecentSearches;

  @NonNull
  public final RecyclerView rvRecentSearches;

  /**
   * The constructor is private, so bind is the only way to get an instance. Because bind checks
   * every lookup, no field is ever null.
   */
  private ActivityNextGenSearchLocationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linSeacrhBar, @NonNull AppCompatImageView ivBack, @NonNull TextInputLayout tilSearch, @NonNull TextInputEditText etSearch, @NonNull ConstraintLayout clCurrentLoc, @NonNull AppCompatImageView ivDontHaveLoc, @NonNull MaterialTextView tvDontHaveLocTitle, @NonNull MaterialButton btnDetectLocation, @NonNull AppCompatImageView ivHaveLoc, @NonNull MaterialTextView tvHaveLocTitle, @NonNull View viewBelowCurrentLoc, @NonNull MaterialTextView tvSearchResults, @NonNull ShimmerFrameLayout flShimmer, @NonNull RecyclerView rvSearchResults, @NonNull MaterialTextView tvSavedAddress, @NonNull RecyclerView rvSavedAddress, @NonNull View viewBelowSavedAddress, @NonNull MaterialTextView tvRecentSearches, @NonNull RecyclerView rvRecentSearches) {
    this.rootView = rootView;
    this.linSeacrhBar = linSeacrhBar;
    this.ivBack = ivBack;
    this.tilSearch = tilSearch;
    this.etSearch = etSearch;
    this.clCurrentLoc = clCurrentLoc;
    this.ivDontHaveLoc = ivDontHaveLoc;
    this.tvDontHaveLocTitle = tvDontHaveLocTitle;
    this.btnDetectLocation = btnDetectLocation;
    this.ivHaveLoc = ivHaveLoc;
    this.tvHaveLocTitle = tvHaveLocTitle;
    this.viewBelowCurrentLoc = viewBelowCurrentLoc;
    this.tvSearchResults = tvSearchResults;
    this.flShimmer = flShimmer;
    this.rvSearchResults = rvSearchResults;
    this.tvSavedAddress = tvSavedAddress;
    this.rvSavedAddress = rvSavedAddress;
    this.viewBelowSavedAddress = viewBelowSavedAddress;
    this.tvRecentSearches = tvRecentSearches;
    this.rvRecentSearches = rvRecentSearches;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNextGenSearchLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container. Use the three-argument form
    // when the view will be placed inside one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNextGenSearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is added below only when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_next_gen_search_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNextGenSearchLocationBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, which skips construction and falls through to the
    // exception with id at the failing resource. Example: if et_search is absent, the lookups for
    // lin_seacrh_bar, iv_back and til_search succeed, id becomes R.id.et_search, and the message
    // names that id.
    missingId: {
      id = R.id.lin_seacrh_bar;
      LinearLayout linSeacrhBar = ViewBindings.findChildViewById(rootView, id);
      if (linSeacrhBar == null) {
        break missingId;
      }
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.til_search;
      TextInputLayout tilSearch = ViewBindings.findChildViewById(rootView, id);
      if (tilSearch == null) {
        break missingId;
      }
      id = R.id.et_search;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }
      id = R.id.cl_current_loc;
      ConstraintLayout clCurrentLoc = ViewBindings.findChildViewById(rootView, id);
      if (clCurrentLoc == null) {
        break missingId;
      }
      id = R.id.iv_dont_have_loc;
      AppCompatImageView ivDontHaveLoc = ViewBindings.findChildViewById(rootView, id);
      if (ivDontHaveLoc == null) {
        break missingId;
      }
      id = R.id.tv_dont_have_loc_title;
      MaterialTextView tvDontHaveLocTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDontHaveLocTitle == null) {
        break missingId;
      }
      id = R.id.btn_detect_location;
      MaterialButton btnDetectLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnDetectLocation == null) {
        break missingId;
      }
      id = R.id.iv_have_loc;
      AppCompatImageView ivHaveLoc = ViewBindings.findChildViewById(rootView, id);
      if (ivHaveLoc == null) {
        break missingId;
      }
      id = R.id.tv_have_loc_title;
      MaterialTextView tvHaveLocTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveLocTitle == null) {
        break missingId;
      }
      id = R.id.view_below_current_loc;
      // The divider is stored as a plain View, so any view type under this id is accepted.
      View viewBelowCurrentLoc = ViewBindings.findChildViewById(rootView, id);
      if (viewBelowCurrentLoc == null) {
        break missingId;
      }
      id = R.id.tv_search_results;
      MaterialTextView tvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResults == null) {
        break missingId;
      }
      id = R.id.fl_shimmer;
      ShimmerFrameLayout flShimmer = ViewBindings.findChildViewById(rootView, id);
      if (flShimmer == null) {
        break missingId;
      }
      id = R.id.rv_search_results;
      RecyclerView rvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResults == null) {
        break missingId;
      }
      id = R.id.tv_saved_address;
      MaterialTextView tvSavedAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedAddress == null) {
        break missingId;
      }
      id = R.id.rv_saved_address;
      RecyclerView rvSavedAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvSavedAddress == null) {
        break missingId;
      }
      id = R.id.view_below_saved_address;
      View viewBelowSavedAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewBelowSavedAddress == null) {
        break missingId;
      }
      id = R.id.tv_recent_searches;
      MaterialTextView tvRecentSearches = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentSearches == null) {
        break missingId;
      }
      id = R.id.rv_recent_searches;
      RecyclerView rvRecentSearches = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentSearches == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; any other type
      // throws a ClassCastException instead of the missing-view error.
      return new ActivityNextGenSearchLocationBinding((LinearLayout) rootView, linSeacrhBar, ivBack, tilSearch, etSearch, clCurrentLoc, ivDontHaveLoc, tvDontHaveLocTitle, btnDetectLocation, ivHaveLoc, tvHaveLocTitle, viewBelowCurrentLoc, tvSearchResults, flShimmer, rvSearchResults, tvSavedAddress, rvSavedAddress, viewBelowSavedAddress, tvRecentSearches, rvRecentSearches);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
