/*
 * Butter Knife click listener: each click that passes DebouncingOnClickListener's debounce is
 * handed, with its view, to WebViewOrderActivity.onViewClicked.
 */
package com.garrinor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WebViewOrderBackClickListener extends DebouncingOnClickListener
{
   
   public final WebViewOrderActivity target;
   
   public WebViewOrderBackClickListener(WebViewOrderActivity paramTarget)
   {
      target = paramTarget;
   }
   
   @Override
   public final void doClick(View view)
   {
      target.onViewClicked(view);
   }
}
