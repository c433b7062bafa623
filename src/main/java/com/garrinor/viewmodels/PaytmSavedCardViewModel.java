/*
 * Owns a MySavedCardRepository built with the application context. It is the same repository type
 * MySavedCardViewModel uses, but a separate instance held under its own field name.
 */
package com.garrinor.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.garrinor.repository.MySavedCardRepository;

public class PaytmSavedCardViewModel extends AndroidViewModel {
    public final MySavedCardRepository savedCardRepository;

    public PaytmSavedCardViewModel(@NonNull Application application) {
        super(application);
        savedCardRepository = new MySavedCardRepository(getApplication());
    }


}
