/*
 * Receives the asynchronous content response for a TextWidget and either populates or removes the
 * widget's view. onModelReceived only removes the view from its parent. onSuccessResponse removes
 * it when there is no body. Otherwise it stores the data on the shared widget model, fills the
 * header and view-more text, attaches click listeners, and shows the inner list with an FAQ
 * adapter or an info-list adapter chosen by widget type. It relies on the view fields that
 * TextWidget.inflateWidget set earlier.
 */
package com.garrinor.widgets;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.BaseWidgetDataResponse;
import com.core.data.models.Faq;
import com.core.data.models.WidgetModel;
import com.core.network.ResponseCallBack;
import com.core.utils.StringUtils;
import com.garrinor.MyApplication;
import com.garrinor.activity.home.HomeActivity;
import com.garrinor.adapters.FaqAdapter;
import com.garrinor.adapters.HowItWorksAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

class TextWidgetDataCallback extends ResponseCallBack<BaseWidgetDataResponse> {
    public final TextWidget textWidget;
    public final LinearLayout parentLayout;
    public final View widgetView;

    public TextWidgetDataCallback(TextWidget textWidget, Call call, LinearLayout linearLayout, View view) {
        super(call);
        this.textWidget = textWidget;
        this.parentLayout = linearLayout;
        this.widgetView = view;
    }

    @Override // com.core.network.ResponseCallBack
    public final void onModelReceived(BaseResponseModel baseResponseModel) {
        LinearLayout linearLayout = this.parentLayout;
        View view;
        // Removal needs both parent and view; if either is null, nothing happens.
        if (linearLayout == null || (view = this.widgetView) == null) {
            return;
        }
        linearLayout.removeView(view);
    }

    @Override // com.core.network.ResponseCallBack
    public final void onSuccessResponse(Response response) {
        BaseWidgetDataResponse baseWidgetDataResponse;
        View view;
        // A null response or a null body is treated like a failure, and the widget is removed.
        if (response == null || (baseWidgetDataResponse = (BaseWidgetDataResponse) response.body()) == null) {
            LinearLayout linearLayout = this.parentLayout;
            if (linearLayout == null || (view = this.widgetView) == null) {
                return;
            }
            linearLayout.removeView(view);
            return;
        }
        TextWidget textWidget = this.textWidget;
        WidgetModel widgetModel = textWidget.widgetModel;
        // The data is written to the shared model before the activity checks, so it is stored even
        // when the UI is not updated.
        widgetModel.data = baseWidgetDataResponse.data;
        Activity activity = textWidget.activity;
        if (activity != null) {
            try {
                // A finishing activity skips all view work, and the widget stays as it was
                // inflated.
                if (activity.isFinishing()) {
                    return;
                }
                // With a label, the header is shown and the label is recorded in visibleWidgets.
                // With an empty label, the header is hidden and the type is recorded instead; for
                // example, an empty label on "info_plain" records "info_plain".
                if (!StringUtils.isEmpty(widgetModel.label)) {
                    textWidget.infoLayout.setVisibility(View.VISIBLE);
                    textWidget.titleView.setText(widgetModel.label);
                    // A cta shows its label as the view-more text; without one, that text is
                    // hidden.
                    if (widgetModel.cta!=null){
                        textWidget.viewMoreText.setVisibility(View.VISIBLE);
                        textWidget.viewMoreText.setText(widgetModel.cta.label);
                    }else {
                        textWidget.viewMoreText.setVisibility(View.GONE);
                    }

                    if (activity instanceof HomeActivity) {
                        ((HomeActivity) activity).visibleWidgets.add(widgetModel.label);
                    }
                } else {
                    textWidget.infoLayout.setVisibility(View.GONE);
                    if (activity instanceof HomeActivity) {
                        ((HomeActivity) activity).visibleWidgets.add(widgetModel.type);
                    }
                }

                // Both listeners are attached even when the header is hidden, and both open the
                // same cta links.
                textWidget.viewMoreText.setOnClickListener(new TextWidgetViewMoreClickListener(textWidget));
                textWidget.titleView.setOnClickListener(new TextWidgetTitleClickListener(textWidget));
                // Reverses the GONE set in inflateWidget, so the list appears only once data has
                // arrived.
                textWidget.innerRecycler.setVisibility(View.VISIBLE);
                textWidget.innerRecycler.setHasFixedSize(true);
                ViewCompat.setNestedScrollingEnabled(textWidget.innerRecycler, false);
                LinearLayoutManager layoutManager = new LinearLayoutManager(textWidget.activity);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                textWidget.innerRecycler.setLayoutManager(layoutManager);
                if ("faq_widget".equalsIgnoreCase(widgetModel.type)) {
                    try {
                        // Reads the FAQ list of the first data entry. If data is empty, the inner
                        // catch returns without setting an adapter, leaving an empty visible list
                        // rather than removing the widget.
                        ArrayList<Faq> faqs = widgetModel.data.get(0).faq;
                        String storeId = MyApplication.getInstance().cachedStoreId;
                        FaqAdapter faqAdapter = new FaqAdapter();
                        faqAdapter.context = activity;
                        faqAdapter.items = faqs;
                        textWidget.innerRecycler.setAdapter(faqAdapter);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // Other types read the info strings of the first data entry; empty data removes the
                // widget view.
                if (widgetModel.data.isEmpty()) {
                    if (this.parentLayout != null && this.widgetView != null) {
                        this.parentLayout.removeView(this.widgetView);
                    }
                    return;
                }
                // Only the first entry's info strings are shown; any entries after index 0 are
                // ignored.
                ArrayList<String> infoItems = widgetModel.data.get(0).info;
                HowItWorksAdapter howItWorksAdapter = new HowItWorksAdapter();
                howItWorksAdapter.context = activity;
                howItWorksAdapter.items = infoItems;
                textWidget.innerRecycler.setAdapter(howItWorksAdapter);
            } catch (Exception e) {
                // Catches failures in any of the view work above, such as null views, and leaves
                // the widget partly set up.
                e.printStackTrace();
            }
        }
    }
}
