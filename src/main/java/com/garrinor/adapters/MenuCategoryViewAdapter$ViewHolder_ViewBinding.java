/*
 * Fills the menu-category row holder's category image, food-type marker image and title text
 * fields by id when ButterKnife.bind runs. It throws if any id is missing or holds a different
 * widget type. Its unbind clears nothing and holds no reference to the holder.
 */
package com.garrinor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrinor.R;

public class MenuCategoryViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public MenuCategoryViewAdapter$ViewHolder_ViewBinding(MenuCategoryViewAdapter.ViewHolder target,
      View source) {
    target.ivMenuCategory = Utils.castView(Utils.findRequiredView(source, R.id.iv_menu_category, "field 'ivMenuCategory'"), R.id.iv_menu_category, "field 'ivMenuCategory'", ImageView.class);
    target.ivCategory = Utils.castView(Utils.findRequiredView(source, R.id.iv_category, "field 'ivCategory'"), R.id.iv_category, "field 'ivCategory'", ImageView.class);
    target.tvMenuItems = Utils.castView(Utils.findRequiredView(source, R.id.tv_menu_items, "field 'tvMenuItems'"), R.id.tv_menu_items, "field 'tvMenuItems'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
