/*
 * Handles taps for two kinds of list rows, with an int type chosen at construction deciding how
 * the opaque data and adapter fields are cast. For a cart calculation row it checks the tapped
 * calculation and may open a popup listing its child calculations. For a home product tile it may
 * open the menu screen for that product, then sends a click analytics event. The constructor used
 * and the type it sets must match the casts in onClick, or a ClassCastException is thrown at tap
 * time.
 */
package com.garrinor.adapters;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.core.data.models.cart.ServerCartItem;
import com.core.data.models.menu.MenuProducts;
import com.nordano.NordaNoDataInitializer;
import com.garrinor.activity.menu.MenuActivity;
import com.garrinor.utils.DialogUtil;

import java.util.ArrayList;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Holds a CartCalculationAdapter.ViewHolder for types 0 to 2, or a MenuProducts for the home
     * tile constructor.
     */
    public final Object data;
    public final int position;
    public final RecyclerView.Adapter adapter;
    public final int type;

    /**
     * The caller supplies the type, and it must be 0, 1 or 2 for the cart branches to be taken.
     * Any other value falls into the default branch, which casts to the home adapter and fails
     * there.
     */
    public ItemClickListener(CartCalculationAdapter cartCalculationAdapter, int position, CartCalculationAdapter.ViewHolder data, int type) {
        this.type = type;
        this.adapter = cartCalculationAdapter;
        this.position = position;
        this.data = data;
    }

    /**
     * Always sets type 3, which no case matches, so these taps go to the default branch.
     */
    public ItemClickListener(HomeProductListingAdapter homeProductListingAdapter, MenuProducts data, int position) {
        this.type=3;
        this.adapter = homeProductListingAdapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Types 0-2 are cart calculation rows; any other type is a home product tile
        switch (type){
        case 0:

            final CartCalculationAdapter calculationAdapter = (CartCalculationAdapter) adapter;
            CartCalculationAdapter.ViewHolder viewHolder = (CartCalculationAdapter.ViewHolder) data;
            ArrayList arrayList = calculationAdapter.cartCalculationsList;

            // A popup is shown only if the entry at position is flagged as having children, its
            // child list is non-null and non-empty, and the adapter is not hiding children.
            // Otherwise the tap does nothing. The entry is read from the adapter's live list at
            // tap time, so position must still be in range.
            if (((ServerCartItem.CartCalculation) arrayList.get(position)).hasChild &&
                    ((ServerCartItem.CartCalculation) arrayList.get(position)).childList != null
                    && ((ServerCartItem.CartCalculation) arrayList.get(position)).childList.size() > 0
                        && !calculationAdapter.hideChildren) {

                // Anchors the popup to the row's triangle icon and titles it with the
                // calculation's label.
                DialogUtil.showCalculationPopup(
                            calculationAdapter.context,
                            ((ServerCartItem.CartCalculation) arrayList.get(position)).childList,
                            viewHolder.ivTriangle,
                            ((ServerCartItem.CartCalculation) arrayList.get(position)).label);
            }
            return;

        // Same check and popup as type 0, against the same adapter list.
        case 1:
            final CartCalculationAdapter calculationAdapter1 = (CartCalculationAdapter) adapter;
            CartCalculationAdapter.ViewHolder viewHolder1 = (CartCalculationAdapter.ViewHolder) data;
            ArrayList arrayList1 = calculationAdapter1.cartCalculationsList;

            if (((ServerCartItem.CartCalculation) arrayList1.get(position)).hasChild &&
                    ((ServerCartItem.CartCalculation) arrayList1.get(position)).childList != null
                            && ((ServerCartItem.CartCalculation) arrayList1.get(position)).childList.size() > 0
                            && !calculationAdapter1.hideChildren) {

                DialogUtil.showCalculationPopup(
                        calculationAdapter1.context,
                        ((ServerCartItem.CartCalculation) arrayList1.get(position)).childList,
                        viewHolder1.ivTriangle,
                        ((ServerCartItem.CartCalculation) arrayList1.get(position)).label);
            }
            return;


        // Same check and popup as types 0 and 1.
        case 2:

            final CartCalculationAdapter calculationAdapter2 = (CartCalculationAdapter) adapter;
            CartCalculationAdapter.ViewHolder viewHolder2 = (CartCalculationAdapter.ViewHolder) data;
            ArrayList itemArray = calculationAdapter2.cartCalculationsList;

            if (((ServerCartItem.CartCalculation) itemArray.get(position)).hasChild &&
                    ((ServerCartItem.CartCalculation) itemArray.get(position)).childList != null
                    && ((ServerCartItem.CartCalculation) itemArray.get(position)).childList.size() > 0
                        && !calculationAdapter2.hideChildren) {

                DialogUtil.showCalculationPopup(
                            calculationAdapter2.context,
                            ((ServerCartItem.CartCalculation) itemArray.get(position)).childList,
                            viewHolder2.ivTriangle,
                            ((ServerCartItem.CartCalculation) itemArray.get(position)).label);
            }
            return;
        default:

                final HomeProductListingAdapter homeAdapter = (HomeProductListingAdapter) adapter;
                final MenuProducts menuProducts = (MenuProducts) data;

                // Navigation needs a widget with a CTA that has at least one link. Only the first
                // link's href is passed on, as categoryId, together with the tapped product's id.
                if (homeAdapter.widget!=null && homeAdapter.widget.cta!=null && homeAdapter.widget.cta.links!=null
                        && !homeAdapter.widget.cta.links.isEmpty()) {
                    Intent intent = new Intent(homeAdapter.activity, MenuActivity.class);
                    intent.putExtra("categoryId", homeAdapter.widget.cta.links.get(0).href);
                    intent.putExtra("productId",menuProducts.productId);
                    homeAdapter.activity.startActivity(intent);
                }


                // Analytics runs after any navigation and even when no CTA link exists. Exceptions
                // are swallowed, so a tracking error cannot undo or block the tap.
                try {


                    // Position is zero-based, so the first tile is reported as "1".
                    homeAdapter.trackItemClick(String.valueOf(position+1),menuProducts.name);

                    NordaNoDataInitializer.setSource("Home Screen");
                } catch (Exception e) {
                    // analytics failures must not affect navigation
                }
                return;

    }
    }
}
