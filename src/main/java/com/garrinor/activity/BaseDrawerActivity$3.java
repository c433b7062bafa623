package com.garrinor.activity;

import android.view.View;

import com.garrinor.BuildConfig;

class BaseDrawerActivity$3 implements View.OnClickListener
{
   
   public final BaseDrawerActivity activity;
   
   public BaseDrawerActivity$3(BaseDrawerActivity baseDrawerActivity)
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
