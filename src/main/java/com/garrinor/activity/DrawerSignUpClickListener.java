/*
 * On click, closes the left drawer and then starts NextGenEnterNumberActivity for a result with
 * request code 126. It tracks the left-menu click with true, where the profile entry passes false.
 */
package com.garrinor.activity;

import android.content.Intent;
import android.view.View;

import com.nordano.NordaNoDataInitializer;
import com.nordano.amplitude.helper.AmpHomeEventsHelper;
import com.garrinor.nextgen.activities.onboarding.NextGenEnterNumberActivity;

class DrawerSignUpClickListener implements View.OnClickListener
{
   
   public final BaseDrawerActivity activity;
   
   public DrawerSignUpClickListener(BaseDrawerActivity baseDrawerActivity)
   {
      activity = baseDrawerActivity;
   }
   
   @Override
   public final void onClick(View view)
   {
      // Closing the drawer sits outside the try, so an exception here propagates instead of being
      // printed.
      activity.drawerLayout.closeDrawer(activity.leftDrawer, true);
      try
      {
         activity.startActivityForResult(new Intent(activity, NextGenEnterNumberActivity.class), 126);
         AmpHomeEventsHelper.trackLeftMenuClick(activity, NordaNoDataInitializer.source, null, Boolean.valueOf(true));
         // The source is set after the event is tracked, so the event records the earlier source.
         NordaNoDataInitializer.setSource("Left Menu Screen");
         return;
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }
}
