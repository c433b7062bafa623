/*
 * Binds the saved-card screen's views into the activity's fields and routes taps on the terms
 * label to the activity's onViewClicked. The one-argument constructor looks the views up from the
 * window's decor view, and the two-argument one looks them up under any root view it is given.
 * unbind clears every bound field and removes the label's click listener, which is kept in view2.
 * unbind may run only once, because a second call throws.
 */
package com.garrinor.activity.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrinor.R;

public class MySavedCardActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields unbind clears; it becomes null once unbound, and the
   * second-call check tests for that.
   */
  private MySavedCardActivity target;

  /**
   * Holds the terms label apart from the activity's fields so unbind can still remove its click
   * listener after those fields are nulled.
   */
  private View view2;

  @UiThread
  public MySavedCardActivity_ViewBinding(MySavedCardActivity target) {
    // Searches the whole window's view tree, so it must run after the activity's content view is
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySavedCardActivity_ViewBinding(final MySavedCardActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvSavedCards = Utils.findRequiredViewAsType(source, R.id.rv_saved_cards, "field 'rvSavedCards'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    View view;
    // The lookup is kept apart from the cast because the same view fills a field and takes a click
    // handler, and the description names both in any error.
    view = Utils.findRequiredView(source, R.id.tv_tnc_label, "field 'tvTncLabel' and method 'onViewClicked'");
    target.tvTncLabel = Utils.castView(view, R.id.tv_tnc_label, "field 'tvTncLabel'", TextView.class);
    view2 = view;
    // DebouncingOnClickListener drops taps that follow too closely on an earlier one, so a burst
    // of taps does not call onViewClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivNoDataIcon = Utils.findRequiredViewAsType(source, R.id.iv_no_data_icon, "field 'ivNoDataIcon'", ImageView.class);
    target.tvDataDesc = Utils.findRequiredViewAsType(source, R.id.tv_data_desc, "field 'tvDataDesc'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySavedCardActivity target = this.target;
    // The field is copied to a local and then nulled, so a repeat call fails here instead of
    // clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvSavedCards = null;
    target.tvNoData = null;
    target.tvTncLabel = null;
    target.ivNoDataIcon = null;
    target.tvDataDesc = null;
    target.tvAdd = null;
    target.rlNoData = null;

    // Removing the listener releases the anonymous class's reference from the view back to the
    // activity.
    view2.setOnClickListener(null);
    view2 = null;
  }
}
