/*
 * Owns a PaymentRepository built from the application context. Each view model instance creates
 * its own repository rather than sharing one.
 */
package com.garrinor.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.garrinor.repository.PaymentRepository;

public class UPIViewModel extends AndroidViewModel {

    public final PaymentRepository paymentRepository;

    public UPIViewModel(@NonNull Application application) {
        super(application);
        paymentRepository = new PaymentRepository(getApplication());
    }


}
