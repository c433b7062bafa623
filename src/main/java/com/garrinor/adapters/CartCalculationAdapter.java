/*
 * Renders a cart's price breakdown as one row per calculation, each with a label, an amount, an
 * optional struck-through original amount and a description. Discount and wallet rows with a
 * positive value appear as teal deductions, and other rows appear as plain amounts. The last row
 * is set bold and larger and shows a separator. Tapping a row's label, amount or triangle flips
 * that item's isOpen flag in the shared list and redraws every row; the triangle shows only on
 * rows that have children. Holders get their views in onCreateViewHolder, not in their
 * constructor.
 */
package com.garrinor.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.core.data.models.cart.ServerCartItem;
import com.core.utils.DimenUtils;
import com.core.utils.StringUtils;
import com.garrinor.R;

import java.util.ArrayList;

public class CartCalculationAdapter extends RecyclerView.Adapter<CartCalculationAdapter.ViewHolder> {

  /**
   * Always false here, so the child check alone decides whether a row shows its triangle.
   */
  public final boolean hideChildren;
  public final Context context;
  public final ArrayList<ServerCartItem.CartCalculation> cartCalculationsList;

  /**
   * Keeps the caller's list by reference, so the isOpen toggles made on tap are written straight
   * into it.
   */
  public CartCalculationAdapter(Context context, ArrayList<ServerCartItem.CartCalculation> cartCalculationsList) {
    this.context = context;
    this.cartCalculationsList = cartCalculationsList;
    this.hideChildren = false;
  }


  @Override
  public CartCalculationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.row_cart_calculation, parent, false);
    CartCalculationAdapter.ViewHolder holder = new CartCalculationAdapter.ViewHolder(view);
    // The ViewHolder constructor binds nothing, so this call must come before any use of the
    // holder's fields, including the next line.
    ButterKnife.bind(holder, view);
    // Saves the layout's own background once per holder, because binding sets it to null on rows
    // without children and must restore it when the holder is reused for a row that has them.
    holder.amountBackground = holder.rlAmount.getBackground();
    return holder;
  }

  @Override
  public void onBindViewHolder(@NonNull CartCalculationAdapter.ViewHolder holder, int position) {
    if (context == null) {
      return;
    }
    holder.tvLabel.setText(cartCalculationsList.get(position).label);
    // The text and colours are reset first because an empty value skips every branch below, and a
    // recycled holder would otherwise keep the previous row's amount and teal colour.
    holder.tvAmount.setText("");
    holder.tvLabel.setTextColor(context.getColor(R.color.pop_black));
    holder.tvAmount.setTextColor(context.getColor(R.color.pop_black));
    if (cartCalculationsList.get(position).discount) {
      if (!StringUtils.isEmpty(cartCalculationsList.get(position).value)) {
        // Float.parseFloat throws NumberFormatException on a value that is not numeric. With
        // prefix "$", a value of "2.50" shows as "-$2.50", while "0" shows as a lone "-" in black.
        if (Float.parseFloat(cartCalculationsList.get(position).value) >
            0) {
          holder.tvLabel.setTextColor(context.getColor(R.color.pop_nola_teal));
          holder.tvAmount.setTextColor(context.getColor(R.color.pop_nola_teal));
          holder.tvAmount.setText("-" +
              cartCalculationsList.get(position).prefix +
              cartCalculationsList.get(position).value);
        } else {
          holder.tvLabel.setTextColor(context.getColor(R.color.pop_black));
          holder.tvAmount.setTextColor(context.getColor(R.color.pop_black));
          holder.tvAmount.setText("-");
        }
      }
    } else if (cartCalculationsList.get(position).wallet) {
      if (!StringUtils.isEmpty(cartCalculationsList.get(position).value)) {
        if (Float.parseFloat(cartCalculationsList.get(position).value) >
            0) {
          holder.tvAmount.setText("-" +
              cartCalculationsList.get(position).prefix +
              cartCalculationsList.get(position).value);
          holder.tvLabel.setTextColor(context.getColor(R.color.pop_nola_teal));
          holder.tvAmount.setTextColor(context.getColor(R.color.pop_nola_teal));
        } else {
          holder.tvAmount.setText("-");
          holder.tvLabel.setTextColor(context.getColor(R.color.pop_black));
          holder.tvAmount.setTextColor(context.getColor(R.color.pop_black));
        }
      }
    } else {
      holder.tvLabel.setTextColor(context.getColor(R.color.pop_black));
      holder.tvAmount.setTextColor(context.getColor(R.color.pop_black));
      // Plain rows add the prefix only to positive values, so "0" shows as "0" and "-3" shows as
      // "-3", both without the prefix.
      if (!StringUtils.isEmpty(cartCalculationsList.get(position).value)) {
        if (Float.parseFloat(cartCalculationsList.get(position).value) >
            0) {
          holder.tvAmount.setText(cartCalculationsList.get(position).prefix +
              cartCalculationsList.get(position).value);
        } else {
          holder.tvAmount.setText(cartCalculationsList.get(position).value);
        }
      }
    }

    // The last row is shown in bold at a larger size
    if (position == cartCalculationsList.size() - 1) {
      holder.tvAmount.setTypeface(ResourcesCompat.getFont(context, R.font.chicken_sans_bold));
      holder.tvLabel.setTypeface(ResourcesCompat.getFont(context, R.font.chicken_sans_bold));
      // getDimension returns pixels while the one-argument setTextSize takes sp, hence the
      // conversion; both branches set the font and the size because holders are reused across
      // positions.
      holder.tvAmount.setTextSize(DimenUtils.pxToSp(context.getResources().getDimension(R.dimen.textSize14)));
      holder.tvLabel.setTextSize(DimenUtils.pxToSp(context.getResources().getDimension(R.dimen.textSize14)));
    } else {
      holder.tvAmount.setTypeface(ResourcesCompat.getFont(context, R.font.chicken_sans_regular));
      holder.tvLabel.setTypeface(ResourcesCompat.getFont(context, R.font.chicken_sans_regular));
      holder.tvAmount.setTextSize(DimenUtils.pxToSp(context.getResources().getDimension(R.dimen.textSize12)));
      holder.tvLabel.setTextSize(DimenUtils.pxToSp(context.getResources().getDimension(R.dimen.textSize12)));
    }


    // The triangle and the tappable background appear only when hasChild is true and childList
    // holds at least one item, so a null or empty childList hides them even when hasChild is set.
    if (!cartCalculationsList.get(position).hasChild ||
        !(cartCalculationsList.get(position).childList != null &&
            cartCalculationsList.get(position).childList.size() > 0) || hideChildren) {
      holder.ivTriangle.setVisibility(View.GONE);
      holder.rlAmount.setBackground(null);
    } else {
      holder.ivTriangle.setVisibility(View.VISIBLE);
      holder.rlAmount.setBackground(holder.amountBackground);
    }

    if (position == cartCalculationsList.size() - 1) {
      holder.mSeprator.setVisibility(View.VISIBLE);
    } else {
      holder.mSeprator.setVisibility(View.GONE);
    }

    if (!StringUtils.isEmpty(cartCalculationsList.get(position).strikeValue)) {
      // With prefix "$" and strikeValue "5", the text reads "($5)".
      holder.tvTvStrikeAmount.setVisibility(View.VISIBLE);
      holder.tvTvStrikeAmount.setText("(" +
          cartCalculationsList.get(position).prefix +
          cartCalculationsList.get(position).strikeValue +
          ")");
      // The strike flag is added but never cleared; the else branch hides the view instead, so a
      // reused holder never shows stale struck text.
      holder.tvTvStrikeAmount.setPaintFlags(holder.tvTvStrikeAmount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    } else {
      holder.tvTvStrikeAmount.setVisibility(View.GONE);
    }

    if (!StringUtils.isEmpty(cartCalculationsList.get(position).description)) {
      holder.tvSubLabel.setVisibility(View.VISIBLE);
      holder.tvSubLabel.setText(cartCalculationsList.get(position).description);
    } else {
      holder.tvSubLabel.setVisibility(View.GONE);
    }

    // The label, triangle and amount listeners act alike: each flips isOpen on the item at the
    // position given to this bind and then rebinds every row.
    holder.tvLabel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        cartCalculationsList.get(position).isOpen =
            !cartCalculationsList.get(position).isOpen;
        notifyDataSetChanged();
      }
    });

    holder.ivTriangle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        cartCalculationsList.get(position).isOpen =
            !cartCalculationsList.get(position).isOpen;
        notifyDataSetChanged();
      }
    });

    holder.tvAmount.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        cartCalculationsList.get(position).isOpen =
            !cartCalculationsList.get(position).isOpen;
        notifyDataSetChanged();
      }
    });

  }

  @Override
  public int getItemCount() {
    return cartCalculationsList.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_sub_label)
    TextView tvSubLabel;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.rl_amount)
    RelativeLayout rlAmount;
    @BindView(R.id.iv_triangle)
    ImageView ivTriangle;
    @BindView(R.id.seprator)
    View mSeprator;
    @BindView(R.id.tv_strike_amount)
    TextView tvTvStrikeAmount;
    /**
     * The rl_amount background from the inflated layout, captured at creation and put back on rows
     * that have children.
     */
    Drawable amountBackground;

    /**
     * Does no binding; onCreateViewHolder binds the fields right after construction.
     */
    public ViewHolder(View view) {
      super(view);
    }
  }
}
