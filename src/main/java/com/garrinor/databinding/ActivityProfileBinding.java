/*
 * Gives typed, direct access to the views of the activity_profile layout: a toolbar, several text
 * views and a column of card views. inflate inflates the layout with no attaching, optionally adds
 * it to a parent with addView, and always ends in bind. bind looks up the thirteen ids in a fixed
 * order. It returns a binding only when all are found and otherwise throws, naming the first
 * missing id. The fields are final and public, and the root is private behind getRoot.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so the layout root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The androidx appcompat Toolbar, unlike the custom toolbar class used by some other bindings.
   * The view under R.id.toolbar in this layout must be of this type.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final CardView cvMyWallet;

  /**
   * A TextView separate from cvMyWallet. Both are looked up on their own, and the wallet card's
   * presence does not stand in for this text view.
   */
  @NonNull
  public final TextView tvWalletAmount;

  @NonNull
  public final CardView cvMyFavourite;

  @NonNull
  public final CardView cvMyAddress;

  @NonNull
  public final CardView cvMySavedCards;

  @NonNull
  public final CardView cvOrderHistory;

  @NonNull
  public final CardView cvContactUs;

  @NonNull
  public final TextView tvLogout;

  /**
   * Private, so a binding exists only after bind has found every view passed in here.
   */
  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView tvName, @NonNull TextView tvNumber, @NonNull TextView tvEmail, @NonNull TextView tvEdit, @NonNull CardView cvMyWallet, @NonNull TextView tvWalletAmount, @NonNull CardView cvMyFavourite, @NonNull CardView cvMyAddress, @NonNull CardView cvMySavedCards, @NonNull CardView cvOrderHistory, @NonNull CardView cvContactUs, @NonNull TextView tvLogout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvEmail = tvEmail;
    this.tvEdit = tvEdit;
    this.cvMyWallet = cvMyWallet;
    this.tvWalletAmount = tvWalletAmount;
    this.cvMyFavourite = cvMyFavourite;
    this.cvMyAddress = cvMyAddress;
    this.cvMySavedCards = cvMySavedCards;
    this.cvOrderHistory = cvOrderHistory;
    this.cvContactUs = cvContactUs;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored LinearLayout, typed narrowly so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false). The root comes back without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so bind gets the layout's own root. A passed parent
    // only supplies layout parameters unless attachToParent asks for addView, which then requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value is still readable in the error path
    // after a break.
    int id;
    // Each null result breaks to the lines after this block. The return on the last line of the
    // block means control only reaches the throw through a break.
    missingId: {
      // Lookup order is fixed. If toolbar and tv_email were both missing, only toolbar is named,
      // because the search stops at the first failure.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.cv_my_wallet;
      CardView cvMyWallet = ViewBindings.findChildViewById(rootView, id);
      if (cvMyWallet == null) {
        break missingId;
      }

      id = R.id.tv_wallet_amount;
      TextView tvWalletAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAmount == null) {
        break missingId;
      }

      id = R.id.cv_my_favourite;
      CardView cvMyFavourite = ViewBindings.findChildViewById(rootView, id);
      if (cvMyFavourite == null) {
        break missingId;
      }

      id = R.id.cv_my_address;
      CardView cvMyAddress = ViewBindings.findChildViewById(rootView, id);
      if (cvMyAddress == null) {
        break missingId;
      }

      id = R.id.cv_my_saved_cards;
      CardView cvMySavedCards = ViewBindings.findChildViewById(rootView, id);
      if (cvMySavedCards == null) {
        break missingId;
      }

      id = R.id.cv_order_history;
      CardView cvOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderHistory == null) {
        break missingId;
      }

      id = R.id.cv_contact_us;
      CardView cvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (cvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      // Reached once all thirteen lookups succeed. rootView is cast here, so a root of another
      // type fails at this point, after the lookups.
      return new ActivityProfileBinding((LinearLayout) rootView, toolbar, tvName, tvNumber, tvEmail, tvEdit, cvMyWallet, tvWalletAmount, cvMyFavourite, cvMyAddress, cvMySavedCards, cvOrderHistory, cvContactUs, tvLogout);
    }
    // Converts the failing id back to its resource name, such as com.garrinor:id/tv_logout, so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception passes out of inflate or bind to the caller, so no binding is
    // returned for an incomplete layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
