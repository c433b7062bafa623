/*
 * Rebuilds the drawer menu each time widget data arrives. It refills activity.menuWidgets with the
 * filtered entries and regroups them by groupId. It marks the last entry of each group as
 * underlined. It then refreshes the adapter of leftMenuList, creating that adapter on the first
 * update.
 */
package com.garrinor.activity;

import android.util.SparseArray;

import androidx.lifecycle.Observer;

import com.core.data.models.BaseWidgetDataResponse;
import com.core.data.models.WidgetResponseData;
import com.garrinor.adapters.LeftMenuAdapter;

import java.util.ArrayList;

class LeftMenuObserver implements Observer<BaseWidgetDataResponse>
{
   
   public final BaseDrawerActivity activity;
   
   public LeftMenuObserver(BaseDrawerActivity baseDrawerActivity)
   {
      activity = baseDrawerActivity;
   }
   
   @Override
   public final void onChanged(BaseWidgetDataResponse baseWidgetDataResponse)
   {
      // A null response leaves the current menu as it is.
      if (baseWidgetDataResponse != null)
                try
                {
                    // The list is cleared and refilled in place, so an adapter already holding it
                    // sees the new entries.
                    activity.menuWidgets.clear();
                    activity.menuWidgets.addAll(BaseDrawerActivity.filterWidgets(baseWidgetDataResponse.data));
                    // Group the menu entries by their group id
                    SparseArray<ArrayList<WidgetResponseData>> groupMap = new SparseArray<>();
                    // Entries that share a groupId stay in their original order. Because
                    // SparseArray keeps its keys sorted, groups come out in ascending groupId
                    // order. For example, groupIds 2, 1, 2 become the group [1] followed by the
                    // group [2, 2].
                    for( int k = 0; k < activity.menuWidgets.size(); k++){
                        ArrayList<WidgetResponseData> list = null;
                        if(groupMap.get(((WidgetResponseData)activity.menuWidgets.get(k)).groupId) != null){
                            list = groupMap.get(((WidgetResponseData)activity.menuWidgets.get(k)).groupId);
                        }else{
                            list = new ArrayList<WidgetResponseData>();
                        }
                        list.add((WidgetResponseData)activity.menuWidgets.get(k));
                        groupMap.put(((WidgetResponseData)activity.menuWidgets.get(k)).groupId, list);

                    }

                    // groupMap is empty only when no entry passed the filter, and then menuWidgets
                    // is already empty.
                    if(groupMap.size() > 0){

                        activity.menuWidgets.clear();
                        for(int l = 0; l < groupMap.size(); l++){
                            ArrayList<WidgetResponseData> list = groupMap.get(groupMap.keyAt(l));
                            if( list != null && list.size() > 0){
                                // The last entry of each group is drawn with a separator line
                                list.get( list.size() -1 ).isUnderLine = true;
                                activity.menuWidgets.addAll(list);
                            }
                        }
                    }

                    LeftMenuAdapter adapter = (LeftMenuAdapter)activity.leftMenuList.getAdapter();
                    // On the first update the adapter is given the activity's own menuWidgets
                    // list, so later updates only change that list and notify.
                    if (adapter == null)
                    {
                        ArrayList menuWidgets = activity.menuWidgets;
                        adapter = new LeftMenuAdapter();
                        adapter.context = activity;
                        adapter.items = menuWidgets;
                        adapter.listener = activity;
                        activity.leftMenuList.setAdapter(adapter);
                    }
                    // A full refresh is used because every update may change the size and order of
                    // the list.
                    adapter.notifyDataSetChanged();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
   }
}
