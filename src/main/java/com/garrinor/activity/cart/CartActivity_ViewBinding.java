/*
 * Binds CartActivity's view fields and click handlers from its inflated layout in one constructor
 * pass. Each id is looked up with ButterKnife's findRequiredView, narrowed to the declared widget
 * class with castView, and written into a package-visible field of the activity, or passed to
 * setToolbar for the toolbar. Each clickable view gets its own debouncing listener instance, and
 * every one of those listeners calls the single CartActivity.onViewClicked with the tapped view.
 * The activity's content must already be inflated when binding runs, because every lookup is
 * required and a missing or wrongly typed view throws at once.
 */
package com.garrinor.activity.cart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomTextView;

/**
 * Unbinder whose work is done in the constructor: creating an instance performs the whole binding,
 * and nothing needs to be called afterwards to finish it.
 */
public class CartActivity_ViewBinding implements Unbinder {
  /**
   * Activity entry point: uses the window's decor view as the search root, so ids anywhere in the
   * content tree are found, including those in included layouts.
   */
  @UiThread
  public CartActivity_ViewBinding(CartActivity target) {
    // getDecorView creates the decor if it does not exist yet, but that does not inflate content,
    // so the required lookups still need setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root. The lookups run top to bottom and the first missing id or
   * wrong type throws IllegalStateException, so fields assigned before it stay set and every later
   * one stays null. The quoted description strings are used only to build that exception's
   * message.
   */
  @UiThread
  public CartActivity_ViewBinding(final CartActivity target, View source) {
    // Holder reused for every view that needs both a field and a listener, so the listener lands
    // on exactly the instance stored in the field.
    View view;
    // Clickable views follow a fixed order: find, cast into the field, then attach the listener;
    // because the cast comes first, a view of the wrong class fails before any listener is set on
    // it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Example: a tap on iv_back runs CartBackClickListener.doClick, which passes this ImageView to
    // target.onViewClicked; like every handler here, the activity receives nothing but the view
    // itself to tell the sources apart.
    view.setOnClickListener(new CartBackClickListener(target));
    // Non-clickable views are found and cast in one expression; castView checks the found view
    // against CustomTextView and throws, naming the field, if the layout holds another class under
    // this id.
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", CustomTextView.class);
    target.mPriceAtToolBar = Utils.castView(Utils.findRequiredView(source, R.id.price_toolbar, "field 'mPriceAtToolBar'"), R.id.price_toolbar, "field 'mPriceAtToolBar'", CustomTextView.class);
    // The toolbar goes through the activity's setToolbar rather than a direct field write, so
    // whatever that setter does runs mid-binding, while the fields bound after this line are still
    // unassigned.
    target.setToolbar(Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class));
    // The cart and upsell list views are only bound here; this class sets no adapter or layout
    // manager on them.
    target.rvCartItems = Utils.castView(Utils.findRequiredView(source, R.id.rv_cart_items, "field 'rvCartItems'"), R.id.rv_cart_items, "field 'rvCartItems'", RecyclerView.class);
    target.tvUpsellItems = Utils.castView(Utils.findRequiredView(source, R.id.tv_upsell_items, "field 'tvUpsellItems'"), R.id.tv_upsell_items, "field 'tvUpsellItems'", TextView.class);
    target.rvUpsellItems = Utils.castView(Utils.findRequiredView(source, R.id.rv_upsell_items, "field 'rvUpsellItems'"), R.id.rv_upsell_items, "field 'rvUpsellItems'", RecyclerView.class);
    // explore_menu_tv is both stored as mExploreMenu and made clickable, and its listener shares
    // the same debounce state as all the others.
    view = Utils.findRequiredView(source, R.id.explore_menu_tv, "field 'mExploreMenu' and method 'onViewClicked'");
    target.mExploreMenu = Utils.castView(view, R.id.explore_menu_tv, "field 'mExploreMenu'", TextView.class);
    view.setOnClickListener(new CartExploreMenuClickListener(target));
    // Offer views are bound one per field; in this block only tv_more_details and the
    // ll_apply_offer row receive listeners.
    target.ivApplyOffer = Utils.castView(Utils.findRequiredView(source, R.id.iv_apply_offer, "field 'ivApplyOffer'"), R.id.iv_apply_offer, "field 'ivApplyOffer'", ImageView.class);
    target.ivAppliedOffer = Utils.castView(Utils.findRequiredView(source, R.id.iv_applied_offer, "field 'ivAppliedOffer'"), R.id.iv_applied_offer, "field 'ivAppliedOffer'", ImageView.class);
    target.llOffersError = Utils.castView(Utils.findRequiredView(source, R.id.ll_offers_error, "field 'llOffersError'"), R.id.ll_offers_error, "field 'llOffersError'", LinearLayout.class);
    target.tvNotApplicableOffer = Utils.castView(Utils.findRequiredView(source, R.id.tv_not_applied_offer_code, "field 'tvNotApplicableOffer'"), R.id.tv_not_applied_offer_code, "field 'tvNotApplicableOffer'", TextView.class);
    target.mAppliedOfferText = Utils.castView(Utils.findRequiredView(source, R.id.tv_applied_offer, "field 'mAppliedOfferText'"), R.id.tv_applied_offer, "field 'mAppliedOfferText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_details, "field 'tvMoreDetails' and method 'onViewClicked'");
    target.tvMoreDetails = Utils.castView(view, R.id.tv_more_details, "field 'tvMoreDetails'", TextView.class);
    view.setOnClickListener(new CartMoreDetailsClickListener(target));
    // The listener sits on the ll_apply_offer LinearLayout itself, so taps on any of its children
    // that are not clickable on their own fall through to this row.
    view = Utils.findRequiredView(source, R.id.ll_apply_offer, "field 'llApplyOffer' and method 'onViewClicked'");
    target.llApplyOffer = Utils.castView(view, R.id.ll_apply_offer, "field 'llApplyOffer'", LinearLayout.class);
    view.setOnClickListener(new CartApplyOfferClickListener(target));
    target.nsvCart = Utils.castView(Utils.findRequiredView(source, R.id.nsv_cart, "field 'nsvCart'"), R.id.nsv_cart, "field 'nsvCart'", NestedScrollView.class);
    // Timer views: the amount, its container and the countdown text are plain fields, and only
    // tv_cancel_timer_order below takes clicks.
    target.tvTimerAmount = Utils.castView(Utils.findRequiredView(source, R.id.tv_timer_amount, "field 'tvTimerAmount'"), R.id.tv_timer_amount, "field 'tvTimerAmount'", TextView.class);
    target.llTimerAmount = Utils.castView(Utils.findRequiredView(source, R.id.ll_timer_amount, "field 'llTimerAmount'"), R.id.ll_timer_amount, "field 'llTimerAmount'", LinearLayout.class);
    target.tvTimer = Utils.castView(Utils.findRequiredView(source, R.id.tv_timer, "field 'tvTimer'"), R.id.tv_timer, "field 'tvTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_timer_order, "field 'tvCancelTimerOrder' and method 'onViewClicked'");
    target.tvCancelTimerOrder = Utils.castView(view, R.id.tv_cancel_timer_order, "field 'tvCancelTimerOrder'", TextView.class);
    view.setOnClickListener(new CartCancelTimerOrderClickListener(target));
    // fl_timer is cast to FrameLayout, so a layout change to another container class makes this
    // line throw.
    target.flTimer = Utils.castView(Utils.findRequiredView(source, R.id.fl_timer, "field 'flTimer'"), R.id.fl_timer, "field 'flTimer'", FrameLayout.class);
    // Empty-cart views; tv_add in this group is clickable and, like the rest, ends in
    // onViewClicked.
    target.ivNoDataIcon = Utils.castView(Utils.findRequiredView(source, R.id.iv_no_data_icon, "field 'ivNoDataIcon'"), R.id.iv_no_data_icon, "field 'ivNoDataIcon'", ImageView.class);
    target.tvNoData = Utils.castView(Utils.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'"), R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvDataDesc = Utils.castView(Utils.findRequiredView(source, R.id.tv_data_desc, "field 'tvDataDesc'"), R.id.tv_data_desc, "field 'tvDataDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view.setOnClickListener(new CartAddClickListener(target));
    target.mNoDataLayout = Utils.castView(Utils.findRequiredView(source, R.id.rl_no_data, "field 'mNoDataLayout'"), R.id.rl_no_data, "field 'mNoDataLayout'", RelativeLayout.class);
    // Offer-status views; tv_know_more is the only clickable one in this group.
    target.ivOffer = Utils.castView(Utils.findRequiredView(source, R.id.iv_offer, "field 'ivOffer'"), R.id.iv_offer, "field 'ivOffer'", ImageView.class);
    target.rlOfferImage = Utils.castView(Utils.findRequiredView(source, R.id.rl_offer_image, "field 'rlOfferImage'"), R.id.rl_offer_image, "field 'rlOfferImage'", RelativeLayout.class);
    target.rlOfferStatus = Utils.castView(Utils.findRequiredView(source, R.id.rl_offer_status, "field 'rlOfferStatus'"), R.id.rl_offer_status, "field 'rlOfferStatus'", RelativeLayout.class);
    target.tvOfferStatus = Utils.castView(Utils.findRequiredView(source, R.id.tv_offer_status, "field 'tvOfferStatus'"), R.id.tv_offer_status, "field 'tvOfferStatus'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_know_more, "field 'tvKnowMore' and method 'onViewClicked'");
    target.tvKnowMore = Utils.castView(view, R.id.tv_know_more, "field 'tvKnowMore'", TextView.class);
    view.setOnClickListener(new CartKnowMoreTextClickListener(target));
    target.cvOfferStatus = Utils.castView(Utils.findRequiredView(source, R.id.cv_offer_status, "field 'cvOfferStatus'"), R.id.cv_offer_status, "field 'cvOfferStatus'", CardView.class);
    // ll_offer_details is cast to LinearLayout; that cast, not the cv prefix of the field name,
    // decides the type the field must have.
    target.cvOfferDetails = Utils.castView(Utils.findRequiredView(source, R.id.ll_offer_details, "field 'cvOfferDetails'"), R.id.ll_offer_details, "field 'cvOfferDetails'", LinearLayout.class);
    // Delivery-time choices: rl_asap, rl_advance_time, rl_date and rl_time each get a listener,
    // while their icons and texts stay plain fields.
    target.ivBike = Utils.castView(Utils.findRequiredView(source, R.id.iv_bike, "field 'ivBike'"), R.id.iv_bike, "field 'ivBike'", ImageView.class);
    target.tvAsap = Utils.castView(Utils.findRequiredView(source, R.id.tv_asap, "field 'tvAsap'"), R.id.tv_asap, "field 'tvAsap'", TextView.class);
    target.ivAsap = Utils.castView(Utils.findRequiredView(source, R.id.iv_asap, "field 'ivAsap'"), R.id.iv_asap, "field 'ivAsap'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_asap, "field 'rlAsap' and method 'onViewClicked'");
    target.rlAsap = Utils.castView(view, R.id.rl_asap, "field 'rlAsap'", RelativeLayout.class);
    view.setOnClickListener(new CartAsapClickListener(target));
    // view_seperator is kept as a plain View with no cast, so any widget class under that id is
    // accepted and only its presence is checked.
    target.viewSeperator = Utils.findRequiredView(source, R.id.view_seperator, "field 'viewSeperator'");
    target.tvAdvanceTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_advance_time, "field 'tvAdvanceTime'"), R.id.tv_advance_time, "field 'tvAdvanceTime'", TextView.class);
    target.ivAdvanceTime = Utils.castView(Utils.findRequiredView(source, R.id.iv_advance_time, "field 'ivAdvanceTime'"), R.id.iv_advance_time, "field 'ivAdvanceTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_advance_time, "field 'rlAdvanceTime' and method 'onViewClicked'");
    target.rlAdvanceTime = Utils.castView(view, R.id.rl_advance_time, "field 'rlAdvanceTime'", RelativeLayout.class);
    view.setOnClickListener(new CartAdvanceTimeClickListener(target));
    // rl_advance_order is a plain bound container without a listener, unlike the rl_advance_time
    // row bound just above it.
    target.rlAdvanceOrder = Utils.castView(Utils.findRequiredView(source, R.id.rl_advance_order, "field 'rlAdvanceOrder'"), R.id.rl_advance_order, "field 'rlAdvanceOrder'", RelativeLayout.class);
    target.tvDate = Utils.castView(Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_date, "field 'rlDate' and method 'onViewClicked'");
    target.rlDate = Utils.castView(view, R.id.rl_date, "field 'rlDate'", RelativeLayout.class);
    view.setOnClickListener(new CartDateClickListener(target));
    target.tvTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onViewClicked'");
    target.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    view.setOnClickListener(new CartTimeClickListener(target));
    // ll_date_time and cv_advance_time hold the date and time rows but are bound without
    // listeners; taps are handled on rl_date and rl_time.
    target.llDateTime = Utils.castView(Utils.findRequiredView(source, R.id.ll_date_time, "field 'llDateTime'"), R.id.ll_date_time, "field 'llDateTime'", LinearLayout.class);
    target.cvAdvanceTime = Utils.castView(Utils.findRequiredView(source, R.id.cv_advance_time, "field 'cvAdvanceTime'"), R.id.cv_advance_time, "field 'cvAdvanceTime'", CardView.class);
    target.tvSelectedDateTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_selected_date_time, "field 'tvSelectedDateTime'"), R.id.tv_selected_date_time, "field 'tvSelectedDateTime'", TextView.class);
    target.ivAdvanceHeader = Utils.castView(Utils.findRequiredView(source, R.id.iv_advance_header, "field 'ivAdvanceHeader'"), R.id.iv_advance_header, "field 'ivAdvanceHeader'", ImageView.class);
    target.tvOnlyCash = Utils.castView(Utils.findRequiredView(source, R.id.tv_only_cash, "field 'tvOnlyCash'"), R.id.tv_only_cash, "field 'tvOnlyCash'", TextView.class);
    // layout_timer_view and, below, layout_amount are likewise bound as plain View, so no class
    // check is made on them.
    target.rlTimereBottom = Utils.findRequiredView(source, R.id.layout_timer_view, "field 'rlTimereBottom'");
    target.rvBottomAddressView = Utils.castView(Utils.findRequiredView(source, R.id.rv_bottom_address_view, "field 'rvBottomAddressView'"), R.id.rv_bottom_address_view, "field 'rvBottomAddressView'", RelativeLayout.class);
    target.rlBottomView = Utils.castView(Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottomView'"), R.id.rl_bottom, "field 'rlBottomView'", RelativeLayout.class);
    target.cvAmount = Utils.findRequiredView(source, R.id.layout_amount, "field 'cvAmount'");
    // findViewById walks the tree depth first from the root and returns the first view with the
    // id, so a generic id like tv_header binds whichever tv_header comes first; if another such
    // view appeared earlier in the window, that one would be bound instead.
    target.tvAdvanchTimeListHeader = Utils.castView(Utils.findRequiredView(source, R.id.tv_header, "field 'tvAdvanchTimeListHeader'"), R.id.tv_header, "field 'tvAdvanchTimeListHeader'", TextView.class);
    target.rvDate = Utils.castView(Utils.findRequiredView(source, R.id.rv_advance_date, "field 'rvDate'"), R.id.rv_advance_date, "field 'rvDate'", RecyclerView.class);
    target.rvTime = Utils.castView(Utils.findRequiredView(source, R.id.rv_advance_time, "field 'rvTime'"), R.id.rv_advance_time, "field 'rvTime'", RecyclerView.class);
    target.tvScheduleOrder = Utils.castView(Utils.findRequiredView(source, R.id.tv_schedule_order, "field 'tvScheduleOrder'"), R.id.tv_schedule_order, "field 'tvScheduleOrder'", TextView.class);
    // advance_root_layout takes clicks through CartAdvanceRootClickListener, whereas
    // advance_container, bound next, gets no listener of its own.
    view = Utils.findRequiredView(source, R.id.advance_root_layout, "field 'mAdvanceRootView' and method 'onViewClicked'");
    target.mAdvanceRootView = Utils.castView(view, R.id.advance_root_layout, "field 'mAdvanceRootView'", ConstraintLayout.class);
    view.setOnClickListener(new CartAdvanceRootClickListener(target));
    target.mAdvanceContainerView = Utils.castView(Utils.findRequiredView(source, R.id.advance_container, "field 'mAdvanceContainerView'"), R.id.advance_container, "field 'mAdvanceContainerView'", ConstraintLayout.class);
    // Price list and loyalty views; tv_congo is stored as tvLoyaltyOfferTitle, so the field name
    // and the layout id differ and renaming one does not rename the other.
    target.rvCartPrices = Utils.castView(Utils.findRequiredView(source, R.id.rv_cart_prices, "field 'rvCartPrices'"), R.id.rv_cart_prices, "field 'rvCartPrices'", RecyclerView.class);
    target.tvLoyaltyError = Utils.castView(Utils.findRequiredView(source, R.id.tv_loyalty_error, "field 'tvLoyaltyError'"), R.id.tv_loyalty_error, "field 'tvLoyaltyError'", TextView.class);
    target.cvLoyaltyError = Utils.castView(Utils.findRequiredView(source, R.id.cv_loyalty_error, "field 'cvLoyaltyError'"), R.id.cv_loyalty_error, "field 'cvLoyaltyError'", CardView.class);
    target.tvLoyaltyOfferTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_congo, "field 'tvLoyaltyOfferTitle'"), R.id.tv_congo, "field 'tvLoyaltyOfferTitle'", CustomTextView.class);
    target.tvPayment = Utils.castView(Utils.findRequiredView(source, R.id.tv_payment, "field 'tvPayment'"), R.id.tv_payment, "field 'tvPayment'", CustomTextView.class);
    target.cvLoyaltyOffer = Utils.castView(Utils.findRequiredView(source, R.id.cv_loyalty_offer, "field 'cvLoyaltyOffer'"), R.id.cv_loyalty_offer, "field 'cvLoyaltyOffer'", CardView.class);
    // Free-delivery and wallet views, none of them clickable through this class.
    target.mFreeDeliveryLl = Utils.castView(Utils.findRequiredView(source, R.id.free_delivery_info_ll, "field 'mFreeDeliveryLl'"), R.id.free_delivery_info_ll, "field 'mFreeDeliveryLl'", RelativeLayout.class);
    target.mTvDeliveryInfo = Utils.castView(Utils.findRequiredView(source, R.id.tv_delivery_info, "field 'mTvDeliveryInfo'"), R.id.tv_delivery_info, "field 'mTvDeliveryInfo'", TextView.class);
    target.mGarrinorWalletCard = Utils.castView(Utils.findRequiredView(source, R.id.wallet_layout, "field 'mGarrinorWalletCard'"), R.id.wallet_layout, "field 'mGarrinorWalletCard'", LinearLayout.class);
    target.mTvpopeyesWalletAmount = Utils.castView(Utils.findRequiredView(source, R.id.wallet_use_money, "field 'mTvpopeyesWalletAmount'"), R.id.wallet_use_money, "field 'mTvpopeyesWalletAmount'", TextView.class);
    // check_box is another generic id resolved by the same first-match search as tv_header, and
    // the CheckBox cast throws if the first match is of another class.
    target.mGarrinorMoneyCheckBox = Utils.castView(Utils.findRequiredView(source, R.id.check_box, "field 'mGarrinorMoneyCheckBox'"), R.id.check_box, "field 'mGarrinorMoneyCheckBox'", CheckBox.class);
    target.mUpsellExploreTitleLayout = Utils.castView(Utils.findRequiredView(source, R.id.upsell_explore_title, "field 'mUpsellExploreTitleLayout'"), R.id.upsell_explore_title, "field 'mUpsellExploreTitleLayout'", RelativeLayout.class);
    // fetch_progress_bar must be a ProgressBar; it is stored under the field name
    // paymentModeProgressBar.
    target.paymentModeProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.fetch_progress_bar, "field 'paymentModeProgressBar'"), R.id.fetch_progress_bar, "field 'paymentModeProgressBar'", ProgressBar.class);
    target.rlMain = Utils.castView(Utils.findRequiredView(source, R.id.rl_main, "field 'rlMain'"), R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.tvWalletUncheckMessage = Utils.castView(Utils.findRequiredView(source, R.id.tv_wallet_uncheck_message, "field 'tvWalletUncheckMessage'"), R.id.tv_wallet_uncheck_message, "field 'tvWalletUncheckMessage'", TextView.class);
    target.mLoyaltyOfferLeftImage = Utils.castView(Utils.findRequiredView(source, R.id.iv_loyalty_offer, "field 'mLoyaltyOfferLeftImage'"), R.id.iv_loyalty_offer, "field 'mLoyaltyOfferLeftImage'", ImageView.class);
    target.mRightLoyaltyOfferBg = Utils.castView(Utils.findRequiredView(source, R.id.right_bg, "field 'mRightLoyaltyOfferBg'"), R.id.right_bg, "field 'mRightLoyaltyOfferBg'", RelativeLayout.class);
    target.tvLoyaltyOfferDesc = Utils.castView(Utils.findRequiredView(source, R.id.tv_loyalty_offer_desc, "field 'tvLoyaltyOfferDesc'"), R.id.tv_loyalty_offer_desc, "field 'tvLoyaltyOfferDesc'", TextView.class);
    // Delivery-instruction and contact-less views; in this group only ll_know_more takes clicks,
    // and cb_contact_less gets no listener here.
    target.rvDeliveryInstructions = Utils.castView(Utils.findRequiredView(source, R.id.rv_delivery_instructions, "field 'rvDeliveryInstructions'"), R.id.rv_delivery_instructions, "field 'rvDeliveryInstructions'", RecyclerView.class);
    target.cvDeliveryInsturctions = Utils.castView(Utils.findRequiredView(source, R.id.cv_delivery_insturctions, "field 'cvDeliveryInsturctions'"), R.id.cv_delivery_insturctions, "field 'cvDeliveryInsturctions'", CardView.class);
    target.cbContactLess = Utils.castView(Utils.findRequiredView(source, R.id.cb_contact_less, "field 'cbContactLess'"), R.id.cb_contact_less, "field 'cbContactLess'", CheckBox.class);
    target.rvContactLess = Utils.castView(Utils.findRequiredView(source, R.id.rv_contact_less, "field 'rvContactLess'"), R.id.rv_contact_less, "field 'rvContactLess'", RecyclerView.class);
    target.cvContactLess = Utils.castView(Utils.findRequiredView(source, R.id.cv_contact_less_delivery, "field 'cvContactLess'"), R.id.cv_contact_less_delivery, "field 'cvContactLess'", CardView.class);
    target.tvContactLess = Utils.castView(Utils.findRequiredView(source, R.id.tv_contact_less, "field 'tvContactLess'"), R.id.tv_contact_less, "field 'tvContactLess'", TextView.class);
    target.tvContactKnowMore = Utils.castView(Utils.findRequiredView(source, R.id.tv_contact_know_more, "field 'tvContactKnowMore'"), R.id.tv_contact_know_more, "field 'tvContactKnowMore'", TextView.class);
    target.llContactLess = Utils.castView(Utils.findRequiredView(source, R.id.ll_contact_less, "field 'llContactLess'"), R.id.ll_contact_less, "field 'llContactLess'", LinearLayout.class);
    target.ivContactDownArrow = Utils.castView(Utils.findRequiredView(source, R.id.iv_contact_down_arrow, "field 'ivContactDownArrow'"), R.id.iv_contact_down_arrow, "field 'ivContactDownArrow'", ImageView.class);
    target.rlMainContact = Utils.castView(Utils.findRequiredView(source, R.id.rl_main_contact, "field 'rlMainContact'"), R.id.rl_main_contact, "field 'rlMainContact'", RelativeLayout.class);
    target.tvContactHeader = Utils.castView(Utils.findRequiredView(source, R.id.tv_contact_header, "field 'tvContactHeader'"), R.id.tv_contact_header, "field 'tvContactHeader'", TextView.class);
    // ll_know_more has its own listener class, separate from the one on tv_know_more, although
    // both end in the same onViewClicked call.
    view = Utils.findRequiredView(source, R.id.ll_know_more, "field 'llKnowMore' and method 'onViewClicked'");
    target.llKnowMore = Utils.castView(view, R.id.ll_know_more, "field 'llKnowMore'", LinearLayout.class);
    view.setOnClickListener(new CartKnowMoreLayoutClickListener(target));
    // view_more is another plain View binding without a cast.
    target.viewMore = Utils.findRequiredView(source, R.id.view_more, "field 'viewMore'");
    target.tvReadyMessage = Utils.castView(Utils.findRequiredView(source, R.id.tv_ready_message, "field 'tvReadyMessage'"), R.id.tv_ready_message, "field 'tvReadyMessage'", TextView.class);
    // layout_new_cart_address_payment is bound as a plain View; the address, payment and pickup
    // views that follow are still looked up from the same root, not through this container.
    target.layoutNewCartAddressPayment = Utils.findRequiredView(source, R.id.layout_new_cart_address_payment, "field 'layoutNewCartAddressPayment'");
    target.tvNewAddressType = Utils.castView(Utils.findRequiredView(source, R.id.tv_new_address_type, "field 'tvNewAddressType'"), R.id.tv_new_address_type, "field 'tvNewAddressType'", CustomTextView.class);
    target.tvNewAddressTag = Utils.castView(Utils.findRequiredView(source, R.id.tv_new_address_tag, "field 'tvNewAddressTag'"), R.id.tv_new_address_tag, "field 'tvNewAddressTag'", CustomTextView.class);
    // tv_change_new_address is stored as a CustomTextView and made clickable in the usual find,
    // cast, listen order.
    view = Utils.findRequiredView(source, R.id.tv_change_new_address, "field 'tvChangeNewAddress' and method 'onViewClicked'");
    target.tvChangeNewAddress = Utils.castView(view, R.id.tv_change_new_address, "field 'tvChangeNewAddress'", CustomTextView.class);
    view.setOnClickListener(new CartChangeNewAddressClickListener(target));
    target.tvNewHouseNo = Utils.castView(Utils.findRequiredView(source, R.id.tv_new_house_no, "field 'tvNewHouseNo'"), R.id.tv_new_house_no, "field 'tvNewHouseNo'", CustomTextView.class);
    target.tvNewAddress = Utils.castView(Utils.findRequiredView(source, R.id.tv_new_address, "field 'tvNewAddress'"), R.id.tv_new_address, "field 'tvNewAddress'", CustomTextView.class);
    target.rlNewAddressView = Utils.castView(Utils.findRequiredView(source, R.id.rl_new_address_view, "field 'rlNewAddressView'"), R.id.rl_new_address_view, "field 'rlNewAddressView'", RelativeLayout.class);
    // view_new_address is a plain View binding, so any class is accepted.
    target.viewNewAddress = Utils.findRequiredView(source, R.id.view_new_address, "field 'viewNewAddress'");
    target.ivNewPayment = Utils.castView(Utils.findRequiredView(source, R.id.iv_new_payment, "field 'ivNewPayment'"), R.id.iv_new_payment, "field 'ivNewPayment'", ImageView.class);
    target.tvNewPaymentPay = Utils.castView(Utils.findRequiredView(source, R.id.tv_new_payment_pay, "field 'tvNewPaymentPay'"), R.id.tv_new_payment_pay, "field 'tvNewPaymentPay'", CustomTextView.class);
    target.tvNewPaymentAmount = Utils.castView(Utils.findRequiredView(source, R.id.tv_new_payment_amount, "field 'tvNewPaymentAmount'"), R.id.tv_new_payment_amount, "field 'tvNewPaymentAmount'", CustomTextView.class);
    target.tvNewPaymentOption = Utils.castView(Utils.findRequiredView(source, R.id.tv_new_payment_option, "field 'tvNewPaymentOption'"), R.id.tv_new_payment_option, "field 'tvNewPaymentOption'", CustomTextView.class);
    // The payment text and its row rl_new_payment both get listeners; if the text sits inside the
    // row, a tap on the text is taken by the text's own listener and not passed on to the row's.
    view = Utils.findRequiredView(source, R.id.tv_change_new_payment, "field 'tvChangeNewPayment' and method 'onViewClicked'");
    target.tvChangeNewPayment = Utils.castView(view, R.id.tv_change_new_payment, "field 'tvChangeNewPayment'", CustomTextView.class);
    view.setOnClickListener(new CartChangeNewPaymentClickListener(target));
    view = Utils.findRequiredView(source, R.id.rl_new_payment, "field 'rlNewPayment' and method 'onViewClicked'");
    target.rlNewPayment = Utils.castView(view, R.id.rl_new_payment, "field 'rlNewPayment'", RelativeLayout.class);
    view.setOnClickListener(new CartNewPaymentClickListener(target));
    // Debounce example: DebouncingOnClickListener keeps one flag shared by all its subclasses, so
    // a tap on tv_action_button followed by a tap on tv_new_place_order before the posted
    // main-thread reset runs delivers only the first to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_action_button, "field 'tvActionButton' and method 'onViewClicked'");
    target.tvActionButton = Utils.castView(view, R.id.tv_action_button, "field 'tvActionButton'", CustomTextView.class);
    view.setOnClickListener(new CartActionButtonClickListener(target));
    // tv_new_add_contact_details and tv_new_select_payment_mode below use the same pattern, each
    // with its own listener class.
    view = Utils.findRequiredView(source, R.id.tv_new_add_contact_details, "field 'tvNewAddContactDetails' and method 'onViewClicked'");
    target.tvNewAddContactDetails = Utils.castView(view, R.id.tv_new_add_contact_details, "field 'tvNewAddContactDetails'", CustomTextView.class);
    view.setOnClickListener(new CartNewAddContactDetailsClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_new_select_payment_mode, "field 'tvNewSelectPaymentMode' and method 'onViewClicked'");
    target.tvNewSelectPaymentMode = Utils.castView(view, R.id.tv_new_select_payment_mode, "field 'tvNewSelectPaymentMode'", CustomTextView.class);
    view.setOnClickListener(new CartNewSelectPaymentModeClickListener(target));
    // tv_new_place_order is bound last in this clickable run; it shares the same debounce flag as
    // tv_action_button.
    view = Utils.findRequiredView(source, R.id.tv_new_place_order, "field 'tvNewPlaceOrder' and method 'onViewClicked'");
    target.tvNewPlaceOrder = Utils.castView(view, R.id.tv_new_place_order, "field 'tvNewPlaceOrder'", CustomTextView.class);
    view.setOnClickListener(new CartNewPlaceOrderClickListener(target));
    // Pickup views: the pickup type, tag, store and curbside texts are bound in every binding
    // together with the delivery-address views.
    target.ivNewPaymentWalletLink = Utils.castView(Utils.findRequiredView(source, R.id.iv_new_payment_wallet_link, "field 'ivNewPaymentWalletLink'"), R.id.iv_new_payment_wallet_link, "field 'ivNewPaymentWalletLink'", ImageView.class);
    target.tvNewPaymentCutAmount = Utils.castView(Utils.findRequiredView(source, R.id.tv_new_payment_cut_amount, "field 'tvNewPaymentCutAmount'"), R.id.tv_new_payment_cut_amount, "field 'tvNewPaymentCutAmount'", CustomTextView.class);
    target.tvNewPickupType = Utils.castView(Utils.findRequiredView(source, R.id.tv_new_pickup_type, "field 'tvNewPickupType'"), R.id.tv_new_pickup_type, "field 'tvNewPickupType'", CustomTextView.class);
    target.tvSeparator = Utils.castView(Utils.findRequiredView(source, R.id.tv_separator, "field 'tvSeparator'"), R.id.tv_separator, "field 'tvSeparator'", CustomTextView.class);
    target.tvNewPickupTag = Utils.castView(Utils.findRequiredView(source, R.id.tv_new_pickup_tag, "field 'tvNewPickupTag'"), R.id.tv_new_pickup_tag, "field 'tvNewPickupTag'", CustomTextView.class);
    target.tvNewStoreName = Utils.castView(Utils.findRequiredView(source, R.id.tv_new_store_name, "field 'tvNewStoreName'"), R.id.tv_new_store_name, "field 'tvNewStoreName'", CustomTextView.class);
    target.tvNewStoreAddress = Utils.castView(Utils.findRequiredView(source, R.id.tv_new_store_address, "field 'tvNewStoreAddress'"), R.id.tv_new_store_address, "field 'tvNewStoreAddress'", CustomTextView.class);
    target.tvNewCurbsideAddress = Utils.castView(Utils.findRequiredView(source, R.id.tv_new_curbside_address, "field 'tvNewCurbsideAddress'"), R.id.tv_new_curbside_address, "field 'tvNewCurbsideAddress'", CustomTextView.class);
    // ll_new_curbside and rl_new_pickup_view are containers bound without listeners; pickup
    // changes go through tv_change_new_pickup at the end.
    target.llNewCurbside = Utils.castView(Utils.findRequiredView(source, R.id.ll_new_curbside, "field 'llNewCurbside'"), R.id.ll_new_curbside, "field 'llNewCurbside'", LinearLayout.class);
    target.rlNewPickupView = Utils.castView(Utils.findRequiredView(source, R.id.rl_new_pickup_view, "field 'rlNewPickupView'"), R.id.rl_new_pickup_view, "field 'rlNewPickupView'", RelativeLayout.class);
    // rl_sensational_offer is clickable as a whole row; tv_sensational_offer, bound next, is a
    // plain text field.
    view = Utils.findRequiredView(source, R.id.rl_sensational_offer, "field 'rlSensationalOffer' and method 'onViewClicked'");
    target.rlSensationalOffer = Utils.castView(view, R.id.rl_sensational_offer, "field 'rlSensationalOffer'", RelativeLayout.class);
    view.setOnClickListener(new CartSensationalOfferClickListener(target));
    target.tvSensationalOffer = Utils.castView(Utils.findRequiredView(source, R.id.tv_sensational_offer, "field 'tvSensationalOffer'"), R.id.tv_sensational_offer, "field 'tvSensationalOffer'", TextView.class);
    target.rlOfferDetails = Utils.castView(Utils.findRequiredView(source, R.id.rl_offer_details, "field 'rlOfferDetails'"), R.id.rl_offer_details, "field 'rlOfferDetails'", RelativeLayout.class);
    target.tvAppliedOfferCode = Utils.castView(Utils.findRequiredView(source, R.id.tv_applied_offer_code, "field 'tvAppliedOfferCode'"), R.id.tv_applied_offer_code, "field 'tvAppliedOfferCode'", TextView.class);
    // payment_Seprator is bound as a plain View and its id is used with that exact spelling and
    // casing.
    target.mPaymentSeprator = Utils.findRequiredView(source, R.id.payment_Seprator, "field 'mPaymentSeprator'");
    // mCashBackOfferNudge is the last stored field; everything after it is a listener-only lookup.
    target.mCashBackOfferNudge = Utils.castView(Utils.findRequiredView(source, R.id.tv_cashback_offer_nudge, "field 'mCashBackOfferNudge'"), R.id.tv_cashback_offer_nudge, "field 'mCashBackOfferNudge'", CustomTextView.class);
    // The last three lookups keep no field: each view is found only to attach a listener, so a
    // missing view throws with a message that names only the method onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_remove_offer, "method 'onViewClicked'");
    view.setOnClickListener(new CartRemoveOfferClickListener(target));
    // rl_header_contact's tap reaches onViewClicked through CartHeaderContactClickListener without
    // any activity field referring to the view.
    view = Utils.findRequiredView(source, R.id.rl_header_contact, "method 'onViewClicked'");
    view.setOnClickListener(new CartHeaderContactClickListener(target));
    // tv_change_new_pickup is the final lookup, so an exception here leaves every field already
    // bound.
    view = Utils.findRequiredView(source, R.id.tv_change_new_pickup, "method 'onViewClicked'");
    view.setOnClickListener(new CartChangeNewPickupClickListener(target));
  }

  @Override
  public void unbind() {
  }
}
