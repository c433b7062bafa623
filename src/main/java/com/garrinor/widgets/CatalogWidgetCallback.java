/*
 * Turns a catalog response into banner rows. Each product becomes a WidgetResponseData holding the
 * product id and the product itself, that list replaces the BannerWidget's data, and populate
 * binds it. Every other outcome removes the inflated row from its parent so that an empty shimmer
 * does not linger: onModelReceived, a null response or body, or a catalog without a products list.
 */
package com.garrinor.widgets;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.WidgetModel;
import com.core.data.models.WidgetResponseData;
import com.core.data.models.menu.Catalog;
import com.core.data.models.menu.MenuProducts;
import com.core.network.ResponseCallBack;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class CatalogWidgetCallback extends ResponseCallBack<Catalog> {
    public final BannerWidget widget;
    public final LinearLayout layout;
    public final View view;

    public CatalogWidgetCallback(BannerWidget widget, Call call, LinearLayout layout, View view) {
        super(call);
        this.widget = widget;
        this.layout = layout;
        this.view = view;
    }

    /**
     * The model path is treated as a failure and drops the row.
     */
    @Override
    public final void onModelReceived(BaseResponseModel model) {
        ViewGroup layout = this.layout;
        if (layout != null) {
            View view = this.view;
            if (view != null) {
                layout.removeView(view);
            }
        }
    }

    @Override
    public final void onSuccessResponse(Response response) {
        View view = this.view;
        ViewGroup layout = this.layout;
        if (response != null) {
            Object body = response.body();
            if (body != null) {
                Catalog catalog = (Catalog) body;
                if (catalog != null) {
                    List products = catalog.products;
                    if (products != null) {
                        BannerWidget bannerWidget = this.widget;
                        WidgetModel widgetModel = bannerWidget.widgetModel;
                        Activity activity = bannerWidget.activity;
                        ArrayList<WidgetResponseData> list = new ArrayList<>();
                        // If a product cannot be converted, the loop stops there, but the items
                        // already built are still bound. An empty products list binds an empty
                        // list, and populate then shows it with the header hidden.
                        try {
                            for (MenuProducts product : (List<MenuProducts>) products) {
                                WidgetResponseData data = new WidgetResponseData();
                                data.id = product.productId;
                                data.menuProducts = product;
                                list.add(data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        widgetModel.data = list;
                        bannerWidget.populate();
                        return;
                    }
                }
                // Reached when the catalog carries no products list.
                if (layout != null && view != null) {
                    layout.removeView(view);
                }
                return;
            }
        }
        // A null response or body also removes the row.
        if (layout != null && view != null) {
            layout.removeView(view);
        }
    }
}
