/*
 * Implements a task success listener for Void results that takes no action.
 */
package com.garrinor.fragment;

import com.google.android.gms.tasks.OnSuccessListener;

class VoidResultListener implements OnSuccessListener<Void> {
    @Override
    public void onSuccess(Void aVoid) {
    }
}
