/*
 * Handles two home-screen taps, chosen by kind. Kind 0 scrolls the left menu list back to the top,
 * opens or closes the drawer, and logs an analytics click event. Any other kind opens
 * WalletActivity. The activity's drawerLayout and leftMenuList must be set before a kind 0 tap.
 */
package com.garrinor.activity.home;

import android.content.Intent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.nordano.NordaNoDataInitializer;
import com.nordano.amplitude.helper.AmpBaseEventsHelper;
import com.garrinor.activity.wallet.WalletActivity;

public final class HomeMenuClickListener implements View.OnClickListener {
    /**
     * 0 gives the menu-button behaviour; any other value opens the wallet.
     */
    public final int kind;
    public final HomeActivity activity;

    public HomeMenuClickListener(HomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        HomeActivity activity = this.activity;
        switch (kind) {
            case 0:
                int defaultConstant = HomeActivity.DEFAULT_CONSTANT;
                activity.getClass();
                // A failed scroll is only printed, so the drawer still toggles.
                try {
                    activity.leftMenuList.scrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Toggle the drawer anchored at the start edge
                // When no drawer sits at that edge, the else branch runs.
                if (activity.drawerLayout.isDrawerVisible(8388611)) {
                    // closeDrawers shuts every drawer in the layout, not only the one checked
                    // above.
                    activity.drawerLayout.closeDrawers();
                } else {
                    activity.drawerLayout.openDrawer(8388611);
                }

                // Logged on every tap, whether the drawer opened or closed.
                AmpBaseEventsHelper.trackBaseEvent(activity, "Click", "click", null, null, null, "hamburger menu", null, "Left Menu Screen", NordaNoDataInitializer.source, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                return;
            default:
                int defaultConstant1 = HomeActivity.DEFAULT_CONSTANT;
                activity.getClass();
                // Starts the wallet screen with no extras or flags.
                activity.startActivity(new Intent(activity, WalletActivity.class));
                return;
        }
    }
}
