/*
 * Connects a cart-row ViewHolder to its inflated layout. The constructor looks up each child view
 * by resource id under source, casts it to the field's declared type and stores it on the target
 * holder. ButterKnife.bind(this, view) in the holder's constructor leads here, so every field is
 * set before that constructor continues. The minus and plus quantity buttons also get click
 * listeners that call the holder's onViewClicked. unbind leaves all of this in place.
 */
package com.garrinor.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomTextView;

/**
 * Holds no state of its own; every result is written into the target passed to the constructor.
 */
public class CartGroupableItemListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Must run on the main thread because it touches views and sets listeners. An id absent from
     * source makes findRequiredView throw, and a view of another type makes castView throw; the
     * quoted field text names the field in the error message.
     */
    @UiThread
    public CartGroupableItemListAdapter$ViewHolder_ViewBinding(final CartGroupableItemListAdapter.ViewHolder target, View source) {
        // Lookups run in field order. If one throws, the fields assigned before it are already set
        // on the target and the later ones are still null.
        target.ivItem = Utils.castView(Utils.findRequiredView(source, R.id.iv_item, "field 'ivItem'"), R.id.iv_item, "field 'ivItem'", ImageView.class);
        target.cvIvImage = Utils.castView(Utils.findRequiredView(source, R.id.cv_iv_image, "field 'cvIvImage'"), R.id.cv_iv_image, "field 'cvIvImage'", CardView.class);
        target.rlItemImage = Utils.castView(Utils.findRequiredView(source, R.id.rl_item_image, "field 'rlItemImage'"), R.id.rl_item_image, "field 'rlItemImage'", RelativeLayout.class);
        target.ivVegNonveg = Utils.castView(Utils.findRequiredView(source, R.id.iv_veg_nonveg, "field 'ivVegNonveg'"), R.id.iv_veg_nonveg, "field 'ivVegNonveg'", ImageView.class);
        target.tvItemName = Utils.castView(Utils.findRequiredView(source, R.id.tv_item_name, "field 'tvItemName'"), R.id.tv_item_name, "field 'tvItemName'", TextView.class);
        target.tvItemDesc = Utils.castView(Utils.findRequiredView(source, R.id.tv_item_desc, "field 'tvItemDesc'"), R.id.tv_item_desc, "field 'tvItemDesc'", TextView.class);
        target.tvItemSize = Utils.castView(Utils.findRequiredView(source, R.id.tv_item_size, "field 'tvItemSize'"), R.id.tv_item_size, "field 'tvItemSize'", TextView.class);
        // The view is kept in a local because it is needed twice: once cast into minusQtyBtn and
        // once to attach the click listener. The same local is reused for the plus button below.
        View view = Utils.findRequiredView(source, R.id.minus_qty_btn, "field 'minusQtyBtn' and method 'onViewClicked'");
        target.minusQtyBtn = Utils.castView(view, R.id.minus_qty_btn, "field 'minusQtyBtn'", ImageView.class);
        // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
        // after the previous click, and this holds across all such listeners. A quick double tap
        // on minus or plus can therefore produce a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked button, so onViewClicked can tell minus from plus by its id.
                target.onViewClicked(p0);
            }
        });
        target.txtQty = Utils.castView(Utils.findRequiredView(source, R.id.txt_qty, "field 'txtQty'"), R.id.txt_qty, "field 'txtQty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.plus_qty_btn, "field 'plusQtyBtn' and method 'onViewClicked'");
        target.plusQtyBtn = Utils.castView(view, R.id.plus_qty_btn, "field 'plusQtyBtn'", ImageView.class);
        // Forwards the same way as the minus button; both buttons share one handler, which
        // branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutQty = Utils.castView(Utils.findRequiredView(source, R.id.layout_qty, "field 'layoutQty'"), R.id.layout_qty, "field 'layoutQty'", LinearLayout.class);
        target.tvOldAmount = Utils.castView(Utils.findRequiredView(source, R.id.tv_old_amount, "field 'tvOldAmount'"), R.id.tv_old_amount, "field 'tvOldAmount'", TextView.class);
        target.tvAmount = Utils.castView(Utils.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'"), R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.rlNormalQtyAmount = Utils.castView(Utils.findRequiredView(source, R.id.rl_normal_qty_amount, "field 'rlNormalQtyAmount'"), R.id.rl_normal_qty_amount, "field 'rlNormalQtyAmount'", RelativeLayout.class);
        target.tvEdvQuantity = Utils.castView(Utils.findRequiredView(source, R.id.tv_edv_quantity, "field 'tvEdvQuantity'"), R.id.tv_edv_quantity, "field 'tvEdvQuantity'", TextView.class);
        target.tvEdvOldAmount = Utils.castView(Utils.findRequiredView(source, R.id.tv_edv_old_amount, "field 'tvEdvOldAmount'"), R.id.tv_edv_old_amount, "field 'tvEdvOldAmount'", TextView.class);
        target.tvEdvAmount = Utils.castView(Utils.findRequiredView(source, R.id.tv_edv_amount, "field 'tvEdvAmount'"), R.id.tv_edv_amount, "field 'tvEdvAmount'", TextView.class);
        target.rlEdvQtyAmount = Utils.castView(Utils.findRequiredView(source, R.id.rl_edv_qty_amount, "field 'rlEdvQtyAmount'"), R.id.rl_edv_qty_amount, "field 'rlEdvQtyAmount'", RelativeLayout.class);
        target.rlItemDetail = Utils.castView(Utils.findRequiredView(source, R.id.rl_item_detail, "field 'rlItemDetail'"), R.id.rl_item_detail, "field 'rlItemDetail'", RelativeLayout.class);
        target.tvAddedToppings = Utils.castView(Utils.findRequiredView(source, R.id.tv_added_toppings, "field 'tvAddedToppings'"), R.id.tv_added_toppings, "field 'tvAddedToppings'", TextView.class);
        target.llAdd = Utils.castView(Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd'"), R.id.ll_add, "field 'llAdd'", LinearLayout.class);
        // Cast to CustomTextView rather than TextView, since the adapter calls setFormattedText on
        // this field.
        target.tvReplacedToppings = Utils.castView(Utils.findRequiredView(source, R.id.tv_replaced_toppings, "field 'tvReplacedToppings'"), R.id.tv_replaced_toppings, "field 'tvReplacedToppings'", CustomTextView.class);
        target.llReplaced = Utils.castView(Utils.findRequiredView(source, R.id.ll_replaced, "field 'llReplaced'"), R.id.ll_replaced, "field 'llReplaced'", LinearLayout.class);
        target.llCustomization = Utils.castView(Utils.findRequiredView(source, R.id.ll_customization, "field 'llCustomization'"), R.id.ll_customization, "field 'llCustomization'", LinearLayout.class);
        target.tvNormalQuantity = Utils.castView(Utils.findRequiredView(source, R.id.tv_normal_quantity, "field 'tvNormalQuantity'"), R.id.tv_normal_quantity, "field 'tvNormalQuantity'", TextView.class);
        target.rlCustomisation = Utils.castView(Utils.findRequiredView(source, R.id.rl_customisation, "field 'rlCustomisation'"), R.id.rl_customisation, "field 'rlCustomisation'", RelativeLayout.class);
        target.llExtraCheese = Utils.castView(Utils.findRequiredView(source, R.id.ll_extra_cheese, "field 'llExtraCheese'"), R.id.ll_extra_cheese, "field 'llExtraCheese'", LinearLayout.class);
        // Only the view is bound here; the holder's constructor attaches the check-change listener
        // after this binding returns.
        target.cbExtraCheese = Utils.castView(Utils.findRequiredView(source, R.id.cb_extra_cheese, "field 'cbExtraCheese'"), R.id.cb_extra_cheese, "field 'cbExtraCheese'", CheckBox.class);
        // The field is typed RelativeLayout, so the view with id customize_header_view must be a
        // RelativeLayout in the layout or castView throws.
        target.customizeHeaderLL = Utils.castView(Utils.findRequiredView(source, R.id.customize_header_view, "field 'customizeHeaderLL'"), R.id.customize_header_view, "field 'customizeHeaderLL'", RelativeLayout.class);
        target.llExtraCheeseAdded = Utils.castView(Utils.findRequiredView(source, R.id.ll_extra_cheese_added, "field 'llExtraCheeseAdded'"), R.id.ll_extra_cheese_added, "field 'llExtraCheeseAdded'", LinearLayout.class);
        target.mDetailCustomizationLayout = Utils.castView(Utils.findRequiredView(source, R.id.details_customization_layout, "field 'mDetailCustomizationLayout'"), R.id.details_customization_layout, "field 'mDetailCustomizationLayout'", LinearLayout.class);
        target.mCustomizationTag = Utils.castView(Utils.findRequiredView(source, R.id.customization_tag, "field 'mCustomizationTag'"), R.id.customization_tag, "field 'mCustomizationTag'", TextView.class);
        target.mCustmoizationText = Utils.castView(Utils.findRequiredView(source, R.id.your_cust_tag, "field 'mCustmoizationText'"), R.id.your_cust_tag, "field 'mCustmoizationText'", TextView.class);
        target.mDropDownArrow = Utils.castView(Utils.findRequiredView(source, R.id.customize_ic_down_arrow, "field 'mDropDownArrow'"), R.id.customize_ic_down_arrow, "field 'mDropDownArrow'", ImageView.class);
    }

  /**
   * No field is cleared and no listener removed, so the target keeps its views and click handlers
   * after this call, and repeated calls behave the same.
   */
  @Override
  public void unbind() {
    // Nothing to release.
  }
}
