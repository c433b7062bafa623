/*
 * On click, closes the activity's left drawer with animation, starts EditProfileActivity, records
 * a left-menu click with the current source and false, and then sets the source to "Left Menu
 * Screen".
 */
package com.garrinor.activity;

import android.content.Intent;
import android.view.View;

import com.nordano.NordaNoDataInitializer;
import com.nordano.amplitude.helper.AmpHomeEventsHelper;
import com.garrinor.activity.editprofile.EditProfileActivity;

class DrawerProfileClickListener implements View.OnClickListener
{
   
   public final BaseDrawerActivity activity;
   
   public DrawerProfileClickListener(BaseDrawerActivity baseDrawerActivity)
   {
      activity = baseDrawerActivity;
   }
   
   @Override
   public final void onClick(View view)
   {
      // Any exception from these steps is printed and swallowed, and the steps after the failing
      // one are skipped.
      try
      {
         activity.drawerLayout.closeDrawer(activity.leftDrawer, true);
         Intent intent = new Intent(activity, EditProfileActivity.class);
         activity.startActivity(intent);
         AmpHomeEventsHelper.trackLeftMenuClick(activity, NordaNoDataInitializer.source, null, Boolean.valueOf(false));
         // The source is changed only after tracking, so the event carries the previous source.
         NordaNoDataInitializer.setSource("Left Menu Screen");
         return;
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }
}
