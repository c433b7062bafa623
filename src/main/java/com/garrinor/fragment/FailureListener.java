/*
 * Implements a task failure listener that ignores the exception it receives.
 */
package com.garrinor.fragment;

import com.google.android.gms.tasks.OnFailureListener;

class FailureListener implements OnFailureListener {
    @Override
    public void onFailure(Exception e) {
    }
}
