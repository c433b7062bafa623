/*
 * Assigns the five views of one floating action row to FabItemListAdapter.ViewHolder: the icon,
 * cart count badge, wallet badge, title and clickable container. The adapter creates this binding
 * in onCreateViewHolder. ButterKnife fails with an error naming the field if an id is missing or
 * the view has another type.
 */
package com.garrinor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrinor.R;

public class FabItemListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public FabItemListAdapter$ViewHolder_ViewBinding(FabItemListAdapter.ViewHolder target,
      View source) {
    target.fabItemImage = Utils.castView(Utils.findRequiredView(source, R.id.fab_item_img, "field 'fabItemImage'"), R.id.fab_item_img, "field 'fabItemImage'", ImageView.class);
    target.countView = Utils.castView(Utils.findRequiredView(source, R.id.txt_count, "field 'countView'"), R.id.txt_count, "field 'countView'", TextView.class);
    target.mWalletCountView = Utils.castView(Utils.findRequiredView(source, R.id.txt_count_wallet, "field 'mWalletCountView'"), R.id.txt_count_wallet, "field 'mWalletCountView'", TextView.class);
    target.tvItemName = Utils.castView(Utils.findRequiredView(source, R.id.tv_item_name, "field 'tvItemName'"), R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.item_Rl = Utils.castView(Utils.findRequiredView(source, R.id.fab_item_rl, "field 'item_Rl'"), R.id.fab_item_rl, "field 'item_Rl'", RelativeLayout.class);
  }

  /**
   * Leaves all five fields set; nothing is cleared when unbinding.
   */
  @Override
  public void unbind() {
  }
}
