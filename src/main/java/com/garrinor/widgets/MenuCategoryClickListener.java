/*
 * Handles taps on a menu category widget by opening the deep link from the widget model's call to
 * action. The action type given to the constructor picks the branch. Type 0 first logs an
 * explore-menu analytics event. Every other value goes straight to the deep link. Both branches
 * reset the shared source to "Home Screen", but type 0 does so only when a link was followed,
 * while the default branch always resets it.
 */
package com.garrinor.widgets;

import android.view.View;

import com.core.data.models.Link;
import com.core.data.models.WidgetModel;
import com.nordano.NordaNoDataInitializer;
import com.nordano.amplitude.helper.AmpHomeEventsHelper;
import com.garrinor.utils.Util;

import java.util.ArrayList;

public final class MenuCategoryClickListener implements View.OnClickListener {

    /**
     * 0 selects the tracked explore-menu branch; every other value falls into the default branch.
     */
    public final int actionType;

    public final MenuCategoryWidget widget;

    public MenuCategoryClickListener(MenuCategoryWidget menuCategoryWidget, int actionType) {
        this.actionType = actionType;
        this.widget = menuCategoryWidget;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int actionType = this.actionType;
        MenuCategoryWidget menuCategoryWidget = this.widget;
        switch (actionType) {
            case 0:
                try {
                    // A tracking failure is caught and printed so it cannot stop navigation; the
                    // event reads the source before it is reset below.
                    AmpHomeEventsHelper.trackExploreMenuClick(menuCategoryWidget.activity, NordaNoDataInitializer.source, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (menuCategoryWidget.model != null) {
                    if (menuCategoryWidget.model.cta != null){

                        // Navigation needs a model, a cta and a non-empty link list; if any is
                        // missing, the click only tracks and leaves the source unchanged.
                        if (menuCategoryWidget.model.cta.links != null && !menuCategoryWidget.model.cta.links.isEmpty()) {
                            ArrayList<Link> links = menuCategoryWidget.model.cta.links;
                            String label = menuCategoryWidget.model.label;
                            Util.handleDeepLink(menuCategoryWidget.activity, label, (String) null, links);
                            NordaNoDataInitializer.setSource("Home Screen");
                        }
                    }
                }
                return;

            default:
                if (menuCategoryWidget.model != null) {
                    if (menuCategoryWidget.model.cta != null){
                        if (menuCategoryWidget.model.cta.links != null && !menuCategoryWidget.model.cta.links.isEmpty()) {
                            ArrayList<Link> links = menuCategoryWidget.model.cta.links;
                            String label = menuCategoryWidget.model.label;

                            Util.handleDeepLink(menuCategoryWidget.activity, label, (String) null, links);
                        }
                    }
                }
                // Runs even when no link was followed, unlike case 0.
                NordaNoDataInitializer.setSource("Home Screen");
        }
    }
}
