/*
 * Looks up the four ProductViewHolder views in source by id and assigns them to the holder's
 * fields. An absent id or a view of another class throws at construction, naming the field quoted
 * here. unbind clears nothing.
 */
package com.garrinor.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.garrinor.R;

/**
 * Binds the ProductViewHolder views by id for ButterKnife.bind. Each field type must match the view class in the
 * row layout.
 */
public class HomeProductListingAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public HomeProductListingAdapter$ProductViewHolder_ViewBinding(HomeProductListingAdapter.ProductViewHolder target, View source) {
    target.ivProductImage = Utils.castView(Utils.findRequiredView(source, R.id.ivProductImage, "field 'ivProductImage'"), R.id.ivProductImage, "field 'ivProductImage'", ImageView.class);
    target.productCard = Utils.castView(Utils.findRequiredView(source, R.id.productCard, "field 'productCard'"), R.id.productCard, "field 'productCard'", CardView.class);
    target.rlImageLayout = Utils.castView(Utils.findRequiredView(source, R.id.rlImageLayout, "field 'rlImageLayout'"), R.id.rlImageLayout, "field 'rlImageLayout'", FrameLayout.class);
    // productDescriptionLayout is bound as a RelativeLayout and rlImageLayout above as a
    // FrameLayout, so the row layout must declare those exact view classes for these ids.
    target.productDescriptionLayout = Utils.castView(Utils.findRequiredView(source, R.id.productDescriptionLayout, "field 'productDescriptionLayout'"), R.id.productDescriptionLayout, "field 'productDescriptionLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
