/*
 * Click handler for the remove-promo confirmation sheet. It closes that sheet and, when online,
 * shows a blocking progress dialog and asks the payment repository to delete the promo code. The
 * result goes to CodRemovePromoObserver along with the same otp.
 */
package com.garrinor.fragment;

import android.view.View;

import com.core.data.models.payment.PaymentWebResponse;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garrinor.Constants;
import com.garrinor.utils.DialogUtil;
import com.garrinor.utils.Util;

import java.util.HashMap;

class CodRemovePromoPayListener implements View.OnClickListener {
    public final CodBottomSheet sheet;
    public final BottomSheetDialog bottomSheetDialog;
    public final PaymentWebResponse.RemovePromoPayload promoPayload;
    public final String otp;

    public CodRemovePromoPayListener(CodBottomSheet sheet, BottomSheetDialog bottomSheetDialog, PaymentWebResponse.RemovePromoPayload removePromoPayload, String str) {
        this.sheet = sheet;
        this.bottomSheetDialog = bottomSheetDialog;
        this.promoPayload = removePromoPayload;
        this.otp = str;
    }

    /**
     * The promo sheet is dismissed and the flag cleared even when offline; in that case no request
     * is made and no progress dialog is shown.
     */
    public void onClick(View v) {
        this.bottomSheetDialog.dismiss();
        this.sheet.promoSheetShowing = false;
        if (Util.isNetworkAvailable(this.sheet.getActivity())) {
            // Non-cancelable progress dialog; the error branches of CodRemovePromoObserver or the
            // handlers in CodPlaceOrderObserver dismiss it.
            DialogUtil.showProgressDialog(this.sheet.getActivity(), false);
            try {
                new HashMap();

                String updatePromoCode = Constants.REMOVE_PROMO_URL.replace("yyy", this.promoPayload.promoCode);

                // Only the promo code is passed, with null as the first argument. Observing with
                // the sheet as lifecycle owner ties the observer to the sheet's lifetime.
                this.sheet.cartViewModel.paymentRepository.deletePromoCode(null,this.promoPayload.promoCode).observe(this.sheet, new CodRemovePromoObserver(this.sheet, this.promoPayload, this.otp));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
