/*
 * Click listener for the drawer. In builds where BuildConfig.debugEnabled is true, it calls
 * BaseDrawerActivity.showEnvironmentDialog with the held activity. In other builds the click does
 * nothing.
 */
package com.garrinor.activity;

import android.view.View;

import com.garrinor.BuildConfig;

class DrawerLogoClickListener implements View.OnClickListener
{
   
   public final BaseDrawerActivity activity;
   
   public DrawerLogoClickListener(BaseDrawerActivity baseDrawerActivity)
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
