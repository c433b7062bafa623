/*
 * Bundles a CartRepository and a PaymentRepository, both tied to the same Application. The cart
 * repository gets the context through its public field right after construction, and the payment
 * repository gets it through its constructor.
 */
package com.garrinor.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.garrinor.repository.CartRepository;
import com.garrinor.repository.PaymentRepository;

public class CartViewModel extends AndroidViewModel {
    public final CartRepository cartRepository;
    public final PaymentRepository paymentRepository;
    public CartViewModel(@NonNull Application application) {
        super(application);
        Application application1 = getApplication();
        cartRepository = new CartRepository();
        cartRepository.context = application1;
        paymentRepository = new PaymentRepository(getApplication());

    }
}
