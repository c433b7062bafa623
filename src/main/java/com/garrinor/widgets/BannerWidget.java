/*
 * Builds one home-screen banner row. addBanner inflates a layout chosen by widget type, tags it
 * and adds it to the parent, then fills the model's data from one of four sources: local
 * favourites plus previous orders, a catalog request, an external widget request, or data already
 * on the model. Each source that yields data ends in populate, which binds the header and a
 * horizontal product list and hides the shimmer placeholder. The two network sources run
 * asynchronously through CatalogWidgetCallback and ExternalWidgetDataCallback, and those remove
 * the row on failure. addBanner must run first, because populate uses the view fields it assigns.
 */
package com.garrinor.widgets;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.data.models.BaseWidgetDataResponse;
import com.core.data.models.MenuItemModel;
import com.core.data.models.WidgetModel;
import com.core.data.models.WidgetResponseData;
import com.core.data.models.menu.Catalog;
import com.core.database.FavItemORM;
import com.core.database.MenuORM;
import com.core.itemdecorations.HorizontalRecyclerViewWithLastItemMarginDecoration;
import com.core.network.ApiBuilder;
import com.core.utils.StringUtils;
import com.nordano.NordaNoDataInitializer;
import com.nordano.moengage.helper.MoEHomeEventsHelper;
import com.garrinor.R;
import com.garrinor.activity.home.HomeActivity;
import com.garrinor.activity.menu.MenuActivity;
import com.garrinor.adapters.HomeProductListingAdapter;
import com.garrinor.controllers.GenericApiController;
import com.garrinor.utils.Util;

import java.util.ArrayList;
import java.util.ListIterator;

import retrofit2.Call;

public class BannerWidget implements View.OnClickListener {

    public final Activity activity;
    /**
     * The model is changed in place: the favourites path and the callbacks replace its data list
     * before calling populate.
     */
    public final WidgetModel widgetModel;
    /**
     * These view references stay null until addBanner inflates the layout, and bannerLayout is
     * assigned only for advance_banner.
     */
    public LinearLayout bannerLayout;
    public TextView titleView;
    public TextView viewMoreView;
    public RelativeLayout infoLayout;
    public CardView shimmerCardView;
    public RecyclerView recyclerView;
    public BannerWidget(Activity activity, WidgetModel widgetModel, int i) {
        this.activity = activity;
        this.widgetModel = widgetModel;

    }


    /**
     * Runs again on every data refresh, for example once with cached data and again after a
     * network refresh. It does nothing if the activity is finishing. The whole body sits in a try,
     * so any exception, such as a view field still null, is only printed.
     */
    public final void populate() {
        WidgetModel widgetModel = this.widgetModel;
        Activity activity = this.activity;
        if (activity != null) {
            try {
                if (!activity.isFinishing()) {
                    // The header shows only when the model has both a label and non-empty data.
                    // Without a label the header stays hidden even when data exists.
                    if (!StringUtils.isNullOrEmpty(widgetModel.label)) {
                        if (widgetModel.data == null || widgetModel.data.isEmpty()) {
                            infoLayout.setVisibility(View.GONE);
                        } else {
                            infoLayout.setVisibility(View.VISIBLE);
                            titleView.setText(widgetModel.label);
                            // The view-more text comes from cta.label, and without a cta the link
                            // is hidden.
                            if (widgetModel.cta != null) {
                                viewMoreView.setVisibility(View.VISIBLE);
                                viewMoreView.setText(widgetModel.cta.label);
                            } else {
                                viewMoreView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        infoLayout.setVisibility(View.GONE);
                    }
                    // Both listeners are attached whatever the header's visibility, with the int
                    // argument 0 for the link and 1 for the title.
                    viewMoreView.setOnClickListener(new BannerClickListener(this, 0));
                    titleView.setOnClickListener(new BannerClickListener(this, 1));
                    shimmerCardView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setHasFixedSize(true);
                    // With nested scrolling off, the horizontal list does not join nested
                    // scrolling with the enclosing vertical container.
                    ViewCompat.setNestedScrollingEnabled(recyclerView, false);

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);

                    recyclerView.setLayoutManager(linearLayoutManager);
                    HomeProductListingAdapter listingAdapter = new HomeProductListingAdapter(activity, widgetModel);
                    recyclerView.setAdapter(listingAdapter);
                    recyclerView.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.margin16), 0, activity.getResources().getDimensionPixelSize(R.dimen.margin16), 0);
                    // Only the first populate adds the spacing decoration. Without this check each
                    // refresh would add another one and widen the gaps between items.
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(new HorizontalRecyclerViewWithLastItemMarginDecoration(activity.getResources().getDimensionPixelSize(R.dimen.margin12), 0));
                    }
                    // On HomeActivity the row records itself in visibleWidgets by its label, or by
                    // its type when the label is empty.
                    if (activity instanceof HomeActivity) {
                        if (!StringUtils.isNullOrEmpty(widgetModel.label)) {
                            ((HomeActivity) activity).visibleWidgets.add(widgetModel.label);
                        } else {
                            ((HomeActivity) activity).visibleWidgets.add(widgetModel.type);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Inflates and attaches the row before any data is known, so the shimmer shows while loading.
     * objectTag becomes the inflated view's tag.
     */
    public final void addBanner(LinearLayout parentView, String objectTag) {
        if (activity != null) {
            WidgetModel widgetModel = this.widgetModel;
            View inflate;
            // advance_banner uses its own layout and may override the banner's four margins from
            // appearance.margin, converted from dp to pixels. Other types use item_home_banner
            // with its inflated margins.
            if (widgetModel.type.equalsIgnoreCase("advance_banner")) {
                inflate = activity.getLayoutInflater().inflate(R.layout.item_home_advancebanner, null);
                bannerLayout = inflate.findViewById(R.id.ll_banner);
                recyclerView = inflate.findViewById(R.id.homeInnerRecycler);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setVisibility(View.GONE);
                shimmerCardView = inflate.findViewById(R.id.shimer_card_view);
                shimmerCardView.setVisibility(View.VISIBLE);
                // Any exception while reading or applying the margins is printed, and the row is
                // still added.
                try {
                    if (widgetModel.appearance != null) {
                        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) bannerLayout.getLayoutParams();
                        param.topMargin = Util.dipToPx(activity, widgetModel.appearance.margin.get("topMargin"));
                        param.bottomMargin = Util.dipToPx(activity, widgetModel.appearance.margin.get("bottomMargin"));
                        param.leftMargin = Util.dipToPx(activity, widgetModel.appearance.margin.get("leftMargin"));
                        param.rightMargin = Util.dipToPx(activity, widgetModel.appearance.margin.get("rightMargin"));
                        bannerLayout.setLayoutParams(param);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                inflate = activity.getLayoutInflater().inflate(R.layout.item_home_banner, null);
                recyclerView = inflate.findViewById(R.id.homeInnerRecycler);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setVisibility(View.GONE);
                shimmerCardView = inflate.findViewById(R.id.shimer_card_view);
                shimmerCardView.setVisibility(View.VISIBLE);
            }

            // These lookups run after the branch, so both layouts must define widgetInfoLayout,
            // lin_main, widgetTitle and txtViewMore.
            infoLayout = inflate.findViewById(R.id.widgetInfoLayout);

            LinearLayout linearLayout = inflate.findViewById(R.id.lin_main);

            titleView = inflate.findViewById(R.id.widgetTitle);
            viewMoreView = inflate.findViewById(R.id.txtViewMore);
            inflate.setTag(objectTag);
            // The row is added before its data arrives, so the later failure paths hide it or
            // remove it from the parent.
            parentView.addView(inflate);
            // favourite_local merges stored favourites with previously ordered products. Example:
            // favourites A, B and previous orders B, C give A, B, C, with B not repeated.
            if (widgetModel.type.equalsIgnoreCase("favourite_local")) {
                ArrayList<MenuItemModel> dishList = FavItemORM.getFavItemModels();
                if (!GenericApiController.previousOrderProductIds.isEmpty()) {
                    // Copies the shared previous-order ids so that removing matches below leaves
                    // GenericApiController.previousOrderProductIds unchanged.
                    ArrayList<String> listItem = new ArrayList<>(GenericApiController.previousOrderProductIds);
                    if (!dishList.isEmpty()) {

                        // add previously ordered items that are not already favourites
                        ListIterator<MenuItemModel> iterator = dishList.listIterator();
                        while (iterator.hasNext()) {
                            MenuItemModel menuItem = iterator.next();
                            if (listItem.contains(menuItem.id)) {
                                listItem.remove(menuItem.id);
                            }
                        }

                        ArrayList<MenuItemModel> previousOrderDishList = MenuORM.getMenuItemsByIds(activity, listItem);

                        if (!previousOrderDishList.isEmpty()) {
                            dishList.addAll(previousOrderDishList);
                        }

                    } else {
                        dishList = MenuORM.getMenuItemsByIds(activity, listItem);
                    }
                }

                // If both sources are empty, the row stays attached but is hidden.
                if (!dishList.isEmpty()) {
                    ArrayList<WidgetResponseData> list = Util.toWidgetData(dishList);
                    widgetModel.data = list;
                    populate();
                } else {
                    inflate.setVisibility(View.GONE);
                }
            } else if (widgetModel.type.equalsIgnoreCase("item_widget")) {
                try {
                    String url;
                    if (widgetModel.links.get(0).href.contains("widgetcontent")) {
                        url = Util.buildImageUrlWithPath(widgetModel.links.get(0).href);
                    } else {
                        url = Util.buildImageUrl(widgetModel.links.get(0).href);
                    }
                    Call<Catalog> call = ApiBuilder.provideHomeService(false, false).getMenuItemWidgetsData(Util.buildRequestHeaders(null, false), url);
                    call.enqueue(new CatalogWidgetCallback(this, call, parentView, inflate));
                } catch (Exception e) {
                    e.printStackTrace();
                    parentView.removeView(inflate);
                }
            } else if (widgetModel.dataSrc.equalsIgnoreCase("EXTERNAL")) {
                try {
                    String url;
                    if (widgetModel.links != null && !widgetModel.links.isEmpty() && widgetModel.links.get(0).href.contains("widgetcontent")) {
                        url = Util.buildImageUrlWithPath(widgetModel.links.get(0).href);
                    } else {
                        url = Util.buildImageUrl(widgetModel.links.get(0).href);
                    }
                    Call<BaseWidgetDataResponse> call = ApiBuilder.provideHomeService(true, true).getHomeWidgetsData(Util.buildRequestHeaders(null, true), url, "force_cache_response");
                    call.enqueue(new ExternalWidgetDataCallback(this, call, url, parentView, inflate));
                } catch (Exception e) {
                    e.printStackTrace();
                    parentView.removeView(inflate);
                }

            } else {
                // Widgets of any other source already carry their data, so they are bound straight
                // away.
                populate();
            }
        }
    }

    /**
     * Reacts only to views with the ids frame_layout1 through frame_layout5 and reads the tapped
     * view's tag as the categoryId for MenuActivity. A failure in click tracking is printed and
     * does not stop navigation, and the source is set to Home Screen before the activity starts.
     */
    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        switch (view.getId()) {
            case R.id.frame_layout1:
            case R.id.frame_layout2:
            case R.id.frame_layout3:
            case R.id.frame_layout4:
            case R.id.frame_layout5:
                String slug = (String) view.getTag();
                try {
                    MoEHomeEventsHelper.trackWidgetClicked(activity, widgetModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                NordaNoDataInitializer.setSource("Home Screen");
                activity.startActivity(new Intent(activity, MenuActivity.class).putExtra("categoryId", (String) view.getTag()));
                break;
        }
    }
}
