/*
 * Wraps every subclass screen in a navigation drawer whose menu entries are fetched from a
 * configurable URL. setContentView inflates the drawer shell, nests the subclass layout inside its
 * content frame and wires the drawer's click handlers, so a subclass must call it before onResume
 * touches the drawer views. On each resume the menu is requested again through the repository with
 * a lifecycle-bound observer, and the header switches between the logged-in and guest layouts
 * based on stored preferences. filterWidgets keeps entries whose first link action names a
 * LeftNavEnum constant, or that have no call-to-action. onMenuItemClick logs analytics and routes
 * a tapped entry to the chat bot, the languages case or deep-link handling.
 */
package com.garrinor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.data.models.BaseConfigResponse;
import com.core.data.models.LeftNavEnum;
import com.core.data.models.WidgetModel;
import com.core.data.models.WidgetResponseData;
import com.core.extensions.ContextExtensionKt;
import com.core.preferances.PrefUtil;
import com.core.utils.StringUtils;
import com.nordano.NordaNoDataInitializer;
import com.nordano.amplitude.helper.AmpHomeEventsHelper;
import com.nordano.moengage.helper.MoEBaseEventsHelper;
import com.nordano.moengage.helper.MoEHomeEventsHelper;
import com.garrinor.Constants;
import com.garrinor.R;
import com.garrinor.interfaces.OnLeftMenuItemClickListener;
import com.garrinor.repository.BaseDrawerRepository;
import com.garrinor.utils.ApiVariants;
import com.garrinor.utils.Util;
import com.garrinor.viewmodels.BaseDrawerViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ObjectUtils;

/**
 * Implements OnLeftMenuItemClickListener so drawer menu taps can be delivered to onMenuItemClick.
 */
public abstract class BaseDrawerActivity extends BaseActivity implements OnLeftMenuItemClickListener {

    public RecyclerView leftMenuList;
    public DrawerLayout drawerLayout;
    public FrameLayout contentContainer;
    public RelativeLayout leftDrawer;
    public TextView versionText;
    public LinearLayout nonLoginLayout;
    public RelativeLayout loginLayout;
    public TextView userName;
    public TextView userNumber;
    public ImageView bottomLogo;
    public TextView signUpButton;
    /**
     * Index of the link consulted in a widget's call-to-action; only the first link decides both
     * filtering and routing.
     */
    public static final int initialIndex = 0;
    public BaseDrawerViewModel viewModel2;
    public ArrayList menuWidgets;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so each activity instance starts with an empty widget
        // list.
        menuWidgets = new ArrayList<>();
        viewModel2 = new ViewModelProvider(this).get(BaseDrawerViewModel.class);
    }

    /**
     * Final so subclasses cannot bypass the drawer wrapper; the layout passed in ends up inside
     * fl_activity_content rather than becoming the window root.
     */
    @Override
    public final void setContentView(int layoutResID) {
        // Inflated without a parent because it becomes the window root itself through
        // super.setContentView at the end.
        drawerLayout = (DrawerLayout) getLayoutInflater().inflate(R.layout.activity_base_drawer, null);
        contentContainer = drawerLayout.findViewById(R.id.fl_activity_content);
        leftMenuList = drawerLayout.findViewById(R.id.left_menu_list);
        versionText = drawerLayout.findViewById(R.id.version);
        bottomLogo = drawerLayout.findViewById(R.id.bottom_logo);
        leftDrawer = drawerLayout.findViewById(R.id.left_drawer);
        signUpButton = drawerLayout.findViewById(R.id.signup_btn);
        loginLayout = drawerLayout.findViewById(R.id.login_layout);
        nonLoginLayout = drawerLayout.findViewById(R.id.non_login_layout);
        userName = drawerLayout.findViewById(R.id.user_name);
        userNumber = drawerLayout.findViewById(R.id.user_number);
        signUpButton.setOnClickListener(new DrawerSignUpClickListener(this));
        // attachToRoot true adds the subclass layout directly as a child of the content frame
        // before the drawer is installed.
        getLayoutInflater().inflate(layoutResID, contentContainer, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        leftMenuList.setLayoutManager(layoutManager);
        loginLayout.setOnClickListener(new DrawerProfileClickListener(this));
        // If reading the version name throws, the label text and both the version and logo
        // listeners are skipped and the error is only logged, while the rest of the drawer still
        // installs.
        try {
            versionText.setText("Version - " + ContextExtensionKt.getAppVersionName(this) + "    ");
            versionText.setOnClickListener(new DrawerVersionClickListener(this));
            bottomLogo.setOnClickListener(new DrawerLogoClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Installing the drawer as the root last means the activity's findViewById now resolves
        // both drawer and subclass views.
        super.setContentView(drawerLayout);
    }

    /**
     * Uses the cached config's menu URL when present and otherwise a constant default, substitutes
     * the stored store id, then requests the data; each call registers a new observer tied to this
     * activity's lifecycle.
     */
    public final void loadLeftMenu() {
        String url;
        BaseConfigResponse configModel = Util.getConfigResponse(this);
        if (configModel != null && !StringUtils.isEmpty(configModel.leftmenu_url)) {
            url = Util.buildImageUrl(configModel.leftmenu_url);
        } else {
            url = Constants.DEFAULT_LEFT_MENU_URL;
        }
        // Example: a URL containing $storeId with store_id stored as 42 gets 42 in that place;
        // with no stored id the placeholder is simply removed.
        if (url.contains("$storeId")) {
            String storeId = PrefUtil.getString(this, "store_id", "");
            url = url.replace("$storeId", storeId);
        }

        if (!StringUtils.isEmpty(url)) {
            // Every request carries the same fixed platform and version query, and the header map
            // is sent empty.
            url = ObjectUtils.concatStrings(url, "?os=android&version=51");
            HashMap header = new HashMap<>();
            BaseDrawerRepository.fetchDrawerData(header, url).observe(this, new LeftMenuObserver(this));

        }
    }

    /**
     * Reloads the menu on every resume, then refreshes the header before handing on to
     * super.onResume.
     */
    @Override
    public void onResume() {
        loadLeftMenu();
        // Login state is read straight from the named preferences file, while profile fields come
        // through PrefUtil.
        boolean loginStatus = getSharedPreferences("dominos_preference", MODE_PRIVATE).getBoolean("is_login", false);
        if (loginStatus) {
            loginLayout.setVisibility(View.VISIBLE);
            nonLoginLayout.setVisibility(View.GONE);
            // The country code prefix is fixed; the number is shown as stored.
            userNumber.setText("+91 " + PrefUtil.getString(BaseDrawerActivity.this, "pref_user_mobile", ""));
            // The name is shown if either part is non-empty; trim removes the joining space when
            // one part is missing, so a first name alone shows without a trailing space.
            if ((PrefUtil.getString(BaseDrawerActivity.this, "pref_first_name", "").length() > 0) || (PrefUtil.getString(BaseDrawerActivity.this, "pref_last_name", "").length() > 0)) {
                userName.setText((PrefUtil.getString(BaseDrawerActivity.this, "pref_first_name", "") + " " + PrefUtil.getString(BaseDrawerActivity.this, "pref_last_name", "")).trim());
            } else {
                userName.setText(getResources().getString(R.string.text_welcome_small));
            }
        } else {
            loginLayout.setVisibility(View.GONE);
            nonLoginLayout.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    /**
     * Returns a new list and never null; null or empty input gives an empty list. An entry with a
     * call-to-action passes only if it has links and its first link's action is non-empty and
     * accepted by LeftNavEnum.valueOf. An unknown action throws inside the inner try, so only that
     * entry is dropped.
     */
    public static ArrayList filterWidgets(ArrayList<WidgetResponseData> widgetArrayList) {
        ArrayList filteredArrayList = new ArrayList();
        if (widgetArrayList != null) {
            try {
                if (widgetArrayList.size() > 0) {

                    for (WidgetResponseData widget : widgetArrayList) {
                        if (widget.cta != null) {
                            if (widget.cta.links != null && widget.cta.links.size() > 0) {
                                try {
                                    if (!StringUtils.isEmpty(widget.cta.links.get(initialIndex).action) && LeftNavEnum.valueOf(widget.cta.links.get(initialIndex).action).name() != null) {
                                        filteredArrayList.add(widget);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Checked separately so widgets with no call-to-action at all are kept as
                        // plain entries.
                        if (widget.cta == null) {
                            filteredArrayList.add(widget);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return filteredArrayList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns true without inflating anything, so the options menu is enabled but empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back first closes an open drawer; only when the drawer is already closed does it leave the
     * screen and set the analytics source.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
        } else {
            super.onBackPressed();
            NordaNoDataInitializer.setSource("Left Menu Screen");

        }
    }

    /**
     * Ignores entries without links. Otherwise it closes the drawer with animation, logs analytics
     * inside a try so tracking errors cannot block navigation, then routes by the first link's
     * action.
     */
    @Override
    public final void onMenuItemClick(WidgetResponseData widgetResponseData, int position) {
        WidgetModel widgetModel = widgetResponseData.cta;
        if (widgetModel != null && widgetModel.links != null && widgetModel.links.size() > 0) {
            drawerLayout.closeDrawer(leftDrawer, true);
            try {
                MoEHomeEventsHelper.trackHamburgerMenu(position,this,widgetResponseData.title);
                AmpHomeEventsHelper.trackLeftMenuClick(this, NordaNoDataInitializer.source, widgetResponseData.title.toLowerCase(), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This call sits outside the try, so an entry with a null id throws here.
            if(widgetResponseData.id.equals("terms_and_condtions")){
                MoEBaseEventsHelper.trackTermsOfUse(this, "Left Menu Screen", "App TnC");
            }

            // Both call and contact_us open the chat bot with no preset arguments; languages only
            // updates the analytics source; any other action goes to Util.handleDeepLink with the
            // title, the value "3" and all links.
            if (LeftNavEnum.valueOf("call").name().equals(widgetResponseData.cta.links.get(initialIndex).action) || LeftNavEnum.valueOf("contact_us").name().equals(widgetResponseData.cta.links.get(initialIndex).action)) {
                openChatBot("", null, null, null, null);
            } else if (LeftNavEnum.valueOf("languages").name().equals(widgetResponseData.cta.links.get(initialIndex).action)) {

                NordaNoDataInitializer.setSource("Left Menu Screen");
            } else {
                Util.handleDeepLink(this, widgetResponseData.title, "3", widgetResponseData.cta.links);
            }
            // Runs after every routed tap, whichever branch was taken.
            NordaNoDataInitializer.setSource("Left Menu Screen");
        }
    }

    /**
     * Lists the India API variants as single-choice items and preselects the one whose base URL
     * occurs in the stored baseurl preference; a selection is handled by ApiVariantSwitchListener
     * with the same list.
     */
    public static void showEnvironmentDialog(BaseDrawerActivity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Select Environment");

        String baseUrl = PrefUtil.getString(context, "baseurl", "https://api.app.example");
        List<ApiVariants> apiVariants = ApiVariants.INDIA_VARIANTS_LIST;
        CharSequence[] sequence = new CharSequence[apiVariants.size()];
        // Stays 0 when nothing matches, so the first variant is preselected. The loop overwrites
        // it on each match, so the last match wins; a stored URL containing only variant 2's base
        // URL gives position 2.
        Integer position = 0;
        for (int i = 0; i < apiVariants.size(); i++) {
            ApiVariants variants = apiVariants.get(i);

            sequence[i] = variants.getName();
            if (baseUrl.contains(variants.getBaseUrl())) {
                position = i;
            }
        }
        builder.setSingleChoiceItems(sequence, position, new ApiVariantSwitchListener(context, apiVariants));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
