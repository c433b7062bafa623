/*
 * Builds a home-screen text widget. inflateWidget picks a layout by widget type, applies optional
 * margins from the model's appearance, and adds the view to the parent layout right away. It then
 * requests the widget's content asynchronously. TextWidgetDataCallback later fills the view from
 * the response or removes it again. The view fields are set only by inflateWidget and are read by
 * the callback and both click listeners, so inflateWidget must run before any of them.
 */
package com.garrinor.widgets;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.core.data.models.BaseWidgetDataResponse;
import com.core.data.models.WidgetModel;
import com.core.network.ApiBuilder;
import com.garrinor.R;
import com.garrinor.utils.Util;

import retrofit2.Call;

public class TextWidget {

    public final WidgetModel widgetModel;
    public final Activity activity;

    /**
     * Null until inflateWidget assigns them; the data callback and click listeners depend on these
     * references.
     */
    public RecyclerView innerRecycler;
    public RelativeLayout infoLayout;
    public TextView titleView,viewMoreText;
    public LinearLayout bannerLayout;

    public TextWidget(Activity activity, WidgetModel widgetModel) {
        this.activity = activity;
        this.widgetModel = widgetModel;
    }

    /**
     * Does nothing when activity is null. The type is matched ignoring case, and only the three
     * listed types produce a view for the steps that follow.
     */
    public final void inflateWidget(LinearLayout layout, String tag) {
        View view = null;
        if (activity != null) {
            if (widgetModel.type.equalsIgnoreCase("info_curved")) {
                // "info_curved" and "faq_widget" share this layout; only "info_plain" uses the
                // plain layout.
                view = activity.getLayoutInflater().inflate(R.layout.item_home_text_widget, null);
                innerRecycler = view.findViewById(R.id.homeInnerRecycler);
                innerRecycler.setNestedScrollingEnabled(false);
                bannerLayout = view.findViewById(R.id.ll_banner);
                // Kept hidden until the data callback attaches an adapter and shows it.
                innerRecycler.setVisibility(View.GONE);
            } else if (widgetModel.type.equalsIgnoreCase("info_plain")) {
                view = activity.getLayoutInflater().inflate(R.layout.item_home_text_plain_widget, null);
                bannerLayout = view.findViewById(R.id.ll_banner);
                innerRecycler = view.findViewById(R.id.homeInnerRecycler);
                innerRecycler.setNestedScrollingEnabled(false);
                innerRecycler.setVisibility(View.GONE);
            } else if (widgetModel.type.equalsIgnoreCase("faq_widget")) {
                view = activity.getLayoutInflater().inflate(R.layout.item_home_text_widget, null);
                bannerLayout = view.findViewById(R.id.ll_banner);
                innerRecycler = view.findViewById(R.id.homeInnerRecycler);
                innerRecycler.setNestedScrollingEnabled(false);
                innerRecycler.setVisibility(View.GONE);
            }

            // Margins come from the appearance margin map under four fixed keys and pass through
            // Util.dipToPx. A missing key, a null map or non-LinearLayout params throws, which is
            // caught here, so the XML margins stay in effect.
            try {
                if (widgetModel.appearance != null) {
                    LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) bannerLayout.getLayoutParams();
                    bannerParams.topMargin = Util.dipToPx(activity, widgetModel.appearance.margin.get("topMargin"));
                    bannerParams.leftMargin = Util.dipToPx(activity, widgetModel.appearance.margin.get("leftMargin"));
                    bannerParams.rightMargin = Util.dipToPx(activity, widgetModel.appearance.margin.get("rightMargin"));
                    bannerParams.bottomMargin = Util.dipToPx(activity, widgetModel.appearance.margin.get("bottomMargin"));
                    bannerLayout.setLayoutParams(bannerParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            infoLayout = view.findViewById(R.id.widgetInfoLayout);
            titleView = view.findViewById(R.id.widgetTitle);
            viewMoreText = view.findViewById(R.id.txtViewMore);

            // The view joins the parent before any data arrives; the callback removes it if the
            // request yields no usable body.
            view.setTag(tag);
            layout.addView(view);

            try {
                String apiPath;
                // Only the first link is used. An href containing "widgetcontent" goes through
                // buildImageUrlWithPath, and any other href goes through buildImageUrl. A missing
                // or empty link list throws here, so no request is made and the widget stays with
                // its list hidden.
                if (widgetModel.links.get(0).href.contains("widgetcontent")) {
                    apiPath = Util.buildImageUrlWithPath(widgetModel.links.get(0).href);
                } else {
                    apiPath = Util.buildImageUrl(widgetModel.links.get(0).href);
                }
                Call<BaseWidgetDataResponse> apiCall = ApiBuilder.provideHomeService(false, true).getHomeWidgetsData(Util.buildRequestHeaders(null, true), apiPath, null);
                // The callback receives the parent and view so it can remove this widget on
                // failure.
                apiCall.enqueue(new TextWidgetDataCallback(this, apiCall, layout, view));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
