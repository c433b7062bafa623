/*
 * Holds one PaymentRepository built with the application context, so callers reach payment
 * requests through a repository that lives as long as this view model.
 */
package com.garrinor.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.garrinor.repository.PaymentRepository;

public class AmazonPayViewModel extends AndroidViewModel {
    public final PaymentRepository paymentRepository;

    public AmazonPayViewModel(@NonNull Application application) {
        super(application);
        paymentRepository = new PaymentRepository(getApplication());
    }


}
