/*
 * Click listener that does the same as DrawerLogoClickListener. In builds where
 * BuildConfig.debugEnabled is true, it calls BaseDrawerActivity.showEnvironmentDialog for the held
 * activity. Otherwise the click does nothing.
 */
package com.garrinor.activity;

import android.view.View;

import com.garrinor.BuildConfig;

class DrawerVersionClickListener implements View.OnClickListener
{
   
   public final BaseDrawerActivity activity;
   
   public DrawerVersionClickListener(BaseDrawerActivity baseDrawerActivity)
   {
      activity = baseDrawerActivity;
   }
   
   @Override
   public final void onClick(View view)
   {
      if (BuildConfig.debugEnabled.booleanValue())
         BaseDrawerActivity.showEnvironmentDialog(activity);
   }
}
