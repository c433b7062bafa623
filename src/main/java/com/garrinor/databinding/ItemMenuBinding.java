/*
 * Binds the item_menu layout, resolving every view inside inflate, with no separate bind method.
 * inflate creates the view, optionally adds it to the given group, then walks twenty-six required
 * IDs in a fixed order. It keeps twenty-two of them in fields and only confirms that the other
 * four exist. A single int tracks the ID under test, so when the nested chain falls through, the
 * NullPointerException names the first one missing. The root is cast to LinearLayoutCompat and
 * stored twice, as root and itemLayout, and getRoot returns it.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomTextView;

public final class ItemMenuBinding implements ViewBinding {
    /**
     * Refers to the same object as itemLayout, because inflate passes the cast root for both
     * constructor slots.
     */
    public final LinearLayoutCompat root;
    public final CustomTextView contentTxt;
    /**
     * Bound from the ID iv_green_arrow; the other child fields mirror their IDs in camel case,
     * while root and itemLayout come from the inflated root rather than from an ID.
     */
    public final ImageView greenArrow;
    public final ImageView likeBtn;
    public final LinearLayoutCompat itemLayout;
    public final ImageView minusQtyBtn;
    public final ImageView plusQtyBtn;
    public final LinearLayout quantityLl;
    public final CustomTextView quickAdd;
    /**
     * Nested list inside the row; this binding hands it over without setting an adapter or a
     * layout manager.
     */
    public final RecyclerView rvUpsellProducts;
    public final ImageView thumbnail;
    public final CustomTextView titleTxt;
    public final CustomTextView tvCustomizable;
    public final CustomTextView tvQuantity;
    public final CustomTextView txtBestseller;
    public final ImageView txtBestsellerNotch;
    public final CustomTextView txtDiscountedAmount;
    public final CustomTextView txtOrdered;
    public final CustomTextView txtPrice;
    public final CustomTextView txtServes;
    public final CustomTextView txtStrikePrice;
    public final ImageView vegBtn;
    public final ConstraintLayout viewUpsell;
    public final CustomTextView txtRibbon;

    /**
     * Stores every argument as given, without null checks, in field order, so root is first and
     * itemLayout fifth. Because it is public, code can also build a binding from views it found
     * itself, bypassing the required-ID checks in inflate.
     */
    public ItemMenuBinding(LinearLayoutCompat root, CustomTextView contentTxt, ImageView greenArrow, ImageView likeBtn, LinearLayoutCompat itemLayout, ImageView minusQtyBtn, ImageView plusQtyBtn, LinearLayout quantityLl, CustomTextView quickAdd, RecyclerView rvUpsellProducts, ImageView thumbnail, CustomTextView titleTxt, CustomTextView tvCustomizable, CustomTextView tvQuantity, CustomTextView txtBestseller, ImageView txtBestsellerNotch, CustomTextView txtDiscountedAmount, CustomTextView txtOrdered, CustomTextView txtPrice, CustomTextView txtServes, CustomTextView txtStrikePrice, ImageView vegBtn, ConstraintLayout viewUpsell, CustomTextView txtRibbon) {
        this.root = root;
        this.contentTxt = contentTxt;
        this.greenArrow = greenArrow;
        this.likeBtn = likeBtn;
        this.itemLayout = itemLayout;
        this.minusQtyBtn = minusQtyBtn;
        this.plusQtyBtn = plusQtyBtn;
        this.quantityLl = quantityLl;
        this.quickAdd = quickAdd;
        this.rvUpsellProducts = rvUpsellProducts;
        this.thumbnail = thumbnail;
        this.titleTxt = titleTxt;
        this.tvCustomizable = tvCustomizable;
        this.tvQuantity = tvQuantity;
        this.txtBestseller = txtBestseller;
        this.txtBestsellerNotch = txtBestsellerNotch;
        this.txtDiscountedAmount = txtDiscountedAmount;
        this.txtOrdered = txtOrdered;
        this.txtPrice = txtPrice;
        this.txtServes = txtServes;
        this.txtStrikePrice = txtStrikePrice;
        this.vegBtn = vegBtn;
        this.viewUpsell = viewUpsell;
        this.txtRibbon = txtRibbon;
    }

    /**
     * Inflates against the parent so the row gets its layout params, attaching it only when asked;
     * RecyclerView adds item views itself and rejects one that already has a parent.
     * Required IDs are looked up in a fixed order, and the first one missing jumps to the throw
     * below.
     */
    public static ItemMenuBinding inflate(LayoutInflater layoutInflater, ViewGroup recyclerView, boolean attachToParent) {
        // With attachToRoot false the inflater returns the item's own root rather than the parent,
        // and the later casts and lookups rely on that; a null parent is accepted here.
        View inflate = layoutInflater.inflate(R.layout.item_menu, recyclerView, false);
        // When the parent is null the add is skipped even if attachToParent is true, and a
        // detached row is still returned.
        if (attachToParent && recyclerView != null) {
            recyclerView.addView(inflate);
        }
        // i is set to each ID just before its lookup, so whichever lookup returns null leaves i
        // naming it. For example, a layout without fl_right leaves the chain with i equal to
        // R.id.fl_right, and the message ends with that view's full resource name.
        int i = R.id.card_view;
        // card_view must exist but is only tested, never stored; the cast still throws
        // ClassCastException if the view with that ID is not a CardView.
        if (((CardView) ViewBindings.findChildViewById(inflate, R.id.card_view)) != null) {
            i = R.id.content_txt;
            CustomTextView contentTxt = (CustomTextView) ViewBindings.findChildViewById(inflate, R.id.content_txt);
            // From here on, each view that is found waits in a local until the final constructor
            // call, since nothing is stored until all twenty-six lookups pass.
            if (contentTxt != null) {
                i = R.id.fl_right;
                // fl_right, like card_view, is a presence-only check.
                if (((FrameLayout) ViewBindings.findChildViewById(inflate, R.id.fl_right)) != null) {
                    i = R.id.iv_green_arrow;
                    ImageView greenArrow = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_green_arrow);
                    if (greenArrow != null) {
                        i = R.id.iv_traingle;
                        // iv_traingle is required yet kept in no field.
                        if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_traingle)) != null) {
                            i = R.id.like_btn;
                            ImageView likeBtn = (ImageView) ViewBindings.findChildViewById(inflate, R.id.like_btn);
                            if (likeBtn != null) {
                                // The root cast comes after the first six lookups. A root that is
                                // not a LinearLayoutCompat therefore raises ClassCastException
                                // only once card_view through like_btn are found, and a missing
                                // earlier ID is reported first.
                                LinearLayoutCompat root = (LinearLayoutCompat) inflate;
                                i = R.id.minus_qty_btn;
                                ImageView minusQtyBtn = (ImageView) ViewBindings.findChildViewById(inflate, R.id.minus_qty_btn);
                                // A failed guard skips the rest of its block and undoes nothing;
                                // no field has been set yet, and a row added to the parent above
                                // stays attached when the exception is thrown.
                                if (minusQtyBtn != null) {
                                    i = R.id.plus_qty_btn;
                                    ImageView plusQtyBtn = (ImageView) ViewBindings.findChildViewById(inflate, R.id.plus_qty_btn);
                                    if (plusQtyBtn != null) {
                                        i = R.id.quantity_ll;
                                        // quantity_ll is cast to the plain LinearLayout, not the
                                        // compat type used for the root.
                                        LinearLayout quantityLl = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.quantity_ll);
                                        if (quantityLl != null) {
                                            i = R.id.quick_add;
                                            CustomTextView quickAdd = (CustomTextView) ViewBindings.findChildViewById(inflate, R.id.quick_add);
                                            if (quickAdd != null) {
                                                i = R.id.rv_upsell_products;
                                                RecyclerView rvUpsellProducts = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv_upsell_products);
                                                if (rvUpsellProducts != null) {
                                                    i = R.id.thumbnail;
                                                    ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(inflate, R.id.thumbnail);
                                                    if (thumbnail != null) {
                                                        i = R.id.title_txt;
                                                        CustomTextView titleTxt = (CustomTextView) ViewBindings.findChildViewById(inflate, R.id.title_txt);
                                                        if (titleTxt != null) {
                                                            i = R.id.tv_caption_best_paired_with;
                                                            // tv_caption_best_paired_with is the last
                                                            // presence-only check; every view found after it is
                                                            // kept.
                                                            if (((CustomTextView) ViewBindings.findChildViewById(inflate, R.id.tv_caption_best_paired_with)) != null) {
                                                                i = R.id.tv_customizable;
                                                                CustomTextView tvCustomizable = (CustomTextView) ViewBindings.findChildViewById(inflate, R.id.tv_customizable);
                                                                if (tvCustomizable != null) {
                                                                    i = R.id.tv_quantity;
                                                                    CustomTextView tvQuantity = (CustomTextView) ViewBindings.findChildViewById(inflate, R.id.tv_quantity);
                                                                    if (tvQuantity != null) {
                                                                        i = R.id.txt_bestseller;
                                                                        CustomTextView txtBestseller = (CustomTextView) ViewBindings.findChildViewById(inflate, R.id.txt_bestseller);
                                                                        if (txtBestseller != null) {
                                                                            i = R.id.txt_bestseller_notch;
                                                                            ImageView txtBestsellerNotch = (ImageView) ViewBindings.findChildViewById(inflate, R.id.txt_bestseller_notch);
                                                                            if (txtBestsellerNotch != null) {
                                                                                i = R.id.txt_discounted_amount;
                                                                                CustomTextView txtDiscountedAmount = (CustomTextView) ViewBindings.findChildViewById(inflate, R.id.txt_discounted_amount);
                                                                                if (txtDiscountedAmount != null) {
                                                                                    i = R.id.txt_ordered;
                                                                                    CustomTextView txtOrdered = (CustomTextView) ViewBindings.findChildViewById(inflate, R.id.txt_ordered);
                                                                                    if (txtOrdered != null) {
                                                                                        i = R.id.txt_price;
                                                                                        CustomTextView txtPrice = (CustomTextView) ViewBindings.findChildViewById(inflate, R.id.txt_price);
                                                                                        if (txtPrice != null) {
                                                                                            i = R.id.txt_serves;
                                                                                            CustomTextView txtServes = (CustomTextView) ViewBindings.findChildViewById(inflate, R.id.txt_serves);
                                                                                            if (txtServes != null) {
                                                                                                i = R.id.txt_strike_price;
                                                                                                CustomTextView txtStrikePrice = (CustomTextView) ViewBindings.findChildViewById(inflate, R.id.txt_strike_price);
                                                                                                if (txtStrikePrice != null) {
                                                                                                    i = R.id.veg_btn;
                                                                                                    ImageView vegBtn = (ImageView) ViewBindings.findChildViewById(inflate, R.id.veg_btn);
                                                                                                    if (vegBtn != null) {
                                                                                                        i = R.id.view_upsell;
                                                                                                        // view_upsell is taken as a ConstraintLayout; any
                                                                                                        // other type at this ID throws ClassCastException.
                                                                                                        ConstraintLayout viewUpsell = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.view_upsell);
                                                                                                        if (viewUpsell != null) {
                                                                                                            // txt_ribbon is the twenty-sixth and final lookup,
                                                                                                            // so a layout missing only this view still runs all
                                                                                                            // twenty-five earlier lookups before throwing.
                                                                                                            i = R.id.txt_ribbon;
                                                                                                            CustomTextView txtRibbon = (CustomTextView) ViewBindings.findChildViewById(inflate, R.id.txt_ribbon);
                                                                                                            if (txtRibbon != null) {
                                                                                                                // root appears twice, first as root and fifth as
                                                                                                                // itemLayout; the other arguments are the twenty-two
                                                                                                                // stored children in field order.
                                                                                                                return new ItemMenuBinding(root, contentTxt, greenArrow, likeBtn, root, minusQtyBtn, plusQtyBtn, quantityLl, quickAdd, rvUpsellProducts, thumbnail, titleTxt, tvCustomizable, tvQuantity, txtBestseller, txtBestsellerNotch, txtDiscountedAmount, txtOrdered, txtPrice, txtServes, txtStrikePrice, vegBtn, viewUpsell, txtRibbon);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through the closing braces to here, and getResourceName turns i
        // into a package:type/entry string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * The covariant return type gives callers the LinearLayoutCompat directly, the same view as
     * itemLayout.
     */
    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
