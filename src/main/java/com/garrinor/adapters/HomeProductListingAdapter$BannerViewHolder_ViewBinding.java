package com.garrinor.adapters;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.garrinor.R;

/**
 * Binds the BannerViewHolder views by id for ButterKnife.bind. Each field type must match the view class in the
 * row layout.
 */
public class HomeProductListingAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public HomeProductListingAdapter$BannerViewHolder_ViewBinding(HomeProductListingAdapter.BannerViewHolder target, View source) {
    target.ivProductImage = Utils.castView(Utils.findRequiredView(source, R.id.ivProductImage, "field 'ivProductImage'"), R.id.ivProductImage, "field 'ivProductImage'", ImageView.class);
    target.productCard = Utils.castView(Utils.findRequiredView(source, R.id.productCard, "field 'productCard'"), R.id.productCard, "field 'productCard'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
