/*
 * Wires the eight views of one cart upsell row into the matching fields of
 * CartUpsellItemListAdapter.ViewHolder, which creates this binding through ButterKnife.bind in its
 * constructor. Each field is found by id in the inflated row and cast to its declared type. The
 * quoted field name is what ButterKnife puts in the error it raises when an id is absent from the
 * layout or the view has another type.
 */
package com.garrinor.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrinor.R;

public class CartUpsellItemListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public CartUpsellItemListAdapter$ViewHolder_ViewBinding(CartUpsellItemListAdapter.ViewHolder target,
      View source) {
    // Runs on the UI thread before the holder sets its click listener, so every field must resolve
    // here or the holder can't be built.
    target.ivProductImage = Utils.castView(Utils.findRequiredView(source, R.id.ivProductImage, "field 'ivProductImage'"), R.id.ivProductImage, "field 'ivProductImage'", ImageView.class);
    target.ivVegNonveg = Utils.castView(Utils.findRequiredView(source, R.id.iv_veg_nonveg, "field 'ivVegNonveg'"), R.id.iv_veg_nonveg, "field 'ivVegNonveg'", ImageView.class);
    target.tvItemName = Utils.castView(Utils.findRequiredView(source, R.id.tv_item_name, "field 'tvItemName'"), R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.tvAmount = Utils.castView(Utils.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'"), R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.rlImageLayout = Utils.castView(Utils.findRequiredView(source, R.id.rlImageLayout, "field 'rlImageLayout'"), R.id.rlImageLayout, "field 'rlImageLayout'", FrameLayout.class);
    target.addBtn = Utils.castView(Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn'"), R.id.add_btn, "field 'addBtn'", TextView.class);
    target.rlItemLayout = Utils.castView(Utils.findRequiredView(source, R.id.rlItemLayout, "field 'rlItemLayout'"), R.id.rlItemLayout, "field 'rlItemLayout'", RelativeLayout.class);
    target.productCard = Utils.castView(Utils.findRequiredView(source, R.id.productCard, "field 'productCard'"), R.id.productCard, "field 'productCard'", CardView.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
