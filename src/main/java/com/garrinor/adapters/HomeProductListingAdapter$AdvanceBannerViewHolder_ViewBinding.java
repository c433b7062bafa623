package com.garrinor.adapters;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.garrinor.R;

/**
 * Binds the AdvanceBannerViewHolder views by id for ButterKnife.bind. Each field type must match the view class in the
 * row layout.
 */
public class HomeProductListingAdapter$AdvanceBannerViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public HomeProductListingAdapter$AdvanceBannerViewHolder_ViewBinding(HomeProductListingAdapter.AdvanceBannerViewHolder target, View source) {
    target.ivProductImage = Utils.castView(Utils.findRequiredView(source, R.id.ivProductImage, "field 'ivProductImage'"), R.id.ivProductImage, "field 'ivProductImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
