package com.garrinor.activity;

import android.view.View;

import com.garrinor.BuildConfig;

class BaseDrawerActivity$4 implements View.OnClickListener
{
   
   public final BaseDrawerActivity activity;
   
   public BaseDrawerActivity$4(BaseDrawerActivity baseDrawerActivity)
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
