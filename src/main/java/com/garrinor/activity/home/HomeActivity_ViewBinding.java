/*
 * Fills HomeActivity's view fields with views found by id under a root view, using ButterKnife's
 * helpers. Clicks on six of those views go to the activity's single onViewClicked handler, which
 * tells them apart by the view it receives. Every lookup is required: Utils.findRequiredView
 * throws when an id is absent, and Utils.castView throws when the view is not of the given class.
 * Both put the quoted field text into their error message. Binding must therefore happen after the
 * activity's layout is inflated.
 */
package com.garrinor.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomTextView;

public class HomeActivity_ViewBinding implements Unbinder {
    @UiThread
    public HomeActivity_ViewBinding(HomeActivity activity) {
        // Uses the window's decor view as the search root, so an id anywhere in the activity's
        // hierarchy resolves.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity activity, View source) {
        View view;
        // The local view is reused: it is found once, cast into the field, then given the click
        // listener, and the next clickable id overwrites it.
        view = Utils.findRequiredView(source, R.id.cart_btn, "field 'cartbtn' and method 'onViewClicked'");
        activity.cartbtn = Utils.castView(view, R.id.cart_btn, "field 'cartbtn'", FrameLayout.class);
        // DebouncingOnClickListener ignores clicks that follow too quickly on an earlier one, so a
        // fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_overlay, "field 'flOverLay' and method 'onViewClicked'");
        activity.flOverLay = Utils.castView(view, R.id.fl_overlay, "field 'flOverLay'", FrameLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        // Fields without a click handler are found and cast in one expression and leave the local
        // view unchanged.
        activity.mMainView = Utils.castView(Utils.findRequiredView(source, R.id.rl_main, "field 'mMainView'"), R.id.rl_main, "field 'mMainView'", RelativeLayout.class);
        activity.right = Utils.castView(Utils.findRequiredView(source, R.id.img_rocket_right, "field 'right'"), R.id.img_rocket_right, "field 'right'", ImageView.class);
        activity.left = Utils.castView(Utils.findRequiredView(source, R.id.img_rocket_left, "field 'left'"), R.id.img_rocket_left, "field 'left'", ImageView.class);
        activity.dummy_layout = Utils.castView(Utils.findRequiredView(source, R.id.dummy_layout, "field 'dummy_layout'"), R.id.dummy_layout, "field 'dummy_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.change_ll, "field 'change_ll' and method 'onViewClicked'");
        activity.change_ll = Utils.castView(view, R.id.change_ll, "field 'change_ll'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.address_ll, "field 'addressLL' and method 'onViewClicked'");
        activity.addressLL = Utils.castView(view, R.id.address_ll, "field 'addressLL'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        activity.address = Utils.castView(Utils.findRequiredView(source, R.id.address_detail, "field 'address'"), R.id.address_detail, "field 'address'", TextView.class);
        activity.tvOrderType = Utils.castView(Utils.findRequiredView(source, R.id.type, "field 'tvOrderType'"), R.id.type, "field 'tvOrderType'", TextView.class);
        activity.mQtyText = Utils.castView(Utils.findRequiredView(source, R.id.txt_qty, "field 'mQtyText'"), R.id.txt_qty, "field 'mQtyText'", TextView.class);
        activity.containerLayout = Utils.castView(Utils.findRequiredView(source, R.id.coordinator, "field 'containerLayout'"), R.id.coordinator, "field 'containerLayout'", CoordinatorLayout.class);
        activity.nsvHome = Utils.castView(Utils.findRequiredView(source, R.id.nsv_home, "field 'nsvHome'"), R.id.nsv_home, "field 'nsvHome'", NestedScrollView.class);
        activity.llTrackOrder = Utils.castView(Utils.findRequiredView(source, R.id.ll_track_order, "field 'llTrackOrder'"), R.id.ll_track_order, "field 'llTrackOrder'", LinearLayout.class);
        // These two fields are kept as plain View, so no cast is made and any view type under
        // these ids is accepted.
        activity.layoutBottomTrack = Utils.findRequiredView(source, R.id.layout_bottom_track, "field 'layoutBottomTrack'");
        activity.shadowBottom = Utils.findRequiredView(source, R.id.shadow_bottom, "field 'shadowBottom'");
        activity.deliveryIcon = Utils.castView(Utils.findRequiredView(source, R.id.delivery_icon, "field 'deliveryIcon'"), R.id.delivery_icon, "field 'deliveryIcon'", ImageView.class);
        activity.deliveryText = Utils.castView(Utils.findRequiredView(source, R.id.delivery_text, "field 'deliveryText'"), R.id.delivery_text, "field 'deliveryText'", TextView.class);
        // Cast to the app's CustomTextView, so the layout must declare that class or a subclass
        // for order_details.
        activity.orderDetails = Utils.castView(Utils.findRequiredView(source, R.id.order_details, "field 'orderDetails'"), R.id.order_details, "field 'orderDetails'", CustomTextView.class);
        // Any TextView subclass declared under track_order_button passes this cast, such as a
        // button widget.
        view = Utils.findRequiredView(source, R.id.track_order_button, "field 'trackOrderButton' and method 'onViewClicked'");
        activity.trackOrderButton = Utils.castView(view, R.id.track_order_button, "field 'trackOrderButton'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_need_help, "field 'needHelp' and method 'onViewClicked'");
        activity.needHelp = Utils.castView(view, R.id.tv_need_help, "field 'needHelp'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        activity.tvWalletAmount = Utils.castView(Utils.findRequiredView(source, R.id.tv_wallet_amount, "field 'tvWalletAmount'"), R.id.tv_wallet_amount, "field 'tvWalletAmount'", TextView.class);
        activity.ivShine = Utils.castView(Utils.findRequiredView(source, R.id.iv_shine, "field 'ivShine'"), R.id.iv_shine, "field 'ivShine'", ImageView.class);
        // flWallet must be a ConstraintLayout in the layout; any other container type under
        // fl_wallet fails the cast when binding.
        activity.flWallet = Utils.castView(Utils.findRequiredView(source, R.id.fl_wallet, "field 'flWallet'"), R.id.fl_wallet, "field 'flWallet'", ConstraintLayout.class);
    }

    /**
     * Has an empty body, so the fields keep their views and the listeners stay attached after it
     * is called.
     */
    @Override
    public void unbind() {
    }
}
