/*
 * Builds a home-screen block that shows a titled grid of menu categories, inflating its layout
 * into a given container and then filling it. addToLayout attaches the view first, then either
 * fills it straight from the model or, when the model's data source is "EXTERNAL", fetches the
 * item list from the first link and fills it in the callback. If that first answer came from
 * cache, a second request follows, and its body replaces the data and refills the grid unless the
 * server answered 304. populate reads the view fields that addToLayout sets, so it must run after
 * it; the view is removed again when links are missing or a request fails.
 */
package com.garrinor.widgets;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.BaseWidgetDataResponse;
import com.core.data.models.Link;
import com.core.data.models.WidgetModel;
import com.core.itemdecorations.GridRecyclerViewItemDecoration;
import com.core.network.ApiBuilder;
import com.core.network.ResponseCallBack;
import com.core.utils.StringUtils;
import com.garrinor.R;
import com.garrinor.activity.home.HomeActivity;
import com.garrinor.adapters.MenuCategoryViewAdapter;
import com.garrinor.utils.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class MenuCategoryWidget {
    public final Activity activity;
    public final WidgetModel model;
    /**
     * These view references are found in addToLayout and stay null until it runs; populate depends
     * on all four.
     */
    public TextView title;
    public TextView viewMore;
    public RelativeLayout infoLayout;
    public RecyclerView menuList;

    public MenuCategoryWidget(Activity activity, WidgetModel model) {
        this.activity = activity;
        this.model = model;
    }

    public final void addToLayout(LinearLayout homeContainer) {
        if (activity == null) return;
        // Inflated with a null parent and attached explicitly below, so the container decides
        // where the block sits.
        View view = activity.getLayoutInflater().inflate(R.layout.widget_item_menu_new_categories, null);

        infoLayout = view.findViewById(R.id.widgetInfoLayout);
        title = view.findViewById(R.id.widgetTitle);
        viewMore = view.findViewById(R.id.txtViewMore);
        menuList = view.findViewById(R.id.rv_menu_list);
        view.setTag("menu");
        // The view is attached before any data arrives, so each failure path below has to take it
        // back out of the container.
        homeContainer.addView(view);

        WidgetModel data = model;
        // dataSrc must be non-null here; any value other than "EXTERNAL" (compared ignoring case)
        // fills the grid from the model's existing data with no request.
        if (data.dataSrc.equalsIgnoreCase("EXTERNAL")) {
            try {
                Call<BaseWidgetDataResponse> getContent;
                String url;
                ArrayList<Link> dataLinks = data.links;
                // With no link there is nothing to fetch, so the empty block is removed rather
                // than left on screen.
                if (dataLinks == null || dataLinks.isEmpty()) {
                    homeContainer.removeView(view);
                    return;
                }
                // Only the first link is used: an href containing "widgetcontent" goes through
                // buildImageUrlWithPath, any other through buildImageUrl.
                if (dataLinks != null && !dataLinks.isEmpty() && data.links.get(0).href.contains("widgetcontent")) {
                    url = Util.buildImageUrlWithPath(data.links.get(0).href);
                } else {
                    url = Util.buildImageUrl(data.links.get(0).href);
                }
                // This first request passes "force_cache_response" as its last argument; the
                // follow-up request below uses the same url and headers but passes null there.
                getContent = ApiBuilder.provideHomeService(true, true).getHomeWidgetsData(Util.buildRequestHeaders(null, true)
                        , url, "force_cache_response");

                getContent.enqueue(new ResponseCallBack<BaseWidgetDataResponse>(getContent) {
                    @Override
                    public void onSuccessResponse(Response response) {
                        if (response != null && response.body() != null) {
                            BaseWidgetDataResponse responseData = (BaseWidgetDataResponse) response.body();
                            // The fetched list is written into the shared model, because populate
                            // reads this.model rather than taking the list as an argument.
                            model.data = responseData.data;
                            populate();
                            if (response.raw().cacheResponse() != null) {
                                /*Now that we have populated the widget from cache, send a network call to compare the response*/
                                Call<BaseWidgetDataResponse> networkCall = ApiBuilder.provideHomeService(true, true).
                                        getHomeWidgetsData(Util.buildRequestHeaders(null, true),
                                                url, null);

                                networkCall.enqueue(new ResponseCallBack<BaseWidgetDataResponse>(networkCall) {
                                    @Override
                                    public void onSuccessResponse(Response response) {
                                        if (response != null) {
                                            // Only a real network response with a code other than
                                            // 304 refills the grid; a 304 means the cached copy
                                            // shown first is still current, so the view is left as
                                            // it is.
                                            if (response.raw().networkResponse() != null
                                                    && response.raw().networkResponse().code() != 304) {
                                                BaseWidgetDataResponse responseData = (BaseWidgetDataResponse) response.body();
                                                model.data = responseData.data;
                                                populate();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onModelReceived(BaseResponseModel responseModel) {

                                    }
                                });
                            }
                        } else {
                            // A response with no body removes the widget instead of showing an
                            // empty grid.
                            if (homeContainer != null && view != null) {
                                homeContainer.removeView(view);
                            }
                        }
                    }

                    @Override
                    public void onModelReceived(BaseResponseModel responseModel) {
                        // When the callback reports through onModelReceived instead of a success,
                        // the block is dropped from the container.
                        if (homeContainer != null && view != null) {
                            homeContainer.removeView(view);
                        }
                    }
                });
            } catch (Exception e) {
                // An exception while building the request is printed and the view stays attached
                // without data.
                e.printStackTrace();
            }
        } else {
            populate();
        }
    }

    /**
     * May run twice for one widget, once from cache and once after the refresh; each call builds a
     * new adapter and layout manager over model.data.
     */
    public final void populate() {
        if (activity == null) return;
        try {
            // A response can arrive after the screen is closing, so nothing is updated then.
            if (activity.isFinishing()) {
                return;
            }
            WidgetModel model = this.model;
            // An empty label hides the whole header row, including view-more; a label with no cta
            // hides only view-more.
            if (!StringUtils.isEmpty(model.label)) {
                infoLayout.setVisibility(View.VISIBLE);
                title.setText(model.label);
                if (model.cta != null) {
                    viewMore.setVisibility(View.VISIBLE);
                    viewMore.setText(model.cta.label);

                } else {
                    viewMore.setVisibility(View.GONE);
                }

            } else {
                infoLayout.setVisibility(View.GONE);
            }
            viewMore.setOnClickListener(new MenuCategoryClickListener(this, 0));
            title.setOnClickListener(new MenuCategoryClickListener(this, 1));

            MenuCategoryViewAdapter menuCategoryViewAdapter = new MenuCategoryViewAdapter();
            menuCategoryViewAdapter.widgetModel = model;
            menuCategoryViewAdapter.items = model.data;
            menuCategoryViewAdapter.context = activity;
            // Items are laid out four per row.
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
            menuList.setLayoutManager(layoutManager);
            menuList.setAdapter(menuCategoryViewAdapter);
            // Without this check, a second populate call would add another decoration and double
            // the gaps between cells.
            if (menuList.getItemDecorationCount() == 0) {
                menuList.addItemDecoration(new GridRecyclerViewItemDecoration(activity.getResources().getDimensionPixelSize(R.dimen.margin12), activity.getResources().getDimensionPixelSize(R.dimen.margin12)));
            }
            // Records the label as shown on the home screen; a second populate call adds the same
            // label again.
            if (activity instanceof HomeActivity) {
                ((HomeActivity) activity).visibleWidgets.add(model.label);
            }

        } catch (Exception e) {
            // Any exception here, such as null view fields when populate runs before addToLayout,
            // is printed and swallowed.
            e.printStackTrace();
        }
    }
}
