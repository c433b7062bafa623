/*
 * Builds a home screen from a list of widget descriptions fetched for the path in the ACTION_URI
 * extra, adding one view per widget to a vertical layout inside a scroll view. onCreate binds
 * views, reads the extras and stores the path's last segment as the application-wide cached store
 * id. onResume marks one saved address as selected, registers the connectivity receiver and
 * observes HomeRepository.loadAllWidgets; a non-null result hides the placeholder and reaches
 * onWidgetsLoaded. That method posts a main-thread job that empties the layout and picks a widget
 * class by each widget's type, with four types shown only to logged-in users. populateTrackOrder
 * fills the order-tracking view from a tracker stage and delivery type.
 */
package com.garrinor.activity.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.core.data.models.AddressModel;
import com.core.data.models.BaseWidgetResponse;
import com.core.data.models.MenuItemModel;
import com.core.data.models.WidgetModel;
import com.core.data.models.orders.TrackOrderResponse;
import com.core.database.FavItemORM;
import com.core.database.MenuORM;
import com.core.database.SavedAddressORM;
import com.core.preferances.PrefUtil;
import com.core.utils.StringUtils;
import com.nordano.NordaNoDataInitializer;
import com.nordano.amplitude.AmplitudeGenericEventUtilsKt;
import com.garrinor.MyApplication;
import com.garrinor.R;
import com.garrinor.ScreenNameConstants;
import com.garrinor.activity.BaseActivity;
import com.garrinor.adapters.HomeProductListingAdapter;
import com.garrinor.controllers.GenericApiController;
import com.garrinor.controllers.InAppUpdateController;
import com.garrinor.customviews.languagecustom.CustomTextView;
import com.garrinor.receivers.InternetConnectionReceiver;
import com.garrinor.repository.HomeRepository;
import com.garrinor.utils.Util;
import com.garrinor.viewmodels.HomeWidgetViewModel;
import com.garrinor.widgets.BannerWidget;
import com.garrinor.widgets.MenuCategoryWidget;
import com.garrinor.widgets.OrderModeWidget;
import com.garrinor.widgets.OrderWidget;
import com.garrinor.widgets.TextWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;


public class HomeWidgetsActivity extends BaseActivity implements OrderModeWidget.OnDynamicWidgetClicked {

    public static final int NO_ACTION = 0;
    /**
     * Bound by ButterKnife in onCreate; its click listener finishes the activity.
     */
    @BindView(R.id.btn_back)
    RelativeLayout btnBack;
    /**
     * Created in onCreate with the connectivity-change action and used by onResume to register
     * internetReceiver, so onCreate must run before the first onResume.
     */
    public IntentFilter intentFilter;
    /**
     * Registered in onResume and unregistered in onPause, so it receives broadcasts only between
     * those two callbacks.
     */
    public InternetConnectionReceiver internetReceiver;
    /**
     * Container that onWidgetsLoaded empties and refills with one view per known widget type;
     * later code finds views in it by tag, such as "trackorder" and "favourite_local".
     */
    @BindView(R.id.scroll_content)
    LinearLayout linearLayout;
    @BindView(R.id.nsv_home)
    NestedScrollView nsvHome;
    @BindView(R.id.coordinator)
    FrameLayout containerLayout;
    /**
     * Widget request path taken from the ACTION_URI extra. When it is null or empty, onResume
     * requests no widgets and the placeholder stays visible.
     */
    public String actionUri;
    /**
     * Placeholder shown from onCreate until the first non-null widget response arrives.
     */
    @BindView(R.id.dummy_layout)
    LinearLayout dummy_layout;
    /**
     * Last response passed to onWidgetsLoaded. It stays null until then and is reused when the
     * favourites list has to be rebuilt.
     */
    public BaseWidgetResponse widgetResponse;
    /**
     * Comes from ViewModelProvider, so the same instance is returned for this activity across
     * configuration changes.
     */
    public HomeWidgetViewModel homeViewModel;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Only binds views, reads the extras and prepares the receiver here; the widget list is
     * requested in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_widget);
        // Must come after setContentView, because binding looks up the @BindView ids in the
        // inflated layout. Any bound field used before this line is still null.
        ButterKnife.bind(this);
        homeViewModel = new ViewModelProvider(this).get(HomeWidgetViewModel.class);
        // The placeholder stays visible until onResume's observer receives a non-null response.
        dummy_layout.setVisibility(View.VISIBLE);
        intentFilter = new IntentFilter();
        // With this filter, internetReceiver gets network-change broadcasts once onResume
        // registers it.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        internetReceiver = new InternetConnectionReceiver();
        Util.isNetworkAvailable(HomeWidgetsActivity.this);

        actionUri = getIntent().getStringExtra("ACTION_URI");
        // The screen-name prefix is a static field shared by every screen. It is replaced only
        // when is_from is non-empty; otherwise the value set earlier stays.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("is_from"))) {
            ScreenNameConstants.screenNamePrefix = getIntent().getStringExtra("is_from");
        }

        try {
            // The segment after the last slash becomes the store id. For "stores/home/123", split
            // gives [stores, home, 123] and index length-1 picks "123". For "a/b/", split drops
            // the trailing empty string, so "b" is picked. A path of only slashes gives an empty
            // array, and the index throws into the catch below, so no screen event is logged.
            if (!StringUtils.isEmpty(actionUri) && actionUri.contains("/")) {
                String[] ids = actionUri.split("/");
                MyApplication.getInstance().cachedStoreId = ids[ids.length - 1];
            }
            // The prefix and store id are joined with no separator: prefix "home_" and id "123"
            // give "home_123". If no id was parsed here, whatever id is already cached on the
            // application is used.
            AmplitudeGenericEventUtilsKt.logScreenEvent(ScreenNameConstants.screenNamePrefix + MyApplication.getInstance().cachedStoreId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * OrderModeWidget callback. It reloads the application-wide saved address list from the local
     * database when that list has no entries and leaves a non-empty list untouched.
     */
    @Override
    public void onDeliverySelected() {
        if (MyApplication.getInstance().savedAddresses == null || MyApplication.getInstance().savedAddresses.size() <= 0) {

            // A missing is_login key counts as logged out, so the ORM gets isNotLoggedIn = true.
            boolean isNotLoggedIn = !getSharedPreferences("dominos_preference", MODE_PRIVATE).getBoolean("is_login", false);
            CopyOnWriteArrayList<AddressModel> savedAddresses = SavedAddressORM.getDeliveryAddresses(this, isNotLoggedIn);
            // The shared list is cleared and refilled in place rather than replaced, so code
            // holding the same CopyOnWriteArrayList sees the reloaded addresses.
            MyApplication.getInstance().savedAddresses.clear();
            MyApplication.getInstance().savedAddresses.addAll(savedAddresses);


        }
    }

    @Override
    public void onOrderTypeSelected(String type) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs when this activity is the receiver's static connectionListener, which onResume sets.
     */
    @Override
    public void onConnectionChanged() {
        Util.isNetworkAvailable(HomeWidgetsActivity.this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * The up or home item closes the screen. The event is still passed to the superclass
     * afterwards, and that result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result without checking requestCode or resultCode, and fetches the update
        // controller with this activity.
        InAppUpdateController.getInstance(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering a receiver that is not registered throws IllegalArgumentException; the
        // catch turns that into a printed stack trace so onPause completes.
        try {
            if (internetReceiver != null)
                unregisterReceiver(internetReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks which saved address counts as selected and saves its id and name to preferences. It
     * then restarts connectivity listening and requests the widget list, calling super.onResume
     * only after all of this.
     */
    @Override
    public void onResume() {

        // -1 means nothing matched. It stays -1 when the list is null or empty or no address
        // qualifies.
        int selected = -1;
        CopyOnWriteArrayList<AddressModel> savedAddresses = MyApplication.getInstance().savedAddresses;
        String discoveryValue = PrefUtil.getString(HomeWidgetsActivity.this, "discovery_source_value", "");
        // GPS branch: the discovery source contains "gps" and no address_id is stored. It picks
        // the first address with both coordinates for which isNewLocation returns false. For
        // example, [A with no latitude, B with both coordinates and not new] gives selected = 1.
        // Otherwise the address whose id matches the stored address_id, ignoring case, is chosen.
        if (discoveryValue != null && discoveryValue.contains("gps") && StringUtils.isEmpty(PrefUtil.getString(HomeWidgetsActivity.this, "address_id", null))) {
            if (savedAddresses != null && savedAddresses.size() > 0) {
                for (int i = 0; i < savedAddresses.size(); i++) {
                    if (!StringUtils.isEmpty( savedAddresses.get(i).latitude)
                            && !StringUtils.isEmpty(savedAddresses.get(i).longitude) && !isNewLocation(savedAddresses.get(i))) {
                        selected = i;
                        break;
                    }
                }
            }
        } else {
            if (savedAddresses != null && savedAddresses.size() > 0) {
                for (int i = 0; i < savedAddresses.size(); i++) {

                    // An empty stored id fails this check for every address, so no address is
                    // selected. The preference is read again on each pass.
                    if (!StringUtils.isEmpty(PrefUtil.getString(HomeWidgetsActivity.this, "address_id", null))
                            && savedAddresses.get(i).address_id.equalsIgnoreCase(
                            PrefUtil.getString(HomeWidgetsActivity.this, "address_id", null))) {
                        selected = i;
                        break;
                    }
                }
            }
        }

        // All flags are cleared first, so at most one address ends up selected, and none when
        // nothing matched.
        for (AddressModel address : savedAddresses)
            address.isSelected = false;

        if (selected > -1) {
            // Once address_id is stored, it is no longer empty, so later resumes take the
            // id-matching branch instead of the GPS branch.
            PrefUtil.putString(HomeWidgetsActivity.this, "address_id", savedAddresses.get(selected).address_id);
            PrefUtil.putString(HomeWidgetsActivity.this, "customer_address_name", savedAddresses.get(selected).customer_address_name);
            savedAddresses.get(selected).isSelected = true;
            String localizedString = savedAddresses.get(selected).customer_address_name;

        }
        // Registered on every resume, matching the unregister in each onPause.
        registerReceiver(internetReceiver, intentFilter);
        // The static slot now points at this activity, replacing any earlier listener.
        InternetConnectionReceiver.connectionListener = this;

        // Each resume starts a new load and adds an observer tied to this activity's lifecycle; it
        // gets values only while started and is removed on destroy. Since onWidgetsLoaded empties
        // the layout before building, a repeated response rebuilds the list instead of adding to
        // it.
        if (!StringUtils.isEmpty(actionUri)) {
            LiveData<BaseWidgetResponse> ld = HomeRepository.loadAllWidgets(actionUri);
            ld.observe(this, new Observer<BaseWidgetResponse>() {
                @Override
                public void onChanged(BaseWidgetResponse response) {
                    // A null response is ignored and the placeholder stays visible.
                    if (response != null) {
                        dummy_layout.setVisibility(View.GONE);
                        onWidgetsLoaded(response);
                    }

                }
            });
        }

        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Saves the response and, when it is non-null, posts a job to the main thread that builds
     * views from response.data.widgets in list order. A null response only clears widgetResponse.
     */
    public void onWidgetsLoaded(BaseWidgetResponse response) {
        widgetResponse = response;
        if (widgetResponse != null) {

            Runnable worker = new Runnable() {
                @Override
                public void run() {
                    boolean isDataRVAdapted = false;

                    if (isDataRVAdapted) {
                        if (linearLayout != null && linearLayout.findViewWithTag("favourite_local") != null) {
                            View v = linearLayout.findViewWithTag("favourite_local");
                            if (v != null) {
                                RecyclerView recyclerView = v.findViewById(R.id.homeInnerRecycler);
                                if (recyclerView != null) {
                                    HomeProductListingAdapter adapter = (HomeProductListingAdapter) recyclerView.getAdapter();
                                    if (adapter != null) {

                                        WidgetModel widgetModel = adapter.widget;
                                        if (widgetModel == null) {
                                            widgetModel = new WidgetModel();
                                        }
                                        ArrayList<MenuItemModel> items = FavItemORM.getFavItemModels();
                                        List<String> ids = GenericApiController.previousOrderProductIds;
                                        // Merges previous-order product ids into the favourites.
                                        // Ids that match a favourite item are dropped from the
                                        // copy l, and menu items for the remaining ids are
                                        // appended. With favourites {a, b} and ids [b, c], l
                                        // becomes [c], so the list ends up as a, b, c. remove
                                        // drops only the first equal entry.
                                        if (!ids.isEmpty()) {
                                            ArrayList<String> l = new ArrayList<>();
                                            l.addAll(ids);
                                            if (!items.isEmpty()) {
                                                for (ListIterator<MenuItemModel> iter = items.listIterator(); iter.hasNext(); ) {
                                                    MenuItemModel item = iter.next();
                                                    if (l.contains(item.id)) {
                                                        l.remove(item.id);
                                                    }
                                                }

                                                List<MenuItemModel> m = MenuORM.getMenuItemsByIds(HomeWidgetsActivity.this, l);
                                                if (!m.isEmpty()) {
                                                    items.addAll(m);
                                                }
                                            } else {
                                                // With no favourites, the list is just the menu
                                                // items for every previous-order id.
                                                items = MenuORM.getMenuItemsByIds(HomeWidgetsActivity.this, l);
                                            }
                                        }

                                        // The favourites view is shown only when at least one item
                                        // results; otherwise it is hidden.
                                        if (!items.isEmpty()) {
                                            widgetModel.data = Util.toWidgetData(items);
                                            adapter.applyWidget(widgetModel);
                                            v.setVisibility(View.VISIBLE);
                                        } else {
                                            v.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // When the recycler has no adapter yet, the whole load
                                        // runs again with the stored response, which posts another
                                        // job.
                                        onWidgetsLoaded(widgetResponse);
                                    }
                                }
                            }
                        }
                        // noinspection ConstantConditions
                        if (getSharedPreferences("dominos_preference", MODE_PRIVATE).getBoolean("is_login", false)) {
                            for (WidgetModel widget : response.data.widgets) {
                                if (widget.type.equals("trackorder_reorder")) {
                                    if (Util.isNetworkAvailable(HomeWidgetsActivity.this)) {
                                        LiveData<TrackOrderResponse> trackOrderApiResp = HomeRepository.trackHomeOrder(widget);
                                        trackOrderApiResp.observe(HomeWidgetsActivity.this, new Observer<TrackOrderResponse>() {
                                            @Override
                                            public void onChanged(TrackOrderResponse trackOrderResponse) {
                                                // A non-null tracker fills the view tagged
                                                // "trackorder", and a null tracker removes that
                                                // view. Any exception while doing so is printed and
                                                // ignored.
                                                if (trackOrderResponse != null) {
                                                    try {
                                                        if (trackOrderResponse.tracker != null) {
                                                            populateTrackOrder(HomeWidgetsActivity.this, trackOrderResponse);
                                                        } else {
                                                            View viewFound = linearLayout.findViewWithTag("trackorder");
                                                            if (viewFound != null) {
                                                                linearLayout.removeView(viewFound);
                                                            }
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                            }
                                        });
                                    }
                                    break;
                                } else if (widget.type.equals("trackorder")) {
                                    if (StringUtils.isEmpty(PrefUtil.getString(HomeWidgetsActivity.this, "pref_last_order_id", ""))) {
                                        continue;
                                    } else {
                                        // Last order id is not blank, call api to get the latest order
                                        if (Util.isNetworkAvailable(HomeWidgetsActivity.this)) {
                                            LiveData<TrackOrderResponse> trackOrderApiResp = HomeRepository.trackHomeOrder(widget);
                                            trackOrderApiResp.observe(HomeWidgetsActivity.this, new Observer<TrackOrderResponse>() {
                                                @Override
                                                public void onChanged(TrackOrderResponse trackOrderResponse) {
                                                    if (trackOrderResponse != null) {
                                                        try {
                                                            if (trackOrderResponse.tracker != null) {
                                                                populateTrackOrder(HomeWidgetsActivity.this, trackOrderResponse);
                                                            } else {
                                                                View viewFound = linearLayout.findViewWithTag("trackorder");
                                                                if (viewFound != null) {
                                                                    linearLayout.removeView(viewFound);
                                                                }
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        // 1-based position of each widget in the response, passed to BannerWidget.
                        // It advances for every widget, including types that add no view, so the
                        // third widget gets 3 even if the first added nothing.
                        int counter = 1;
                        // Removes views from earlier builds so each response produces a fresh
                        // list.
                        linearLayout.removeAllViews();
                        for (WidgetModel widget : response.data.widgets) {
                            // widget.type must be non-null, because a switch on a null String
                            // throws NullPointerException. Types not listed add no view.
                            switch (widget.type) {
                                // info_banner, banner and user_banner all pass the key "banner" to
                                // addBanner, so they differ only in the widget data given.
                                case "info_banner":
                                    BannerWidget banner = new BannerWidget(HomeWidgetsActivity.this, widget, counter);
                                    banner.addBanner(linearLayout, "banner");
                                    break;
                                case "product1":
                                    BannerWidget product1View = new BannerWidget(HomeWidgetsActivity.this, widget, counter);
                                    product1View.addBanner(linearLayout, "product1");
                                    break;

                                case "info_curved":
                                    TextWidget infoCurvedBannerWidget = new TextWidget(HomeWidgetsActivity.this, widget);
                                    infoCurvedBannerWidget.inflateWidget(linearLayout, "curved_banner");
                                    break;

                                case "info_plain":
                                    TextWidget infoPlainBannerWidget = new TextWidget(HomeWidgetsActivity.this, widget);
                                    infoPlainBannerWidget.inflateWidget(linearLayout, "plain_banner");
                                    break;

                                case "banner":
                                    BannerWidget bannerView = new BannerWidget(HomeWidgetsActivity.this, widget, counter);
                                    bannerView.addBanner(linearLayout, "banner");
                                    break;

                                case "advance_banner":
                                    BannerWidget advance_banner = new BannerWidget(HomeWidgetsActivity.this, widget, counter);
                                    advance_banner.addBanner(linearLayout, "advance_banner");
                                    break;

                                case "product":
                                    BannerWidget productView = new BannerWidget(HomeWidgetsActivity.this, widget, counter);
                                    productView.addBanner(linearLayout, "product");
                                    break;

                                // Added only when is_login is true; a missing key counts as logged
                                // out.
                                case "user_banner":
                                    // noinspection ConstantConditions
                                    if (getSharedPreferences("dominos_preference", MODE_PRIVATE).getBoolean("is_login", false)) {
                                        BannerWidget userBanner = new BannerWidget(HomeWidgetsActivity.this, widget, counter);
                                        userBanner.addBanner(linearLayout, "banner");
                                    }
                                    break;

                                case "menu":
                                    MenuCategoryWidget menuCategoryWidget = new MenuCategoryWidget(HomeWidgetsActivity.this, widget);
                                    menuCategoryWidget.addToLayout(linearLayout);
                                    break;

                                case "favourites":
                                    BannerWidget favView = new BannerWidget(HomeWidgetsActivity.this, widget, counter);
                                    favView.addBanner(linearLayout, "fav");
                                    break;
                                case "faq_widget":
                                    TextWidget faqWidget = new TextWidget(HomeWidgetsActivity.this, widget);
                                    faqWidget.inflateWidget(linearLayout, "faq");
                                    break;

                                // Both order-mode types pass this activity as the
                                // OnDynamicWidgetClicked callback. delpictrain is bound with the
                                // key "deliverytrain", not its own type name.
                                case "deliverypickup":
                                    OrderModeWidget orderModeViewWidget = new OrderModeWidget(HomeWidgetsActivity.this, widget, HomeWidgetsActivity.this);
                                    orderModeViewWidget.bindWidget(linearLayout, "deliverypickup");
                                    break;
                                case "delpictrain":
                                    OrderModeWidget orderModeViewTrainWidget = new OrderModeWidget(HomeWidgetsActivity.this, widget, HomeWidgetsActivity.this);
                                    orderModeViewTrainWidget.bindWidget(linearLayout, "deliverytrain");
                                    break;
                                // Shown only to logged-in users, like user_banner, trackorder and
                                // trackorder_reorder.
                                case "reorder":
                                    // noinspection ConstantConditions
                                    if (getSharedPreferences("dominos_preference", MODE_PRIVATE).getBoolean("is_login", false)) {
                                        new OrderWidget(HomeWidgetsActivity.this, widget).addToLayout(linearLayout, "reorder");
                                    }
                                    break;
                                case "favourite_local":
                                    BannerWidget favLocal = new BannerWidget(HomeWidgetsActivity.this, widget, counter);
                                    favLocal.addBanner(linearLayout, "favourite_local");
                                    break;

                                // Needs both a login and a non-empty pref_last_order_id.
                                // populateTrackOrder clears that preference at stage "5", so after
                                // that the widget is skipped.
                                case "trackorder":
                                    // noinspection ConstantConditions
                                    if (getSharedPreferences("dominos_preference", MODE_PRIVATE).getBoolean("is_login", false)) {
                                        if (StringUtils.isEmpty(PrefUtil.getString(HomeWidgetsActivity.this, "pref_last_order_id", ""))) {

                                        } else {

                                            new OrderWidget(HomeWidgetsActivity.this, widget).addToLayout(linearLayout, "trackorder");
                                        }
                                    }
                                    break;

                                case "trackorder_reorder":
                                    // noinspection ConstantConditions
                                    if (getSharedPreferences("dominos_preference", MODE_PRIVATE).getBoolean("is_login", false)) {
                                        new OrderWidget(HomeWidgetsActivity.this, widget).addToLayout(linearLayout, "trackorder_reorder");
                                    }
                                    break;
                            }
                            counter++;
                        }
                        // Spacer whose minimum height is Util.densityToPx of 80, added after every
                        // widget view.
                        View padding = new View(HomeWidgetsActivity.this);
                        padding.setMinimumHeight(Util.densityToPx(HomeWidgetsActivity.this, 80.0F));
                        linearLayout.addView(padding);
                    }

                }
            };
            try {
                // The job runs on the UI thread after the current message, so the view changes in
                // run happen on that thread whichever thread called onWidgetsLoaded.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(worker);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the view tagged "trackorder" in activity.linearLayout and does nothing when no such
     * view exists. It reads orderSummary.store.orderId, orderSummary.items, tracker.stage and
     * orderSummary.deliveryType, so all of them must be non-null. Stage "5" removes the view and
     * clears pref_last_order_id, which makes the next build skip the trackorder widget.
     */
    public static void populateTrackOrder(HomeWidgetsActivity activity, TrackOrderResponse trackOrderResponse) {
        View trackOrder = activity.linearLayout.findViewWithTag("trackorder");
        if (trackOrder != null) {
            ImageView iv_confirmed = trackOrder.findViewById(R.id.iv_confirmed);
            ImageView iv_baked = trackOrder.findViewById(R.id.iv_baked);
            ImageView iv_dispatched = trackOrder.findViewById(R.id.iv_dispatched);
            ImageView iv_delivered = trackOrder.findViewById(R.id.iv_delivered);

            TextView tv_confirmed = trackOrder.findViewById(R.id.tv_confirmed);
            TextView tv_baked = trackOrder.findViewById(R.id.tv_baked);
            TextView tv_dispatched = trackOrder.findViewById(R.id.tv_dispatched);
            TextView tv_delivered = trackOrder.findViewById(R.id.tv_delivered);

            RelativeLayout rl_delivered = trackOrder.findViewById(R.id.rl_delivered);

            LinearLayout ll_trackOrder = trackOrder.findViewById(R.id.ll_trackorder);

            CustomTextView tv_trackorder_id = trackOrder.findViewById(R.id.tv_trackorder_id);
            TextView TrackOrderItemsTv = trackOrder.findViewById(R.id.tv_trackorder_items);

            View v_confirmed = trackOrder.findViewById(R.id.v_confirmed);
            View v_baked = trackOrder.findViewById(R.id.v_baked);
            View v_dispatched = trackOrder.findViewById(R.id.v_dispatched);
            View v_delivered = trackOrder.findViewById(R.id.v_delivered_left);

            View v_baked_left = trackOrder.findViewById(R.id.v_baked_left);
            View v_dispatched_left = trackOrder.findViewById(R.id.v_dispatched_left);

            View view_Items = trackOrder.findViewById(R.id.track_view_items);

            RelativeLayout widgetInfoLayout = trackOrder.findViewById(R.id.widgetInfoLayout);

            LinearLayout linearLayoutItem = trackOrder.findViewById(R.id.ll_easy_order);
            // The shared layout holds both an easy-order section and a tracking section; this
            // hides the first and shows the second.
            linearLayoutItem.setVisibility(View.GONE);
            ll_trackOrder.setVisibility(View.VISIBLE);
            TextView viewportNameTextView = (TextView) trackOrder.findViewById(R.id.widgetTitle);

            TextView mTxtViewMore = (TextView) trackOrder.findViewById(R.id.txtViewMore);
            // The link text and title come from literal strings, not string resources.
            mTxtViewMore.setText("Track Order");
            viewportNameTextView.setText("Order Status");

            CustomTextView tv_orderId = trackOrder.findViewById(R.id.tv_order_id);
            // Formats the order-number string resource with the store's order id as its only
            // argument.
            tv_trackorder_id.setFormattedText(activity.getResources().getString(R.string.order_no), new String[]{trackOrderResponse.orderSummary.store.orderId});

            TrackOrderItemsTv.setText(Util.joinProductNames(activity, trackOrderResponse.orderSummary.items));
            TextView tv_order_failure = trackOrder.findViewById(R.id.tv_order_failure);

            TextView tv_set_as_fav = trackOrder.findViewById(R.id.tv_set_as_fav);
            TextView tv_fav = trackOrder.findViewById(R.id.tv_fav);
            CustomTextView tv_items_count = trackOrder.findViewById(R.id.tv_items_count);
            TextView tv_items_ = trackOrder.findViewById(R.id.tv_items);
            CustomTextView tv_order_date = trackOrder.findViewById(R.id.tv_order_date);
            CustomTextView tv_amount = trackOrder.findViewById(R.id.tv_amount);
            TextView tv_reorder = trackOrder.findViewById(R.id.tv_reorder);
            TextView tv_reorder_fav = trackOrder.findViewById(R.id.tv_reorder_fav);
            TextView txt = trackOrder.findViewById(R.id.tv_txt);
            View view = trackOrder.findViewById(R.id.view_items);

            // The stage is compared as a string. "5" ends tracking here, and every other value
            // updates the step indicators.
            if (trackOrderResponse.tracker.stage.equalsIgnoreCase("5")) {
                activity.linearLayout.removeView(trackOrder);
                PrefUtil.putString(activity, "pref_last_order_id", "");
            } else {

                // Delivery types "D" and "IRCTC" show the delivered step and the dispatched label.
                // "P" and "DINEIN" hide the delivered step and relabel that step as ready for pickup. Any
                // other type leaves these views as inflated.
                if (trackOrderResponse.orderSummary.deliveryType.equals("D") || trackOrderResponse.orderSummary.deliveryType.equals("IRCTC")) {
                    rl_delivered.setVisibility(View.VISIBLE);
                    v_dispatched.setVisibility(View.VISIBLE);
                    tv_dispatched.setText(activity.getResources().getString(R.string.text_dispatched));
                } else if (trackOrderResponse.orderSummary.deliveryType.equals("P") || trackOrderResponse.orderSummary.deliveryType.equals("DINEIN")) {
                    rl_delivered.setVisibility(View.GONE);
                    v_dispatched.setVisibility(View.GONE);
                    tv_dispatched.setText(activity.getResources().getString(R.string.text_ready_for_pickup));
                }

                // Each stage marks the steps reached so far. Reached steps get active icons,
                // colorPrimary connectors and dom_color_blue text; steps still ahead get dom_green
                // connectors and text. Stage "1" reaches confirmed, "2" adds baked, and "4" adds
                // dispatched.
                switch (trackOrderResponse.tracker.stage) {
                    case "1":
                        iv_confirmed.setImageResource(R.drawable.confirmed_active);
                        v_confirmed.setBackgroundColor(activity.getColor(R.color.colorPrimary));
                        v_baked_left.setBackgroundColor(activity.getColor(R.color.dom_green));
                        v_baked.setBackgroundColor(activity.getColor(R.color.dom_green));
                        v_dispatched_left.setBackgroundColor(activity.getColor(R.color.dom_green));
                        v_dispatched.setBackgroundColor(activity.getColor(R.color.dom_green));
                        v_delivered.setBackgroundColor(activity.getColor(R.color.dom_green));
                        iv_baked.setImageResource(R.drawable.being_baked);
                        iv_dispatched.setImageResource(R.drawable.dispatched);
                        iv_delivered.setImageResource(R.drawable.delivered);
                        tv_confirmed.setTextColor(activity.getColor(R.color.dom_color_blue));
                        tv_baked.setTextColor(activity.getColor(R.color.dom_green));
                        tv_dispatched.setTextColor(activity.getColor(R.color.dom_green));
                        tv_delivered.setTextColor(activity.getColor(R.color.dom_green));
                        break;
                    case "2":
                        iv_confirmed.setImageResource(R.drawable.confirmed_active);
                        v_confirmed.setBackgroundColor(activity.getColor(R.color.colorPrimary));
                        iv_baked.setImageResource(R.drawable.being_baked_active);
                        v_baked.setBackgroundColor(activity.getColor(R.color.colorPrimary));
                        v_baked_left.setBackgroundColor(activity.getColor(R.color.colorPrimary));
                        v_dispatched_left.setBackgroundColor(activity.getColor(R.color.dom_green));
                        v_dispatched.setBackgroundColor(activity.getColor(R.color.dom_green));
                        v_delivered.setBackgroundColor(activity.getColor(R.color.dom_green));
                        iv_dispatched.setImageResource(R.drawable.dispatched);
                        iv_delivered.setImageResource(R.drawable.delivered);
                        tv_confirmed.setTextColor(activity.getColor(R.color.dom_color_blue));
                        tv_baked.setTextColor(activity.getColor(R.color.dom_color_blue));
                        tv_dispatched.setTextColor(activity.getColor(R.color.dom_green));
                        tv_delivered.setTextColor(activity.getColor(R.color.dom_green));
                        break;
                    case "4":
                        iv_confirmed.setImageResource(R.drawable.confirmed_active);
                        v_confirmed.setBackgroundColor(activity.getColor(R.color.colorPrimary));
                        iv_baked.setImageResource(R.drawable.being_baked_active);
                        v_baked.setBackgroundColor(activity.getColor(R.color.colorPrimary));
                        v_baked_left.setBackgroundColor(activity.getColor(R.color.colorPrimary));
                        iv_dispatched.setImageResource(R.drawable.dispatched_active);
                        v_dispatched.setBackgroundColor(activity.getColor(R.color.colorPrimary));
                        v_dispatched_left.setBackgroundColor(activity.getColor(R.color.colorPrimary));
                        v_delivered.setBackgroundColor(activity.getColor(R.color.dom_green));
                        iv_delivered.setImageResource(R.drawable.delivered);
                        tv_confirmed.setTextColor(activity.getColor(R.color.dom_color_blue));
                        tv_baked.setTextColor(activity.getColor(R.color.dom_color_blue));
                        tv_dispatched.setTextColor(activity.getColor(R.color.dom_color_blue));
                        tv_delivered.setTextColor(activity.getColor(R.color.dom_green));
                        break;
                    // Stage "9" marks all four steps for D and IRCTC. For P and DINEIN it marks
                    // three and leaves delivered inactive, because that step is hidden for them.
                    // Any other delivery type changes nothing at this stage.
                    case "9":
                        if (trackOrderResponse.orderSummary.deliveryType.equals("D") || trackOrderResponse.orderSummary.deliveryType.equals("IRCTC")) {
                            iv_confirmed.setImageResource(R.drawable.confirmed_active);
                            v_confirmed.setBackgroundColor(activity.getColor(R.color.colorPrimary));
                            iv_baked.setImageResource(R.drawable.being_baked_active);
                            v_baked.setBackgroundColor(activity.getColor(R.color.colorPrimary));
                            v_baked_left.setBackgroundColor(activity.getColor(R.color.colorPrimary));
                            iv_dispatched.setImageResource(R.drawable.dispatched_active);
                            v_dispatched.setBackgroundColor(activity.getColor(R.color.colorPrimary));
                            v_dispatched_left.setBackgroundColor(activity.getColor(R.color.colorPrimary));
                            iv_delivered.setImageResource(R.drawable.delivered_active);
                            v_delivered.setBackgroundColor(activity.getColor(R.color.colorPrimary));
                            tv_confirmed.setTextColor(activity.getColor(R.color.dom_color_blue));
                            tv_baked.setTextColor(activity.getColor(R.color.dom_color_blue));
                            tv_dispatched.setTextColor(activity.getColor(R.color.dom_color_blue));
                            tv_delivered.setTextColor(activity.getColor(R.color.dom_color_blue));
                        } else if (trackOrderResponse.orderSummary.deliveryType.equals("P") || trackOrderResponse.orderSummary.deliveryType.equals("DINEIN")) {
                            iv_confirmed.setImageResource(R.drawable.confirmed_active);
                            v_confirmed.setBackgroundColor(activity.getColor(R.color.colorPrimary));
                            iv_baked.setImageResource(R.drawable.being_baked_active);
                            v_baked.setBackgroundColor(activity.getColor(R.color.colorPrimary));
                            v_baked_left.setBackgroundColor(activity.getColor(R.color.colorPrimary));
                            iv_dispatched.setImageResource(R.drawable.dispatched_active);
                            v_dispatched.setBackgroundColor(activity.getColor(R.color.colorPrimary));
                            v_dispatched_left.setBackgroundColor(activity.getColor(R.color.colorPrimary));
                            iv_delivered.setImageResource(R.drawable.delivered);
                            tv_confirmed.setTextColor(activity.getColor(R.color.dom_color_blue));
                            tv_baked.setTextColor(activity.getColor(R.color.dom_color_blue));
                            tv_dispatched.setTextColor(activity.getColor(R.color.dom_color_blue));
                            tv_delivered.setTextColor(activity.getColor(R.color.dom_green));
                        }
                        break;
                    // Stages not listed, such as "3", leave the indicators as they were.
                    default:
                        break;
                }

                // The Track Order click only sets the data source to "Home Widget Screen"; this
                // listener starts no navigation.
                mTxtViewMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NordaNoDataInitializer.setSource("Home Widget Screen");
                    }
                });

            }

        }
    }

}
