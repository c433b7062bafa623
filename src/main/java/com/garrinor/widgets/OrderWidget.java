/*
 * Shows the user's latest order as a home-screen block: a loading placeholder that is replaced by
 * up to three item lines, the order number, date, amount and a reorder button. addToLayout stores
 * the container, and only when the network is available inflates and binds the view, attaches it,
 * and requests order data from the first link with either the user id or a saved last order id
 * appended. The view's tag decides what a successful response does: "reorder" and
 * "trackorder_reorder" fill the block through populateTrackOrder, while "trackorder" removes it;
 * an empty body or a failure removes it as well. populateTrackOrder is static and works on the
 * view fields, container and trackOrderView that addToLayout sets, so it is only usable after that
 * call.
 */
package com.garrinor.widgets;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.Link;
import com.core.data.models.WidgetModel;
import com.core.data.models.orders.OrderResponse;
import com.core.data.models.orders.TrackOrderResponse;
import com.core.network.ApiBuilder;
import com.core.network.ResponseCallBack;
import com.core.preferances.PrefUtil;
import com.core.utils.DateUtils;
import com.core.utils.StringUtils;
import com.garrinor.Constants;
import com.garrinor.R;
import com.garrinor.activity.BaseActivity;
import com.garrinor.activity.home.HomeActivity;
import com.garrinor.adapters.MultiTargetClickListener;
import com.garrinor.customviews.languagecustom.CustomTextView;
import com.garrinor.utils.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ObjectUtils;

public class OrderWidget {
    public final Activity activity;
    public final WidgetModel model;
    @BindView(R.id.orderId)
    TextView orderId;
    @BindView(R.id.tvOrderDate)
    TextView tvOrderDate;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvItems)
    TextView tvItems;
    @BindView(R.id.tvItemCount)
    TextView tvItemCount;
    @BindView(R.id.tvItems1)
    TextView tvItems1;
    @BindView(R.id.tvItemCount1)
    TextView tvItem1Count;
    @BindView(R.id.tvItems2)
    TextView tvItems2;
    @BindView(R.id.tvItemCount2)
    TextView tvItem2Count;
    @BindView(R.id.reorder_button)
    TextView mReOrderButton;
    @BindView(R.id.trackView)
    View trackView;
    @BindView(R.id.v_confirmed)
    View v_confirmed;
    @BindView(R.id.v_baked)
    View v_baked;
    @BindView(R.id.v_baked_left)
    View v_baked_left;
    @BindView(R.id.v_dispatched)
    View v_dispatched;
    @BindView(R.id.v_dispatched_left)
    View v_dispatched_left;
    @BindView(R.id.v_delivered_left)
    View v_delivered_left;
    @BindView(R.id.tv_trackorder_id)
    CustomTextView tv_trackorder_id;
    @BindView(R.id.tv_trackorder_itens)
    TextView tv_trackorder_itens;
    /**
     * Root of the inflated block; it is the view removed from the container whenever there is no
     * usable order.
     */
    public View trackOrderView;
    public LinearLayout trackOrderLayout;
    public LinearLayout easyOrderLayout;
    public LinearLayout shimmerLayout;
    public TextView title;
    public RelativeLayout infoLayout;
    public TextView viewMore;
    /**
     * Set at the very start of addToLayout, even when the activity is null and nothing else
     * happens.
     */
    public LinearLayout container;

    public OrderWidget(Activity activity, WidgetModel model) {
        this.activity = activity;
        this.model = model;
    }

    /**
     * Switches the block from the placeholder to the easy-order section and fills it from the
     * response's order summary.
     */
    public static void populateTrackOrder(OrderWidget orderWidget, TrackOrderResponse orderResponse) {
        Activity activity = orderWidget.activity;

        orderWidget.infoLayout.setVisibility(View.VISIBLE);
        orderWidget.title.setVisibility(View.VISIBLE);
        orderWidget.viewMore.setVisibility(View.VISIBLE);
        orderWidget.shimmerLayout.setVisibility(View.GONE);
        // Marks this block as shown on the home screen under the fixed label "Easy Order", not the
        // model's label.
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).visibleWidgets.add("Easy Order");
        }

        // The tracking section is hidden and the easy-order section shown; the tracking step views
        // bound above are not changed here.
        orderWidget.trackOrderLayout.setVisibility(View.GONE);
        orderWidget.easyOrderLayout.setVisibility(View.VISIBLE);
        WidgetModel data = orderWidget.model;
        orderWidget.title.setText(data.label);
        // data.cta must be non-null here, since its label is read without a check.
        orderWidget.viewMore.setText(data.cta.label);
        OrderResponse orderSummary = orderResponse.orderSummary;
        if (orderSummary != null) {
            // The summary id is saved under "reorderId" whenever a summary exists, before its
            // status is checked.
            PrefUtil.saveValue(activity, "reorderId", orderSummary.id);
            // A false orderStatus removes the whole block from the container, but the item lines
            // and reorder button below are still filled on the detached views.
            if (orderSummary.orderStatus) {
                orderWidget.orderId.setText(String.format(activity.getResources().getString(R.string.order_no), orderSummary.store.orderId));
                orderWidget.tvOrderDate.setText(DateUtils.formatDate(orderSummary.orderTimeStamp, "dd MMM yyyy"));
                // The amount is rounded to the nearest whole number after the currency prefix; for
                // example a netPrice of 249.5 shows as the prefix followed by 250.
                orderWidget.tvAmount.setText(activity.getResources().getString(R.string.rupees) + Math.round(orderSummary.netPrice));
            } else {
                orderWidget.container.removeView(orderWidget.trackOrderView);
            }

            // Item lines are chosen by count: three or more fill all three lines, exactly two fill
            // two, and otherwise only the first; the last branch reads index 0, so items must hold
            // at least one entry.
            if (orderSummary.items.size() >= 3) {
                String text;
                // A line reads "sizeCode - name" when the size code is non-empty, otherwise just
                // the name; for example size "M" and name "Tea" give "M - Tea".
                if (orderSummary.items.get(0).product.sizeCode != null && orderSummary.items.get(0).product.sizeCode.length() > 0) {
                    text = orderSummary.items.get(0).product.sizeCode + " - " + orderSummary.items.get(0).product.name;
                } else {
                    text = orderSummary.items.get(0).product.name;
                }
                // Items with options get a space and the customized label appended, coloured dark
                // grey from just after the space; with "M - Tea" (7 characters) the span starts at
                // index 8 and runs to the end.
                if (orderSummary.items.get(0).product.options != null && !orderSummary.items.get(0).product.options.isEmpty()) {
                    String customized = ObjectUtils.newBuilderTwo(text, " ").append(activity.getString(R.string.customized)).toString();
                    Spannable spannable = new SpannableString(customized);
                    spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.pop_dark_grey)), text.length() + 1, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    orderWidget.tvItems.setText(spannable);
                } else {
                    orderWidget.tvItems.setText(text);
                }
                // Quantity is shown as a prefix, so a quantity of 2 becomes "2 x ".
                orderWidget.tvItemCount.setText(orderSummary.items.get(0).quantity + " x ");
                String text1;
                if (orderSummary.items.get(1).product.sizeCode != null && orderSummary.items.get(1).product.sizeCode.length() > 0) {
                    text1 = orderSummary.items.get(1).product.sizeCode + " - " + orderSummary.items.get(1).product.name;
                } else {
                    text1 = orderSummary.items.get(1).product.name;
                }
                if (orderSummary.items.get(1).product.options != null && !orderSummary.items.get(1).product.options.isEmpty()) {
                    String customized = ObjectUtils.newBuilderTwo(text1, " ").append(activity.getString(R.string.customized)).toString();
                    Spannable spannable = new SpannableString(customized);
                    spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.pop_dark_grey)), text1.length() + 1, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    orderWidget.tvItems1.setText(spannable);
                } else {
                    orderWidget.tvItems1.setText(text1);
                }
                orderWidget.tvItem1Count.setText(orderSummary.items.get(1).quantity + " x ");

                String text2;
                if (orderSummary.items.get(2).product.sizeCode != null && orderSummary.items.get(2).product.sizeCode.length() > 0) {
                    text2 = orderSummary.items.get(2).product.sizeCode + " - " + orderSummary.items.get(2).product.name;
                } else {
                    text2 = orderSummary.items.get(2).product.name;
                }
                // With more than three items the third line ends in " +N more" instead of the
                // customized label; five items give "text +2 more", greyed from just after the
                // space, and the third item's options are not shown.
                if (orderSummary.items.size() > 3) {
                    String moreCount = ObjectUtils.newBuilderTwo(text2, " +").append(orderSummary.items.size() - 3).append(" more").toString();
                    Spannable spannable2 = new SpannableString(moreCount);
                    spannable2.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.pop_dark_grey)), text2.length() + 1, spannable2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    orderWidget.tvItems2.setText(spannable2);
                    orderWidget.tvItem2Count.setText(orderSummary.items.get(2).quantity + " x ");
                } else {
                    if (orderSummary.items.get(2).product.options != null && !orderSummary.items.get(2).product.options.isEmpty()) {
                        String customized = ObjectUtils.newBuilderTwo(text2, " ").append(activity.getString(R.string.customized)).toString();
                        Spannable spannable = new SpannableString(customized);
                        spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.pop_dark_grey)), text2.length() + 1, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        orderWidget.tvItems2.setText(spannable);
                    } else {
                        orderWidget.tvItems2.setText(text2);
                    }
                    orderWidget.tvItem2Count.setText(orderSummary.items.get(2).quantity + " x ");
                }
            } else if (orderSummary.items.size() == 2) {
                String text;
                if (orderSummary.items.get(0).product.sizeCode != null && orderSummary.items.get(0).product.sizeCode.length() > 0) {
                    text = orderSummary.items.get(0).product.sizeCode + " - " + orderSummary.items.get(0).product.name;
                } else {
                    text = orderSummary.items.get(0).product.name;
                }
                if (orderSummary.items.get(0).product.options != null && !orderSummary.items.get(0).product.options.isEmpty()) {
                    String customized = ObjectUtils.newBuilderTwo(text, " ").append(activity.getString(R.string.customized)).toString();
                    Spannable spannable3 = new SpannableString(customized);
                    spannable3.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.pop_dark_grey)), text.length() + 1, spannable3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    orderWidget.tvItems.setText(spannable3);
                } else {
                    orderWidget.tvItems.setText(text);
                }
                orderWidget.tvItemCount.setText(orderSummary.items.get(0).quantity + " x ");
                String text1;
                if (orderSummary.items.get(1).product.sizeCode != null && orderSummary.items.get(1).product.sizeCode.length() > 0) {
                    text1 = orderSummary.items.get(1).product.sizeCode + " - " + orderSummary.items.get(1).product.name;
                } else {
                    text1 = orderSummary.items.get(1).product.name;
                }
                if (orderSummary.items.get(1).product.options != null && !orderSummary.items.get(1).product.options.isEmpty()) {
                    String customized1 = ObjectUtils.newBuilderTwo(text1, " ").append(activity.getString(R.string.customized)).toString();
                    Spannable spannable1 = new SpannableString(customized1);
                    spannable1.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.pop_dark_grey)), text1.length() + 1, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    orderWidget.tvItems1.setText(spannable1);
                } else {
                    orderWidget.tvItems1.setText(text1);
                }
                orderWidget.tvItem1Count.setText(orderSummary.items.get(1).quantity + " x ");
                // INVISIBLE rather than GONE keeps the empty third line's space, so the block
                // keeps the same height.
                orderWidget.tvItems2.setVisibility(View.INVISIBLE);
                orderWidget.tvItem2Count.setVisibility(View.INVISIBLE);
            } else {
                String text;
                if (orderSummary.items.get(0).product.sizeCode != null && orderSummary.items.get(0).product.sizeCode.length() > 0) {
                    text = orderSummary.items.get(0).product.sizeCode + " - " + orderSummary.items.get(0).product.name;
                } else {
                    text = orderSummary.items.get(0).product.name;
                }
                if (orderSummary.items.get(0).product.options != null && !orderSummary.items.get(0).product.options.isEmpty()) {
                    String customized = ObjectUtils.newBuilderTwo(text, " ").append(activity.getString(R.string.customized)).toString();
                    Spannable spannable4 = new SpannableString(customized);
                    spannable4.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.pop_dark_grey)), text.length() + 1, spannable4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    orderWidget.tvItems.setText(spannable4);
                } else {
                    orderWidget.tvItems.setText(text);
                }
                orderWidget.tvItemCount.setText(orderSummary.items.get(0).quantity + " x ");

                // With a single item the second and third lines are hidden the same way, keeping
                // their space.
                orderWidget.tvItems1.setVisibility(View.INVISIBLE);
                orderWidget.tvItem1Count.setVisibility(View.INVISIBLE);
                orderWidget.tvItems2.setVisibility(View.INVISIBLE);
                orderWidget.tvItem2Count.setVisibility(View.INVISIBLE);
            }

            // Reorder opens the cart refilled with this order.
            orderWidget.mReOrderButton.setOnClickListener(v -> {
                // Only an activity extending BaseActivity can open the reorder cart; it is given
                // the summary id, "home_screen" and false.
                if (orderWidget.activity instanceof BaseActivity) {
                    ((BaseActivity) orderWidget.activity).openReorderCart(orderSummary.id, "home_screen", false);
                }
            });
        } else {
            // Without a summary the block is removed from the container.
            orderWidget.container.removeView(orderWidget.trackOrderView);
        }

        // The view-more listener is attached in every case, even after the block has been removed.
        orderWidget.viewMore.setOnClickListener((new MultiTargetClickListener(orderWidget, 2, 4)));
    }

    /**
     * Inflates, attaches and loads the order block, with the tag choosing both which URL is built
     * and what the response does.
     */
    public final void addToLayout(LinearLayout layout, String tag) {
        container = layout;
        if (activity == null)
            return;
        // Without a network nothing is inflated or attached, so the view fields stay null and
        // populateTrackOrder must not be called.
        if (Util.isNetworkAvailable(activity)) {

            trackOrderView = this.activity.getLayoutInflater().inflate(R.layout.home_track_order, null);
            // Binding must come before the response arrives, since populateTrackOrder writes to
            // the bound fields.
            ButterKnife.bind(this, trackOrderView);

            ImageView ivConfirmed = trackOrderView.findViewById(R.id.iv_confirmed);
            ImageView ivBaked = trackOrderView.findViewById(R.id.iv_baked);
            ImageView ivDispatched = trackOrderView.findViewById(R.id.iv_dispatched);
            ImageView ivDelivered = trackOrderView.findViewById(R.id.iv_delivered);
            TextView tvConfirm = trackOrderView.findViewById(R.id.tv_confirmed);
            TextView tvBaked = trackOrderView.findViewById(R.id.tv_baked);
            TextView tvDispatched = trackOrderView.findViewById(R.id.tv_dispatched);
            TextView tvDelivered = trackOrderView.findViewById(R.id.tv_delivered);
            RelativeLayout trackOrderMainView = trackOrderView.findViewById(R.id.rl_delivered);
            trackOrderLayout = trackOrderView.findViewById(R.id.ll_trackorder);
            easyOrderLayout = trackOrderView.findViewById(R.id.ll_easy_order);
            shimmerLayout = trackOrderView.findViewById(R.id.shimer_layout);
            infoLayout = trackOrderView.findViewById(R.id.widgetInfoLayout);
            title = trackOrderView.findViewById(R.id.widgetTitle);
            viewMore = trackOrderView.findViewById(R.id.txtViewMore);

            // The same tag is read again in the callback to choose between filling and removing
            // the block.
            trackOrderView.setTag(tag);
            layout.addView(trackOrderView);

            WidgetModel model = this.model;
            ArrayList<Link> dataLinks = model.links;
            // Missing or empty links leave the attached view as inflated and send no request.
            if (dataLinks == null) return;
            if (dataLinks.isEmpty()) return;

            View orderView = trackOrderView;
            Call<TrackOrderResponse> trackResponse;
            try {
                String url;
                // The saved last order id is appended straight after the href only when it is
                // non-empty and the tag is "trackorder" or "trackorder_reorder"; every other case,
                // "reorder" included, appends "?userId=" plus the saved user id.
                if (!(!StringUtils.isEmpty(PrefUtil.getString(activity, "pref_last_order_id", "")) && (tag.equalsIgnoreCase("trackorder") || tag.equalsIgnoreCase("trackorder_reorder")))) {
                    url = Constants.BASE_URL + model.links.get(0).href + "?userId=" + PrefUtil.getString(activity, "user_id", "");
                } else {
                    url = Constants.BASE_URL + model.links.get(0).href + PrefUtil.getString(activity, "pref_last_order_id", "");
                }
                trackResponse = ApiBuilder.provideHomeService(true, false).getOrderWidgets(Util.buildRequestHeaders(null, false)
                        , url);
                trackResponse.enqueue(new ResponseCallBack<TrackOrderResponse>(trackResponse) {
                    @Override
                    public void onSuccessResponse(Response response) {
                        if (response != null && response.body() != null) {
                            TrackOrderResponse orderResponse = (TrackOrderResponse) response.body();
                            // "trackorder_reorder" fills the block and stops before the
                            // "trackorder" check below can remove it.
                            boolean reorder = tag.equalsIgnoreCase("trackorder_reorder");
                            if (reorder) {
                                populateTrackOrder(OrderWidget.this, orderResponse);
                                return;
                            }
                            // A plain "trackorder" tag removes the block even on a successful
                            // response.
                            if (tag.equalsIgnoreCase("trackorder")) {
                                if (layout != null && orderView != null) {
                                    layout.removeView(orderView);
                                }
                                return;
                            }
                            // Any tag other than the three handled here leaves the attached block
                            // as inflated.
                            if (tag.equalsIgnoreCase("reorder")) {
                                populateTrackOrder(OrderWidget.this, orderResponse);
                            }
                        } else {
                            // A response with no body removes the block.
                            if (layout != null && orderView != null) {
                                layout.removeView(orderView);
                            }
                        }
                    }

                    @Override
                    public void onModelReceived(BaseResponseModel responseModel) {
                        // When the callback reports through onModelReceived instead of a success,
                        // the block is removed.
                        if (layout != null && orderView != null) {
                            layout.removeView(orderView);
                        }
                    }
                });
            } catch (Exception e) {
                // An exception while building the request is printed and the view stays attached
                // with no data.
                e.printStackTrace();
            }

        }
    }
}
