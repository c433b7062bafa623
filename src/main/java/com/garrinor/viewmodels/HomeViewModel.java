/*
 * Plain ViewModel that needs no context and owns one HomeRepository for as long as it lives.
 */
package com.garrinor.viewmodels;

import androidx.lifecycle.ViewModel;

import com.garrinor.repository.HomeRepository;

public class HomeViewModel extends ViewModel {

    public final HomeRepository homeRepository;

    public HomeViewModel() {
        homeRepository = new HomeRepository();
    }

}
