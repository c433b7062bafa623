/*
 * Shows a row of widget items, each with an icon, a title and an optional count badge, sized so
 * the items share the screen width. Binding is skipped while the activity is null or finishing.
 * The item's type chooses the badge: wallet shows the stored amount when it is positive and the
 * user is logged in, cart shows the cart item count through updateCartCount, and any other or
 * empty type hides both badges. Every bind records its holder in lastHolder, which updateCartCount
 * writes to. A call from outside therefore updates whichever row was bound most recently. Tapping
 * a wallet row opens WalletHistoryActivity.
 */
package com.garrinor.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.core.data.models.WidgetResponseData;
import com.core.utils.StringUtils;
import com.garrinor.MyApplication;
import com.garrinor.R;
import com.garrinor.activity.wallet.WalletHistoryActivity;
import com.garrinor.utils.TouchEffect;
import com.garrinor.utils.Util;

import java.util.List;

public class FabItemListAdapter extends RecyclerView.Adapter<FabItemListAdapter.ViewHolder> {

    public List<WidgetResponseData> items;
    public AppCompatActivity activity;
    public RequestOptions requestOptions;

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fab_item_img)
        ImageView fabItemImage;

        @BindView(R.id.txt_count)
        TextView countView;

        @BindView(R.id.txt_count_wallet)
        TextView mWalletCountView;

        @BindView(R.id.tv_item_name)
        TextView tvItemName;

        @BindView(R.id.fab_item_rl)
        RelativeLayout item_Rl;

        public ViewHolder(View v) {
            super(v);
        }

    }

    /**
     * Set at the start of every onBindViewHolder, and null until the first bind.
     */
    public ViewHolder lastHolder;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final List<WidgetResponseData> mItems = this.items;
        this.lastHolder = holder;
        if (activity != null) {
            try {
                if (!activity.isFinishing()) {

                    int itemWidth;
                    // Fewer than four items share the screen width less 110dp, while four or more
                    // share the full width. For three items on a 1080px screen at density 3, (1080
                    // - 330) / 3 = 250px each; for five items, 1080 / 5 = 216px. getItemCount is
                    // never zero when this runs, so the division is defined.
                    if (items.size() < 4) {
                        itemWidth = (Util.getScreenSize(activity).x - (Util.dipToPx(activity, 110))) / items.size() ;
                    } else {
                        itemWidth = (Util.getScreenSize(activity).x - (Util.dipToPx(activity, 0))) / items.size();
                    }
                    if(!StringUtils.isNullOrEmpty(mItems.get(position).type)){
                       switch (mItems.get(position).type){
                           case "wallet":
                               // The login flag defaults to false when the preference is absent,
                               // so the badge stays hidden until the flag is written.
                               if(MyApplication.getInstance().storedAmount >0 && activity.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE).getBoolean("is_login",false)) {
                                   holder.mWalletCountView.setVisibility(View.VISIBLE);
                                   holder.countView.setVisibility(View.GONE);
                                   // The cast drops any fraction, so a stored amount of 149.75
                                   // shows as 149.
                                   int count = (int) MyApplication.getInstance().storedAmount;
                                   holder.mWalletCountView.setText(count + "");
                               }
                               else {
                                   holder.countView.setVisibility(View.GONE);
                                   holder.mWalletCountView.setVisibility(View.GONE);
                               }
                               break;
                           case "cart":
                               holder.mWalletCountView.setVisibility(View.GONE);
                               // lastHolder was set to this holder above, so updateCartCount sets
                               // the cart badge on this row.
                               updateCartCount();
                               break;
                           default:
                               holder.countView.setVisibility(View.GONE);
                               holder.mWalletCountView.setVisibility(View.GONE);
                       }


                    }
                    else {
                        holder.countView.setVisibility(View.GONE);
                        holder.mWalletCountView.setVisibility(View.GONE);
                    }
                    // This is only a minimum, so a longer title can still make the row wider.
                    holder.item_Rl.setMinimumWidth(itemWidth);
                    RequestManager manager = Glide.with(activity);
                    manager.setDefaultRequestOptions(requestOptions);
                    manager.load(Util.getCdnUrl(activity, items.get(position).imageUrl)).into(holder.fabItemImage);


                    holder.tvItemName.setText(items.get(position).title);
                    try {
                        // Returning false lets the event go on to the click listener. The press
                        // effect is applied on down and undone on up or cancel.
                        holder.item_Rl.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                    TouchEffect.apply(holder.item_Rl);
                                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                                    TouchEffect.applyForRelative(holder.item_Rl);
                                }
                                return false;
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    holder.item_Rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // Uses the position from this bind. Rows of any other type ignore the
                            // tap.
                            if ("wallet".equals(items.get(position).type)) {
                                Intent walletIntent = new Intent(v.getContext(), WalletHistoryActivity.class);
                                v.getContext().startActivity(walletIntent);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.fab_row, parent, false);
        ViewHolder holder = new ViewHolder(view);
        ButterKnife.bind(holder, view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Public so the cart badge can be refreshed after the count changes; it does nothing before
     * the first bind. A count of 3 shows 3, while zero or less hides the badge.
     */
    public void updateCartCount() {
        if (lastHolder != null) {
            lastHolder.countView.setVisibility(View.VISIBLE);
            int count = MyApplication.getInstance().cartItemCount;
            if (count > 0) {
                lastHolder.countView.setVisibility(View.VISIBLE);
                lastHolder.countView.setText(count + "");
            } else {
                lastHolder.countView.setVisibility(View.GONE);
            }
        }
    }
}
