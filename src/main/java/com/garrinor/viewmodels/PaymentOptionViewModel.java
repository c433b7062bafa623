/*
 * Resolves the payment-options endpoint and asks PaymentRepository for its data as LiveData. The
 * relative path comes from the stored pref_payment_url preference when that is set, and otherwise
 * from the payment section of the cached base config. The chosen path is then joined to
 * Constants.BASE_URL with a slash.
 */
package com.garrinor.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.core.data.models.BaseConfigResponse;
import com.core.preferances.PrefUtil;
import com.core.utils.StringUtils;
import com.garrinor.Constants;
import com.garrinor.MyApplication;
import com.garrinor.repository.PaymentRepository;
import com.garrinor.utils.Util;

public class PaymentOptionViewModel extends AndroidViewModel {
    public final PaymentRepository paymentRepository;

    public PaymentOptionViewModel(@NonNull Application application) {
        super(application);
        paymentRepository = new PaymentRepository(getApplication());
    }

    /**
     * Returns null when there is no application instance or when neither source gives a path, so
     * callers must check for null before observing. Example: a stored path "pay/options" gives
     * BASE_URL + "/pay/options".
     */
    public final MutableLiveData getPaymentData() {
        MyApplication application = MyApplication.getInstance();
        if (application != null) {
            String paymentUrl = "";
            if (!StringUtils.isNullOrEmpty(PrefUtil.getString(application, "pref_payment_url", ""))) {
                paymentUrl = Constants.BASE_URL + "/" + PrefUtil.getString(application, "pref_payment_url", "");
            } else {
                BaseConfigResponse configResponse = Util.getConfigResponse(application);
                if (configResponse != null) {
                    if (configResponse.payment != null && !StringUtils.isNullOrEmpty(configResponse.payment.paymentUrl)) {
                        paymentUrl = Constants.BASE_URL + "/" + configResponse.payment.paymentUrl;
                    }
                }
            }
            // With an empty path no request is made and control falls through to the null return.
            if (!StringUtils.isNullOrEmpty(paymentUrl)){
                try {
                    return paymentRepository.getPaymentOptions(paymentUrl);
                } catch (Exception e) {
                    // retry once if the first attempt throws
                    return paymentRepository.getPaymentOptions(paymentUrl);
                }
            }
        }
        return null;
    }


}
