package com.garrinor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WebViewOrderActivity_ViewBinding$2 extends DebouncingOnClickListener
{
   
   public final WebViewOrderActivity target;
   
   public WebViewOrderActivity_ViewBinding$2(WebViewOrderActivity paramTarget)
   {
      target = paramTarget;
   }
   
   @Override
   public final void doClick(View view)
   {
      target.onViewClicked(view);
   }
}
