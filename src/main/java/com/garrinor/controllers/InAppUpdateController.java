/*
 * Holds one process-wide Play Core AppUpdateManager, created from the Activity passed to the first
 * getInstance call; later calls return the same instance and ignore their argument.
 */
package com.garrinor.controllers;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

public class InAppUpdateController {

    public static InAppUpdateController instance;
    public AppUpdateManager appUpdateManager;

    public synchronized static InAppUpdateController getInstance(Activity mContext) {
        if (instance == null) {
            InAppUpdateController controller = new InAppUpdateController();
            controller.appUpdateManager = AppUpdateManagerFactory.create(mContext);
            instance = controller;
        }
        return instance;
    }


}
