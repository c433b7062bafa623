/*
 * Creates a BaseRepository and then assigns the application context to its public context field,
 * so the repository holds the Application rather than an activity.
 */
package com.garrinor.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.garrinor.repository.BaseRepository;

public class BaseViewModel extends AndroidViewModel {
    public final BaseRepository baseRepository;

    public BaseViewModel(@NonNull Application application) {
        super(application);
        Application application1 = getApplication();
        baseRepository = new BaseRepository();
        baseRepository.context = application1;
    }
}
