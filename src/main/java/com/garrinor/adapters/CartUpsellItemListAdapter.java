/*
 * Shows upsell products as cards in a RecyclerView and records which products have been displayed.
 * There is no constructor, so the caller assigns the public fields directly: activity, items and
 * requestOptions drive binding, and clickListener receives taps on a row's add button.
 * selectedItems and productSet collect the products whose rows were attached to the window.
 * Binding sizes each card from the screen width, loads its image with Glide, and fills in the
 * name, rounded price and veg marker. Attachment stamps the product's adapter position on it and
 * adds it to both collections once per productId.
 */
package com.garrinor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.core.data.models.BaseConfigResponse;
import com.core.data.models.cart.ServerCartItem.Product;
import com.core.utils.StringUtils;
import com.garrinor.Constants;
import com.garrinor.R;
import com.garrinor.interfaces.DebouncedOnClickListener;
import com.garrinor.interfaces.RecyclerViewItemClickListener;
import com.garrinor.utils.Util;

import java.util.ArrayList;
import java.util.HashSet;

public class CartUpsellItemListAdapter extends RecyclerView.Adapter<CartUpsellItemListAdapter.ViewHolder> {

    public ArrayList<Product> items;
    public AppCompatActivity activity;
    public RecyclerViewItemClickListener clickListener;
    public RequestOptions requestOptions;
    /**
     * Filled only by onViewAttachedToWindow. Duplicates are checked by productId against this
     * list, and productSet receives the same additions.
     */
    public ArrayList<Product> selectedItems;
    public HashSet<Product> productSet;

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivProductImage)
        ImageView ivProductImage;
        @BindView(R.id.iv_veg_nonveg)
        ImageView ivVegNonveg;
        @BindView(R.id.tv_item_name)
        TextView tvItemName;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.add_btn)
        TextView addBtn;
        @BindView(R.id.rlImageLayout)
        FrameLayout rlImageLayout;
        @BindView(R.id.rlItemLayout)
        RelativeLayout rlItemLayout;
        @BindView(R.id.productCard)
        CardView productCard;

        /**
         * Binds the views before adding the listener, because addBtn is null until
         * ButterKnife.bind runs. The click reads getAdapterPosition when it fires, so it reports
         * the row's current position. It also uses the outer adapter's clickListener, which must
         * be set by then.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            addBtn.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick() {
                    clickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // With no activity nothing is set, so a recycled row keeps whatever it showed before.
        if(activity != null) {
            // Card width is the screen width minus 24dp, divided by 1.8 and truncated. For
            // example, a 1080px screen at density 3 gives (1080 - 72) / 1.8 = 560px.
            int screenWidth = (int) ((Util.getScreenSize(activity).x - (Util.dipToPx(activity, 24))) / 1.8);
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params2.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            params2.width = screenWidth;
            holder.productCard.setLayoutParams(params2);

            RequestManager manager = Glide.with(activity);
            // These default options apply to the loads this manager starts afterwards, including
            // the one below.
            manager.setDefaultRequestOptions(requestOptions);
            // Full URLs are used as they are; bare image names are resolved against the CDN's upsell folder.
            String imageName = items.get(position).product.imageName;
            try {
                if (imageName != null && imageName.contains("http")) {
                    imageName = Util.translateViaLocalizationMap(activity, imageName);
                } else {
                    BaseConfigResponse response = Util.getConfigResponse(activity);
                    if (StringUtils.isNullOrEmpty(response.cdnbaseurl)) {
                        imageName = Util.translateViaLocalizationMap(activity, Constants.DEFAULT_CDN_URL + "upsell/" + imageName);
                    } else {
                        imageName = Util.translateViaLocalizationMap(activity, response.cdnbaseurl + "upsell/" + imageName);
                    }
                }
            } catch (Exception e) {
                // Any failure while reading the config, such as a null response, falls back to the
                // default CDN upsell folder.
                imageName = Util.translateViaLocalizationMap(activity, Constants.DEFAULT_CDN_URL + "upsell/" + imageName);
            }
            manager.load(imageName).into(holder.ivProductImage);
            holder.ivProductImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

            holder.tvItemName.setText(items.get(position).product.name);

            // The price is rounded to the nearest whole number and shown after the rupee string,
            // so 149.5 appears as 150.
            holder.tvAmount.setText(activity.getResources().getString(R.string.rupees) + Math.round(Float.valueOf(items.get(position).totalPriceAfterDiscount)));
            if (!items.get(position).product.veg) {
                holder.ivVegNonveg.setImageResource(R.drawable.ic_food_non_veg);
            } else {
                holder.ivVegNonveg.setImageResource(R.drawable.ic_food_veg);
            }

        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_cart_upsell_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        // Runs each time a row comes on screen. The linear scan by productId keeps a product from
        // being added twice however often its row scrolls back into view. The product's position
        // is still refreshed on every attachment.
        Product mProduct = items.get(holder.getAdapterPosition());
        mProduct.position = holder.getAdapterPosition();

        boolean isProductFound = false;
        for(int i=0;i<selectedItems.size();i++) {
            if (selectedItems.get(i).product.productId.equals(mProduct.product.productId)) {
                isProductFound = true;
                break;
            }
        }
        if(!isProductFound) {
            selectedItems.add(mProduct);
            productSet.add(mProduct);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
