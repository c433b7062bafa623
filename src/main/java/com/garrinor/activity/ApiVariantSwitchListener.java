/*
 * Handles a pick from a list of API variants. It stores the chosen variant's five endpoint values,
 * wipes a named preferences file, writes the five values back, and sends the user to the device
 * home screen. The dialog's `which` index selects the variant, so the list must be in the same
 * order as the dialog's items.
 */
package com.garrinor.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.core.preferances.PrefUtil;
import com.nordano.NordaNoDataInitializer;
import com.garrinor.MyApplication;
import com.garrinor.utils.ApiVariants;

import java.util.List;

public final class ApiVariantSwitchListener implements DialogInterface.OnClickListener {
        /**
         * Used to launch the home intent, and finished instead if that launch throws.
         */
        public final BaseDrawerActivity drawerActivity;
        public final  List variantList;

        public ApiVariantSwitchListener(BaseDrawerActivity drawer, List variantList) {
            this.drawerActivity=drawer;
            this.variantList=variantList;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // `which` is the tapped item's position. An out-of-range index throws from `List.get`
            // before anything is stored, and an element that is not an `ApiVariants` throws
            // `ClassCastException`.
            ApiVariants apiVariants = (ApiVariants) variantList.get(which);
            PrefUtil.putString(MyApplication.getInstance(), "basebucket", apiVariants.getBucketUrl());
            PrefUtil.putString(MyApplication.getInstance(), "baseurl", apiVariants.getBaseUrl());
            PrefUtil.putString(MyApplication.getInstance(), "apivalue", apiVariants.getApiUrl());
            PrefUtil.putString(MyApplication.getInstance(), "cmsApiValue", apiVariants.getCMSApi());
            PrefUtil.putString(MyApplication.getInstance(), "cmsBaseUrl", apiVariants.getCMSApiUrl());
             Context context = MyApplication.getInstance();
             // Read back into locals before the clear so they can be written again after it. The
             // defaults apply only if a key reads as absent.
             String basebucket = PrefUtil.getString(context, "basebucket", "/prod-olo-api/v1");
             String baseurl = PrefUtil.getString(context, "baseurl", "https://api.brand-one.example");
             String apivalue = PrefUtil.getString(context, "apivalue", "YOUR_API_VALUE");
             String cmsApiValue = PrefUtil.getString(context, "cmsApiValue", "YOUR_CMS_API_VALUE");
             String cmsBaseUrl = PrefUtil.getString(context, "cmsBaseUrl", "https://dev1-ind-int-alb.brand-two.example");
             SharedPreferences.Editor editor = context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE).edit();
             // `apply()` writes to disk asynchronously, but the in-memory preferences are cleared
             // at once, so later puts to the same file are not undone by it.
             editor.clear().apply();
             PrefUtil.putString(context, "basebucket", basebucket);
             PrefUtil.putString(context, "baseurl", baseurl);
             PrefUtil.putString(context, "apivalue", apivalue);
             PrefUtil.putString(context, "cmsApiValue", cmsApiValue);
             PrefUtil.putString(context, "cmsBaseUrl", cmsBaseUrl);
             try {
                    // Targets the launcher home screen rather than one of the app's activities.
                    // The analytics source is set just before the launch.
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    NordaNoDataInitializer.setSource("Left Menu Screen");
                    drawerActivity.startActivity(startMain);
             } catch (Exception e) {
             // Reached only if building or starting the home intent throws. The drawer activity is
             // closed so the user does not stay on it.
             drawerActivity.finish();
            e.printStackTrace();
            }
             }
}
