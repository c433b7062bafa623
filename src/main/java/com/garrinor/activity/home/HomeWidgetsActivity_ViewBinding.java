/*
 * Fills five HomeWidgetsActivity view fields by id under a root view, using ButterKnife helpers,
 * and attaches no click listeners. Each lookup is required and each cast is checked. A missing id,
 * or a view of another class, makes the constructor throw.
 */
package com.garrinor.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrinor.R;

public class HomeWidgetsActivity_ViewBinding implements Unbinder {
    @UiThread
    public HomeWidgetsActivity_ViewBinding(HomeWidgetsActivity activity) {
        // Searches the window's decor view, so the layout must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public HomeWidgetsActivity_ViewBinding(HomeWidgetsActivity activity, View source) {
        activity.linearLayout = Utils.castView(Utils.findRequiredView(source, R.id.scroll_content, "field 'linearLayout'"), R.id.scroll_content, "field 'linearLayout'", LinearLayout.class);
        activity.dummy_layout = Utils.castView(Utils.findRequiredView(source, R.id.dummy_layout, "field 'dummy_layout'"), R.id.dummy_layout, "field 'dummy_layout'", LinearLayout.class);
        // The same coordinator id is cast to FrameLayout here, so this screen's layout must hold a
        // FrameLayout or subclass under it.
        activity.containerLayout = Utils.castView(Utils.findRequiredView(source, R.id.coordinator, "field 'containerLayout'"), R.id.coordinator, "field 'containerLayout'", FrameLayout.class);
        activity.nsvHome = Utils.castView(Utils.findRequiredView(source, R.id.nsv_home, "field 'nsvHome'"), R.id.nsv_home, "field 'nsvHome'", NestedScrollView.class);
        activity.btnBack = Utils.castView(Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'"), R.id.btn_back, "field 'btnBack'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
