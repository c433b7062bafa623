/*
 * Owns a MySavedCardRepository built with the application context, so saved-card data access
 * survives configuration changes along with the view model.
 */
package com.garrinor.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.garrinor.repository.MySavedCardRepository;

public class MySavedCardViewModel extends AndroidViewModel {
    public final MySavedCardRepository repository;

    public MySavedCardViewModel(@NonNull Application application) {
        super(application);
        repository = new MySavedCardRepository(getApplication());
    }


}
