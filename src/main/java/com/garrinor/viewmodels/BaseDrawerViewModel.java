/*
 * Gives callers one BaseDrawerRepository, built without any context, which lives as long as the
 * view model and so survives configuration changes.
 */
package com.garrinor.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.garrinor.repository.BaseDrawerRepository;

public class BaseDrawerViewModel extends AndroidViewModel {
    public final BaseDrawerRepository drawerRepository;

    public BaseDrawerViewModel(@NonNull Application application) {
        super(application);
        getApplication();
        drawerRepository = new BaseDrawerRepository();
    }
}
