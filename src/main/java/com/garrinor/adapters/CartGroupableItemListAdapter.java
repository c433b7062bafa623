/*
 * Shows the products of a cart group in a RecyclerView, one row per entry of items, each of which
 * must be a ServerCartItem.Product. onCreateViewHolder inflates a row and the ViewHolder binds its
 * views. onBindViewHolder then fills in prices, image, name, size and crust, the veg mark and
 * topping summaries, and decides which parts are visible. User actions do not change the cart
 * here: the ViewHolder reports them to listener as a position plus a code (1 minus, 2 plus, 3
 * extra cheese checked). items, context and listener are public fields set by the caller.
 */
package com.garrinor.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.core.data.models.cart.ServerCartItem;
import com.core.utils.StringUtils;
import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomTextView;
import com.garrinor.interfaces.RecyclerViewSubItemClickListener;
import com.garrinor.utils.Util;

import java.util.ArrayList;

public class CartGroupableItemListAdapter extends RecyclerView.Adapter<CartGroupableItemListAdapter.ViewHolder> {

    /**
     * Raw list read by position. Every element is cast to ServerCartItem.Product on bind and on
     * click, so any other type throws ClassCastException.
     */
    public ArrayList items;
    /**
     * Used for inflation, resources, Glide and translation. When it is null, binding returns
     * before touching the row and clicks are ignored.
     */
    public Context context;
    /**
     * Receives (position, code) for quantity and extra-cheese actions. It is called without a null
     * check, so it must be set whenever context is.
     */
    public RecyclerViewSubItemClickListener listener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. parent is still passed
        // so the row's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.row_cart_groupable_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final ViewHolder viewHolder = holder;
        ServerCartItem.Product product = (ServerCartItem.Product) items.get(position);
        // Returning here leaves the row exactly as it was last bound.
        if (context == null) {
            return;
        }

        // Placeholder and error use the same drawable, so the row shows it both while loading and
        // when the load fails.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.ic_placeholder_louisiana_kitchen);
        requestOptions.error(R.drawable.ic_placeholder_louisiana_kitchen);


        // enabled decides whether the price views may show; a disabled product also loses the
        // extra-cheese row.
        if (product.enabled) {
            viewHolder.tvEdvAmount.setVisibility(View.VISIBLE);
            viewHolder.tvEdvOldAmount.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvEdvAmount.setVisibility(View.GONE);
            viewHolder.tvEdvOldAmount.setVisibility(View.GONE);
            viewHolder.llExtraCheese.setVisibility(View.GONE);
        }
        // Every product uses the quantity-and-amount block with the edv ids; the normal block is
        // always hidden.
        viewHolder.rlEdvQtyAmount.setVisibility(View.VISIBLE);
        viewHolder.rlNormalQtyAmount.setVisibility(View.GONE);

        // Prices are compared as strings. After "199" and before "249" show the rupees text with
        // 199 plus a struck-through 249; "249" and "249" hide the old price; "249" and "249.0"
        // count as different. Only the old price's visibility is reset here; the current price
        // keeps what the enabled check chose.
        if (!StringUtils.isEmpty(product.totalPriceAfterDiscount) && !StringUtils.isEmpty(product.totalPriceBeforeDiscount)) {
            viewHolder.tvEdvAmount.setText(context.getResources().getString(R.string.rupees) + " " + product.totalPriceAfterDiscount);
            if (product.totalPriceAfterDiscount.equals(product.totalPriceBeforeDiscount)) {
                viewHolder.tvEdvOldAmount.setVisibility(View.GONE);
            } else {
                viewHolder.tvEdvOldAmount.setVisibility(View.VISIBLE);
                viewHolder.tvEdvOldAmount.setText(context.getResources().getString(R.string.rupees) + " " + product.totalPriceBeforeDiscount);
                // The strike-through flag is ORed in and never removed. The old price only becomes
                // visible on this path, so it always carries the flag when shown.
                viewHolder.tvEdvOldAmount.setPaintFlags(viewHolder.tvEdvOldAmount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            viewHolder.tvEdvAmount.setVisibility(View.GONE);
            viewHolder.tvEdvOldAmount.setVisibility(View.GONE);
        }
        // Glide loads the cart image URL built from imageName, using the placeholder and error
        // options above.
        if (!StringUtils.isEmpty(product.product.imageName)) {
            RequestManager requestManager = Glide.with(context);
            requestManager.setDefaultRequestOptions(requestOptions);
            requestManager.load(Util.getCartImageUrl(context, product.product.imageName)).into(viewHolder.ivItem);
        } else {
            // clear cancels any load still pending for this recycled ImageView, so an earlier
            // item's image cannot arrive after the placeholder is set.
            Glide.with(context).clear(viewHolder.ivItem);
            viewHolder.ivItem.setImageResource(R.drawable.ic_placeholder_louisiana_kitchen);
        }

        viewHolder.tvItemName.setText(product.product.name);
        viewHolder.tvItemDesc.setText(product.product.description);

        // Size and crust show only when both exist, joined by two spaces, a bar and two spaces,
        // e.g. "Medium  |  Thin" after translation. The empty string adds nothing.
        if (product.size != null && product.crust != null) {
            viewHolder.tvItemSize.setVisibility(View.VISIBLE);
            viewHolder.tvItemSize.setText(Util.translate(context, product.size.name) + "" + "  |  " + Util.translate(context, product.crust.name));
        } else
            viewHolder.tvItemSize.setVisibility(View.GONE);

        if (product.nonVeg) {
            viewHolder.ivVegNonveg.setImageResource(R.drawable.ic_food_non_veg);
        } else {
            viewHolder.ivVegNonveg.setImageResource(R.drawable.ic_food_veg);
        }
        // A non-empty list among removed, replaced or added toppings switches the header to the
        // customize text and shows the customization block.
        if ((product.remTopngs != null && product.remTopngs.size() > 0) || (product.repTopngs != null && product.repTopngs.size() > 0)
                || (product.addTopngs != null && product.addTopngs.size() > 0)) {
            viewHolder.mCustomizationTag.setText(context.getResources().getString(R.string.detail_and_customize));
            viewHolder.mCustmoizationText.setVisibility(View.VISIBLE);
            viewHolder.llCustomization.setVisibility(View.VISIBLE);
            if (product.addTopngs != null && product.addTopngs.size() > 0) {
                String addedToppingsToDisplay = themeListText(product.addTopngs);
                viewHolder.tvAddedToppings.setText(addedToppingsToDisplay);
                viewHolder.llAdd.setVisibility(View.VISIBLE);
            } else
                viewHolder.llAdd.setVisibility(View.GONE);

            // The replace line needs both remTopngs and repTopngs to be non-empty.
            if (product.remTopngs != null && product.remTopngs.size() > 0 && product.repTopngs != null && product.repTopngs.size() > 0) {
                String replacedToppings = "";
                String removedToppings = "";
                // Only the last entry of each list is shown
                for (ServerCartItem.Items repToppings : product.repTopngs) {
                    removedToppings = repToppings.name;
                }
                for (ServerCartItem.Items remToppings : product.remTopngs) {
                    replacedToppings = remToppings.name;
                }
                // The first format argument is the last name in remTopngs and the second is the
                // last name in repTopngs, each translated. With remTopngs [Onion] and repTopngs
                // [Corn], the format receives Onion then Corn.
                viewHolder.tvReplacedToppings.setFormattedText(context.getString(R.string.text_replaced_with_toopings), new String[]{Util.translate(context, replacedToppings), Util.translate(context, removedToppings)});
                viewHolder.llReplaced.setVisibility(View.VISIBLE);
            } else
                viewHolder.llReplaced.setVisibility(View.GONE);
        } else {
            // With no toppings changed, the header reads product detail; llCustomization's
            // visibility is not set on this path.
            viewHolder.mCustomizationTag.setText(context.getResources().getString(R.string.product_detail));
            viewHolder.mCustmoizationText.setVisibility(View.GONE);
            viewHolder.llAdd.setVisibility(View.GONE);
            viewHolder.llReplaced.setVisibility(View.GONE);
        }


        // A new listener is set on every bind so it refers to this holder. The open or closed
        // state lives only in the layout's visibility and is not reset by bind. The arrow is
        // turned 180 degrees while the layout is open.
        viewHolder.customizeHeaderLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (viewHolder.mDetailCustomizationLayout.getVisibility() == View.VISIBLE) {
                    viewHolder.mDetailCustomizationLayout.setVisibility(View.GONE);
                    viewHolder.mDropDownArrow.setRotation(0);
                } else {
                    viewHolder.mDetailCustomizationLayout.setVisibility(View.VISIBLE);
                    viewHolder.mDropDownArrow.setRotation(180);
                }

            }
        });


    }


    @Override
    public int getItemCount() {
        // Throws if items was never set; an empty list gives zero rows.
        return items.size();
    }

    /**
     * Non-static inner class, so the holder can read the adapter's items, context and listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item)
        ImageView ivItem;
        @BindView(R.id.cv_iv_image)
        CardView cvIvImage;
        @BindView(R.id.rl_item_image)
        RelativeLayout rlItemImage;
        @BindView(R.id.iv_veg_nonveg)
        ImageView ivVegNonveg;
        @BindView(R.id.tv_item_name)
        TextView tvItemName;
        @BindView(R.id.tv_item_desc)
        TextView tvItemDesc;
        @BindView(R.id.tv_item_size)
        TextView tvItemSize;
        @BindView(R.id.minus_qty_btn)
        ImageView minusQtyBtn;
        @BindView(R.id.txt_qty)
        TextView txtQty;
        @BindView(R.id.plus_qty_btn)
        ImageView plusQtyBtn;
        @BindView(R.id.layout_qty)
        LinearLayout layoutQty;
        @BindView(R.id.tv_old_amount)
        TextView tvOldAmount;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.rl_normal_qty_amount)
        RelativeLayout rlNormalQtyAmount;
        @BindView(R.id.tv_edv_quantity)
        TextView tvEdvQuantity;
        @BindView(R.id.tv_edv_old_amount)
        TextView tvEdvOldAmount;
        @BindView(R.id.tv_edv_amount)
        TextView tvEdvAmount;
        @BindView(R.id.rl_edv_qty_amount)
        RelativeLayout rlEdvQtyAmount;
        @BindView(R.id.rl_item_detail)
        RelativeLayout rlItemDetail;
        @BindView(R.id.tv_added_toppings)
        TextView tvAddedToppings;
        @BindView(R.id.ll_add)
        LinearLayout llAdd;
        @BindView(R.id.tv_replaced_toppings)
        CustomTextView tvReplacedToppings;
        @BindView(R.id.ll_replaced)
        LinearLayout llReplaced;
        @BindView(R.id.ll_customization)
        LinearLayout llCustomization;
        @BindView(R.id.tv_normal_quantity)
        TextView tvNormalQuantity;
        @BindView(R.id.rl_customisation)
        RelativeLayout rlCustomisation;
        @BindView(R.id.ll_extra_cheese)
        LinearLayout llExtraCheese;
        @BindView(R.id.cb_extra_cheese)
        CheckBox cbExtraCheese;
        @BindView(R.id.customize_header_view)
        RelativeLayout customizeHeaderLL;
        @BindView(R.id.ll_extra_cheese_added)
        LinearLayout llExtraCheeseAdded;
        @BindView(R.id.details_customization_layout)
        LinearLayout mDetailCustomizationLayout;
        @BindView(R.id.customization_tag)
        TextView mCustomizationTag;
        @BindView(R.id.your_cust_tag)
        TextView mCustmoizationText;
        @BindView(R.id.customize_ic_down_arrow)
        ImageView mDropDownArrow;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Only a change to checked reports code 3, and unchecking sends nothing. The position
            // passed is whatever getAdapterPosition returns at that moment.
            cbExtraCheese.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        // 3: extra cheese selected
                        if (context != null)
                        listener.onSubItemClick(getAdapterPosition(), 3);
                    }

                }
            });


        }

        /**
         * Reached through the binding's debounced listeners for the two quantity buttons.
         */
        @OnClick({R.id.minus_qty_btn, R.id.plus_qty_btn})
        public void onViewClicked(View view) {
            if (context == null) {
                return;
            }
            // NO_POSITION means the holder is no longer tied to an item, for example while it is
            // being removed, and items cannot be indexed with it.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            ServerCartItem.Product product = (ServerCartItem.Product) items.get(getAdapterPosition());
            // Disabled products ignore both quantity buttons.
            if (!product.enabled) {
                return;
            }
            // 1: decrease quantity, 2: increase quantity
            switch (view.getId()) {
                case R.id.minus_qty_btn:
                    listener.onSubItemClick(getAdapterPosition(), 1);
                    break;
                case R.id.plus_qty_btn:
                    listener.onSubItemClick(getAdapterPosition(), 2);
                    break;
            }
        }
    }

    /**
     * Translates each topping name and joins the results with a comma and a space: [Onion, Olive]
     * gives "Onion, Olive". Null or empty input joins an empty list and returns an empty string.
     */
    private String themeListText(ArrayList<ServerCartItem.Items> addedToppingsList) {
        ArrayList<String> addToppings = new ArrayList<>();
        if (addedToppingsList == null || addedToppingsList.size() <= 0) {
            return TextUtils.join(", ", addToppings);
        }
        for (ServerCartItem.Items addedToppings : addedToppingsList) {
            addToppings.add(Util.translate(context, addedToppings.name));
        }
        return TextUtils.join(", ", addToppings);
    }
}
