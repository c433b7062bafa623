/*
 * Loads and shows a horizontal row of bottom-bar items. loadWidgetData stores the RecyclerView,
 * resolves the endpoint from the cached config or a constant fallback, and enqueues a request.
 * BottomBarDataCallback then stores the response and calls bindAdapter, which builds a
 * FabItemListAdapter over the response items. The activity field must be set before loadWidgetData
 * runs, or no request is made.
 */
package com.garrinor.widgets;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.core.data.models.BaseConfigResponse;
import com.core.data.models.BaseWidgetDataResponse;
import com.core.data.models.WidgetResponseData;
import com.core.network.ApiBuilder;
import com.core.preferances.PrefUtil;
import com.core.utils.StringUtils;
import com.garrinor.Constants;
import com.garrinor.MyApplication;
import com.garrinor.R;
import com.garrinor.adapters.FabItemListAdapter;
import com.garrinor.utils.Util;

import java.util.ArrayList;
import java.util.Iterator;

import retrofit2.Call;

public class BottomBarWidget implements View.OnClickListener {
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * Set by BottomBarDataCallback. bindAdapter reads its data list and also edits that list in
     * place.
     */
    public BaseWidgetDataResponse widgetResponse;
    public FabItemListAdapter adapter;

    public AppCompatActivity activity;

    /**
     * Static so the callback can drive it. If no body was ever received, widgetResponse is null,
     * and the exception is printed after the list has been made visible but before any adapter is
     * set.
     */
    public static void bindAdapter(BottomBarWidget widget) {

        AppCompatActivity activity = widget.activity;
        if (activity != null) {
            try {
                if (!activity.isFinishing()) {
                    widget.recyclerView.setVisibility(View.VISIBLE);
                    widget.recyclerView.setHasFixedSize(true);
                    ViewCompat.setNestedScrollingEnabled(widget.recyclerView, false);
                    widget.layoutManager = new LinearLayoutManager(activity);
                    widget.layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    widget.recyclerView.setLayoutManager(widget.layoutManager);
                    // hide the first wallet entry when there is no stored amount
                    if (MyApplication.getInstance().storedAmount <= 0) {
                        // The wallet item is removed from the response list itself, so it stays
                        // gone if the same response is bound again. Example: storedAmount 0 and
                        // types [offers, wallet, wallet] leave [offers, wallet].
                        Iterator<WidgetResponseData> iterator = widget.widgetResponse.data.iterator();
                        while (iterator.hasNext()) {
                            String type = iterator.next().type;
                            if (type != null && type.equalsIgnoreCase("wallet")) {
                                iterator.remove();
                                break;
                            }
                        }
                    }
                    ArrayList<WidgetResponseData> data = widget.widgetResponse.data;
                    FabItemListAdapter fabAdapter = new FabItemListAdapter();
                    fabAdapter.activity = activity;
                    fabAdapter.items = data;
                    // The adapter keeps this options object, and the same drawable is then set as
                    // both the placeholder and the error image.
                    RequestOptions options = new RequestOptions();
                    fabAdapter.requestOptions = options;
                    options.placeholder(R.drawable.ic_placeholder_louisiana_kitchen);
                    options.error(R.drawable.ic_placeholder_louisiana_kitchen);
                    widget.adapter = fabAdapter;
                    widget.recyclerView.setAdapter(fabAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public final void loadWidgetData(RecyclerView rv) {
        // rv is recorded even when activity is null.
        recyclerView = rv;
        if (activity != null) {
            BaseConfigResponse configResponse = Util.getConfigResponse(activity);
            String url = "";
            // A configured bottomnavigation_url takes precedence, and its $storeId token is
            // replaced with the stored store_id, or with an empty string when none is saved.
            // Example: ".../$storeId/nav" with store_id 42 becomes ".../42/nav".
            if (configResponse != null && !StringUtils.isNullOrEmpty(configResponse.bottomnavigation_url)) {
                url = Util.buildImageUrl(configResponse.bottomnavigation_url);
                if (url.contains("$storeId")) {
                    url = url.replace("$storeId", PrefUtil.getString(activity, "store_id", ""));
                }
            } else {
                url = Constants.BOTTOM_NAVIGATION_URL;
            }

            // Skips the request when the resolved url is empty. An exception while building or
            // enqueuing the call is printed, and nothing is bound.
            if (!StringUtils.isNullOrEmpty(url)) {
                try {
                    Call<BaseWidgetDataResponse> call = ApiBuilder.provideHomeService(false, true).getHomeWidgetsData(Util.buildRequestHeaders(null, true), url, null);
                    call.enqueue(new BottomBarDataCallback(this, call));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Empty, so clicks routed to this listener have no effect.
     */
    @Override
    public final void onClick(View view) {

    }

}
