/*
 * Shows advance-order days as selectable rows and reports taps to a listener. Each row's day text
 * and its isSelected flag are read from the caller's list, which is held by reference rather than
 * copied. The caller changes selection in that list and then calls refreshItems so the change is
 * redrawn. A tap reaches the listener as an adapter position, not as an item.
 */
package com.garrinor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.core.data.models.cart.AdvanceOrderTime;
import com.garrinor.R;
import com.garrinor.interfaces.RecyclerViewItemClickListener;

import java.util.ArrayList;

public class AdvanceOrderDateTimeAdapter extends RecyclerView.Adapter<AdvanceOrderDateTimeAdapter.ViewHolder> {
  public final Context context;
  public final ArrayList<AdvanceOrderTime.Data> advanceOrderDates;
  /**
   * Receives every row tap; it must not be null, because the click handler calls it without a
   * check.
   */
  public final RecyclerViewItemClickListener mListener;

  public AdvanceOrderDateTimeAdapter(Context context, ArrayList<AdvanceOrderTime.Data> advanceOrderDates, RecyclerViewItemClickListener listener) {
    this.context = context;
    this.advanceOrderDates = advanceOrderDates;
    mListener = listener;
  }

  @Override
  public int getItemCount() {
    return advanceOrderDates.size();
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {
    if (context == null) {
      return;
    }
    holder.tvDate.setText(advanceOrderDates.get(position).day);
    // INVISIBLE rather than GONE keeps the icon's space, so a row's layout stays the same whether
    // it is selected or not.
    if (advanceOrderDates.get(position).isSelected) {
      holder.ivSelected.setVisibility(View.VISIBLE);
    } else {
      holder.ivSelected.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Redraws every row; the adapter keeps no selection state of its own, so this call is how
   * changed isSelected flags in the shared list reach the screen.
   */
  public void refreshItems() {
    notifyDataSetChanged();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.row_advance_order_date_time, parent, false);
    return new ViewHolder(view);
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_selected)
    ImageView ivSelected;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rl_advance_date_time)
    RelativeLayout rlAdvanceDateTime;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row has been removed
          // or its data changed before the next layout, and the listener receives that value
          // unchecked.
          mListener.onItemClick(getAdapterPosition());
        }
      });
    }

  }
}
