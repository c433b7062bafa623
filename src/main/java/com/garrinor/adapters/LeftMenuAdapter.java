/*
 * Renders side-menu entries from WidgetResponseData. Each row shows a title, plus an optional
 * background colour or image, text colour and font taken from the entry's appearance block, a new
 * tag, an optional underline and, for the wallet entry, a points subtitle. onCreateViewHolder
 * looks up every view once and records the title's original colours and typeface, so binding can
 * restore them on recycled rows. A tap on a row whose item has a cta is passed to the listener
 * with the item and its bind-time position. The caller sets context, items and listener before
 * use.
 */
package com.garrinor.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.core.data.models.WidgetResponseData;
import com.core.preferances.PrefUtil;
import com.core.utils.StringUtils;
import com.garrinor.MyApplication;
import com.garrinor.R;
import com.garrinor.interfaces.OnLeftMenuItemClickListener;
import com.garrinor.utils.Util;

import java.util.List;

public class LeftMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<WidgetResponseData> items;
    /**
     * Must be non-null whenever a row whose item has a cta can be tapped, because the click
     * handler calls it without a check.
     */
    public OnLeftMenuItemClickListener listener;



    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public TextView titleText, subtitleText;
        public ImageView newTagImage, backgroundImage;
        public View underline;
        /**
         * Used by onBindViewHolder to put the title's look back when an item has no appearance
         * block, or no text_color.
         */
        public ColorStateList defaultTitleColors;
        public Typeface defaultTitleTypeface;

        public MyViewHolder(View view) {
            super(view);

        }
    }

    public int getItemCount() {
        return items.size();
    }



    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final WidgetResponseData data = items.get(position);
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // Properties are set on both branches below because the holder may have been styled by a
        // different item earlier.
        viewHolder.titleText.setText(data.title);
        // Without an appearance block the background colour, background image, text colour and
        // typeface return to the row's defaults.
        if (data.appearance != null) {
            if (!StringUtils.isEmpty(data.appearance.bg_color)) {
                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException on anything else, so bg_color (and text_color below)
                // must be in such a form.
                viewHolder.container.setBackgroundColor(Color.parseColor(data.appearance.bg_color));
            } else {
                viewHolder.container.setBackgroundColor(Color.TRANSPARENT);
            }
            if (!StringUtils.isEmpty(data.appearance.bg_img)) {
                viewHolder.backgroundImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(Util.getCdnUrl(context, data.appearance.bg_img)).into(viewHolder.backgroundImage);
            } else {
                viewHolder.backgroundImage.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(data.appearance.text_color)) {
                viewHolder.titleText.setTextColor(Color.parseColor(data.appearance.text_color));
            } else {
                viewHolder.titleText.setTextColor(viewHolder.defaultTitleColors);
            }
            if (!StringUtils.isEmpty(data.appearance.text_style)) {
                // text_style picks one of two fonts: "black" and "bold" use the bold face, while
                // "regular", "medium", "light" and any other value use the regular face. An empty
                // text_style inside an appearance block leaves the typeface as the view already
                // had it.
                switch (data.appearance.text_style) {
                    case "regular":
                        viewHolder.titleText.setTypeface(ResourcesCompat.getFont(context, R.font.chicken_sans_regular));
                        break;
                    case "medium":
                        viewHolder.titleText.setTypeface(ResourcesCompat.getFont(context, R.font.chicken_sans_regular));
                        break;
                    case "black":
                        viewHolder.titleText.setTypeface(ResourcesCompat.getFont(context, R.font.chicken_sans_bold));
                        break;
                    case "bold":
                        viewHolder.titleText.setTypeface(ResourcesCompat.getFont(context, R.font.chicken_sans_bold));
                        break;
                    case "light":
                        viewHolder.titleText.setTypeface(ResourcesCompat.getFont(context, R.font.chicken_sans_regular));
                        break;
                    default:
                        viewHolder.titleText.setTypeface(ResourcesCompat.getFont(context, R.font.chicken_sans_regular));
                        break;

                }
            }
        } else {
            viewHolder.container.setBackgroundColor(Color.TRANSPARENT);
            viewHolder.backgroundImage.setVisibility(View.GONE);
            viewHolder.titleText.setTextColor(viewHolder.defaultTitleColors);
            viewHolder.titleText.setTypeface(viewHolder.defaultTitleTypeface);
        }
        if (data.isNew) {
            viewHolder.newTagImage.setVisibility(View.VISIBLE);
            if (PrefUtil.getString(context, "selected_language_code", "en").equals("en"))
                viewHolder.newTagImage.setImageResource(R.drawable.new_tag);
            else
                viewHolder.newTagImage.setImageResource(R.drawable.new_tag);
        } else {
            viewHolder.newTagImage.setVisibility(View.GONE);
        }

        // The underline is never shown on the last row, even when isUnderLine is set; for example,
        // with 5 items only positions 0 to 3 can show it.
        if (data.isUnderLine && position < items.size() - 1) {
            viewHolder.underline.setVisibility(View.VISIBLE);
        } else {
            viewHolder.underline.setVisibility(View.GONE);
        }
        // Only an entry whose id equals "wallet" in any letter case shows a subtitle, and only
        // when the app-wide storedAmount is above zero.
        if (data.id != null && data.id.equalsIgnoreCase("wallet") && MyApplication.getInstance().storedAmount > 0) {
            viewHolder.subtitleText.setVisibility(View.VISIBLE);
            // The amount is cast to int, so a fractional value such as 12.9 would become 12. That
            // count picks the plural form and is also passed as a string argument.
            int points = (int) MyApplication.getInstance().storedAmount;
            viewHolder.subtitleText.setText(context.getResources().getQuantityString(R.plurals.s_point_value,points,points+""));
        } else {
            viewHolder.subtitleText.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind so that it captures this bind's data and
        // position. Items without a cta ignore taps.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.cta != null) {
                    listener.onMenuItemClick(data, position);
                }
            }
        });
    }

    /**
     * All rows share one view type, so any holder can be recycled for any item.
     */
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_left_menu, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        // Views are found by id once here and kept on the holder, so binding does no lookups.
        viewHolder.container = itemView.findViewById(R.id.leftmenu_main_rl);
        viewHolder.titleText = itemView.findViewById(R.id.title_txt);
        // Read right after inflation, before any item has restyled the title, so these are the
        // layout's own values.
        viewHolder.defaultTitleColors = viewHolder.titleText.getTextColors();
        viewHolder.defaultTitleTypeface = viewHolder.titleText.getTypeface();
        viewHolder.subtitleText = itemView.findViewById(R.id.sec_txt);
        viewHolder.newTagImage = itemView.findViewById(R.id.iv_new);
        viewHolder.backgroundImage = itemView.findViewById(R.id.iv_background);
        viewHolder.underline = itemView.findViewById(R.id.view_under_line);
        return viewHolder;
    }

}
