/*
 * Looks up each FavViewHolder view in source by id and stores it on the holder. ButterKnife's
 * findRequiredView throws when an id is absent, and castView throws when the view is not of the
 * given class; both name the quoted field in the message. unbind is empty, so the holder keeps its
 * views after unbinding.
 */
package com.garrinor.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.garrinor.R;

/**
 * Binds the FavViewHolder views by id for ButterKnife.bind. Each field type must match the view class in the
 * row layout.
 */
public class HomeProductListingAdapter$FavViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public HomeProductListingAdapter$FavViewHolder_ViewBinding(HomeProductListingAdapter.FavViewHolder target, View source) {
    target.ivProductImage = Utils.castView(Utils.findRequiredView(source, R.id.ivProductImage, "field 'ivProductImage'"), R.id.ivProductImage, "field 'ivProductImage'", ImageView.class);
    target.productCard = Utils.castView(Utils.findRequiredView(source, R.id.productCard, "field 'productCard'"), R.id.productCard, "field 'productCard'", CardView.class);
    target.rlImageLayout = Utils.castView(Utils.findRequiredView(source, R.id.rlImageLayout, "field 'rlImageLayout'"), R.id.rlImageLayout, "field 'rlImageLayout'", FrameLayout.class);
    // Three fields use ids that differ from their names (title_txt, txt_price, veg_btn), so
    // renaming a field or an id means changing both the id and the quoted name here.
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.title_txt, "field 'tvTitle'"), R.id.title_txt, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.castView(Utils.findRequiredView(source, R.id.txt_price, "field 'tvPrice'"), R.id.txt_price, "field 'tvPrice'", TextView.class);
    target.ivVegButton = Utils.castView(Utils.findRequiredView(source, R.id.veg_btn, "field 'ivVegButton'"), R.id.veg_btn, "field 'ivVegButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
