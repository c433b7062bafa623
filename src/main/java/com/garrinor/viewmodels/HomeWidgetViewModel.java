/*
 * Owns its own HomeRepository, separate from HomeViewModel's instance, and needs no application
 * context to build it.
 */
package com.garrinor.viewmodels;

import androidx.lifecycle.ViewModel;

import com.garrinor.repository.HomeRepository;

public class HomeWidgetViewModel extends ViewModel {

    public final HomeRepository homeRepository;

    public HomeWidgetViewModel() {
        homeRepository = new HomeRepository();
    }

}
