/*
 * Handles payment responses for the UPI payment screen, with the int kind choosing between two
 * handlers. Kind 0 takes a response carrying a status url and request map. It starts a two-minute
 * timer on the activity's uiHandler and hands polling to UpiStatusObserver. Any other kind, such
 * as the kind 1 that UpiStatusObserver creates, takes the final processing response and navigates
 * to confirmation when its action is THANKYOU. Failures are reported through Util.showErrorDialog
 * and the activity's trackPaymentError, and the observer reads the activity's fields directly.
 */
package com.garrinor.activity.payment;

import androidx.lifecycle.Observer;

import com.core.data.models.payment.PaymentWebResponse;
import com.core.utils.StringUtils;
import com.garrinor.utils.Util;

import java.util.HashMap;

public final class PaymentWebObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 for the status-url response, anything else for the final
     * processing result.
     */
    public final int kind;

    public final UPIPaymentActivity activity;

    public PaymentWebObserver(UPIPaymentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        int opcode = kind;
        UPIPaymentActivity activity = this.activity;
        switch (opcode) {
            case 0: {
                PaymentWebResponse paymentWebResponse = (PaymentWebResponse) obj;
                int requestCode = UPIPaymentActivity.defaultCode;
                activity.getClass();
                try {
                    if (paymentWebResponse != null) {
                        // Both conditions must hold for success. An errors list that is present,
                        // even when empty, sends control to the error branches. Status is compared
                        // ignoring case, so Success also passes. A null status throws here and
                        // falls to the catch, which shows the generic dialog.
                        if (paymentWebResponse.errors == null && paymentWebResponse.status.equalsIgnoreCase("SUCCESS")) {
                            if (!StringUtils.isEmpty(paymentWebResponse.url) && paymentWebResponse.request != null) {
                                if (activity.uiHandler != null) {
                                    // Schedules PaymentActivityRunnable kind 1 after 120000 ms,
                                    // which is two minutes; UpiStatusObserver clears uiHandler's
                                    // callbacks once a final status arrives, which cancels it.
                                    activity.uiHandler.postDelayed(new PaymentActivityRunnable(activity, 1), 120000);//2 minut timer
                                }
                                String str = paymentWebResponse.url;
                                HashMap<String, String> hashMap = paymentWebResponse.request;
                                // The same url and map go to UpiStatusObserver so it can repeat
                                // the status request while the result stays pending.
                                activity.upiViewModel.paymentRepository.getUpiStatus(str, hashMap).observe(activity, new UpiStatusObserver(activity, str, hashMap));
                            } else {
                                activity.pbProgress.hide(0);
                                Util.showErrorDialog(activity, null, null);
                                activity.trackPaymentError(null);
                            }
                        } else {
                            // Errors take priority over status: only the first entry's message and
                            // header are shown and tracked.
                            if (paymentWebResponse.errors != null && paymentWebResponse.errors.size() > 0) {
                                activity.pbProgress.hide(0);
                                Util.showErrorDialog(activity, paymentWebResponse.errors.get(0).displayMsg, paymentWebResponse.errors.get(0).header);
                                activity.trackPaymentError(paymentWebResponse.errors.get(0).displayMsg);
                            } else if (paymentWebResponse.status.equalsIgnoreCase("error")) {
                                activity.pbProgress.hide(0);
                                Util.showErrorDialog(activity, paymentWebResponse.displayMsg, paymentWebResponse.header);
                                activity.trackPaymentError(paymentWebResponse.displayMsg);
                            } else {
                                activity.pbProgress.hide(0);
                                Util.showErrorDialog(activity, null, null);
                                activity.trackPaymentError(null);
                            }
                        }
                    } else {
                        activity.pbProgress.hide(0);
                        Util.showErrorDialog(activity, null, null);
                        activity.trackPaymentError(null);
                    }
                } catch (Exception exception) {
                    activity.pbProgress.hide(0);
                    Util.showErrorDialog(activity, null, null);
                    activity.trackPaymentError(null);
                    exception.printStackTrace();
                }
            }
            return;
            default: {
                PaymentWebResponse paymentWebResponse2 = (PaymentWebResponse) obj;
                int requestCode2 = UPIPaymentActivity.defaultCode;
                activity.getClass();
                try {
                    if (paymentWebResponse2 != null) {
                        // Errors win over action: the first error's message and header are shown
                        // and tracked, and an empty list shows nothing.
                        if (paymentWebResponse2.errors != null) {
                            if (paymentWebResponse2.errors != null && paymentWebResponse2.errors.size() > 0) {
                                activity.pbProgress.hide(0);
                                Util.showErrorDialog(activity, paymentWebResponse2.errors.get(0).displayMsg, paymentWebResponse2.errors.get(0).header);
                                activity.trackPaymentError(paymentWebResponse2.errors.get(0).displayMsg);
                            }
                        } else if (!StringUtils.isEmpty(paymentWebResponse2.action) && paymentWebResponse2.action.equals("THANKYOU")) {
                            // Reached only when errors is null; navigation needs the exact,
                            // case-sensitive action THANKYOU, and any other action leaves the
                            // screen as it is.
                            activity.navigateToConfirmation();
                        }
                    } else {
                        activity.pbProgress.hide(0);
                        Util.showErrorDialog(activity, null, null);
                        activity.trackPaymentError(null);
                    }
                } catch (Exception exception2) {
                    // An exception in this branch is tracked with no message and printed.
                    activity.trackPaymentError(null);
                    exception2.printStackTrace();
                }
            }
            return;
        }
    }
}
