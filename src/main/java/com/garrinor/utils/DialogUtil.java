/*
 * Static helpers that show the app's dialogs, snackbars and popups. The two default-dialog
 * builders inflate a layout, fill in fallback texts, and attach the Positive/Negative click
 * listener classes, which cancel the dialog and then report to an AlertDialogclickListener. Two
 * static fields act as shared state: progressDialog makes sure only one progress dialog exists at
 * a time (each showProgressDialog needs a matching dismissProgressDialog), and snackbar keeps the
 * last alert snackbar. Most builders do nothing when the activity is null or finishing.
 */
package com.garrinor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.core.data.models.BaseConfigResponse;
import com.core.data.models.alerts.AlertResponseData;
import com.core.extensions.ImageViewExtensionKt;
import com.core.utils.StringUtils;
import com.nordano.NordaNoDataInitializer;
import com.nordano.amplitude.AmplitudeGenericEventUtilsKt;
import com.nordano.amplitude.helper.AmpGenericEventHelper;
import com.nordano.moengage.helper.MoENGLocationEventHelper;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import clicklisteners.ViewActionClickListener;
import com.garrinor.R;
import com.garrinor.activity.home.HomeActivity;
import com.garrinor.adapters.CartCalculationAdapter;
import com.garrinor.dialogs.AppAnimatedProgressDialog;
import com.garrinor.interfaces.AlertDialogclickListener;

import java.util.ArrayList;

import unnamed.ObjectUtils;

public final class DialogUtil {

    /**
     * The private constructor and static members mean the class is never instantiated.
     */
    private DialogUtil() {

    }

    /**
     * A non-null value means a progress dialog was created and not yet dismissed. It holds the
     * Context it was built with until dismissProgressDialog clears it.
     */
    public static AppAnimatedProgressDialog progressDialog;
    /**
     * Set by showAlertSnackbar to its newest snackbar; each call replaces the reference without
     * dismissing the earlier one.
     */
    public static Snackbar snackbar;

    /**
     * Shows the dialog_default dialog, which cannot be cancelled, so it closes only through its
     * buttons. A null or empty message falls back to text_something_went_wrong, a null or empty
     * title to text_alert, and a null or empty button text hides that button.
     */
    public static void showDefaultDialog(final Activity context, String title, String message, String positiveText, String negativeText, AlertDialogclickListener alertDialogclickListener, final int requestCode, final int actionCode) {

        if (context != null && !context.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View alertView = layoutInflater.inflate(R.layout.dialog_default, null);
            builder.setView(alertView).setCancelable(false);

            final AlertDialog dialog = builder.create();
            // The window feature has to be requested before show(), so it comes here, right after
            // create().
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null) {
                Drawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                // A transparent window background lets the inflated layout's own background set
                // the dialog's shape.
                dialog.getWindow().setBackgroundDrawable(colorDrawable);
            }

            // alertView was inflated before show(), so the view lookups and texts set below still
            // reach the dialog's content.
            dialog.show();

            String txtMessage;
            String titleAlert;

            if (!StringUtils.isNullOrEmpty(message)) {
                txtMessage = message;
            } else {
                txtMessage = context.getResources().getString(R.string.text_something_went_wrong);
            }

            // Tracks the resolved message, so an empty message is logged as the fallback text. A
            // tracking failure is caught so the dialog still gets filled in.
            try {
                AmpGenericEventHelper.trackPopupImpression(context, txtMessage, NordaNoDataInitializer.source, NordaNoDataInitializer.defaultSource);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!StringUtils.isNullOrEmpty(title)) {
                titleAlert = title;
            } else {
                titleAlert = context.getResources().getString(R.string.text_alert);
            }

            TextView title_tv = (TextView) alertView.findViewById(R.id.tv_title);
            TextView message_tv = (TextView) alertView.findViewById(R.id.tv_message);
            TextView positive_tv = (TextView) alertView.findViewById(R.id.tv_positive);
            TextView negative_tv = (TextView) alertView.findViewById(R.id.tv_negative);

            title_tv.setText(titleAlert);
            message_tv.setText(txtMessage);

            if (!StringUtils.isNullOrEmpty(positiveText)) {
                positive_tv.setVisibility(View.VISIBLE);
                positive_tv.setText(positiveText);
            } else {
                positive_tv.setVisibility(View.GONE);
            }

            positive_tv.setActivated(true);

            if (!StringUtils.isNullOrEmpty(negativeText)) {
                negative_tv.setVisibility(View.VISIBLE);
                negative_tv.setText(negativeText);
            } else {
                negative_tv.setVisibility(View.GONE);
            }

            // The positive listener reports requestCode and actionCode when a listener is given.
            // The negative listener reports only for a fixed set of action codes.
            positive_tv.setOnClickListener(new PositiveClickListener(dialog, alertDialogclickListener, requestCode, actionCode));

            negative_tv.setOnClickListener(new NegativeClickListener(dialog, actionCode, alertDialogclickListener));

        }

    }

    /**
     * When a progress dialog already exists, the call returns at once, so nested loading calls
     * share one dialog and need only one dismiss. Exceptions from creating or showing it are
     * printed and swallowed.
     */
    public static void showProgressDialog(Context context, boolean isCancalable) {
        try {
            if (progressDialog != null) {
                return;
            }

            progressDialog = new AppAnimatedProgressDialog(context);
            progressDialog.setCancelable(isCancalable);
            progressDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();

            }

            // Clearing the field lets the next showProgressDialog create a new dialog. Calling
            // this when nothing is showing only sets null.
            progressDialog = null;


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a long-duration snackbar on the activity's content root, and skips it when the
     * activity is finishing.
     */
    public static void showSnackbar(Activity activity, String message) {
        if (activity != null && !activity.isFinishing()) {
            Util.makeSnackbar(activity, activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
        }
    }


    /**
     * Same flow as showDefaultDialog but with dialog_default_with_cross, which adds an iv_close
     * icon and uses the Cross variants of the click listeners.
     */
    public static void showDefaultDialogWithCross(final Activity context, String title, String message, String positiveText, String negativeText, AlertDialogclickListener alertDialogclickListener, final int requestCode, final int actionCode) {
        if (context != null && !context.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View alertView = layoutInflater.inflate(R.layout.dialog_default_with_cross, null);
            builder.setView(alertView).setCancelable(false);

            final AlertDialog dialog = builder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null) {
                Drawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                dialog.getWindow().setBackgroundDrawable(colorDrawable);
            }

            dialog.show();

            String txtMessage;
            String titleAlert;

            if (!StringUtils.isNullOrEmpty(message)) {
                txtMessage = message;
            } else {
                txtMessage = context.getResources().getString(R.string.text_something_went_wrong);
            }

            try {
                AmpGenericEventHelper.trackPopupImpression(context, txtMessage, NordaNoDataInitializer.source, NordaNoDataInitializer.defaultSource);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!StringUtils.isNullOrEmpty(title)) {
                titleAlert = title;
            } else {
                titleAlert = context.getResources().getString(R.string.text_alert);
            }

            TextView titleTv = (TextView) alertView.findViewById(R.id.tv_title);
            TextView messageTv = (TextView) alertView.findViewById(R.id.tv_message);
            TextView positiveTv = (TextView) alertView.findViewById(R.id.tv_positive);
            TextView negativeTv = (TextView) alertView.findViewById(R.id.tv_negative);
            ImageView closeTV = (ImageView) alertView.findViewById(R.id.iv_close);

            titleTv.setText(titleAlert);
            messageTv.setText(txtMessage);

            if (!StringUtils.isNullOrEmpty(positiveText)) {
                positiveTv.setVisibility(View.VISIBLE);
                positiveTv.setText(positiveText);
            } else {
                positiveTv.setVisibility(View.GONE);
            }

            positiveTv.setActivated(true);

            if (!StringUtils.isNullOrEmpty(negativeText)) {
                negativeTv.setVisibility(View.VISIBLE);
                negativeTv.setText(negativeText);
            } else {
                negativeTv.setVisibility(View.GONE);
            }

            positiveTv.setOnClickListener(new PositiveCrossClickListener(dialog, alertDialogclickListener, requestCode, actionCode));
            // The close icon only cancels the dialog; it never calls the AlertDialogclickListener.
            closeTV.setOnClickListener((v) -> dialog.cancel());
            negativeTv.setOnClickListener(new NegativeCrossClickListener(dialog, actionCode, alertDialogclickListener));

        }

    }

    /**
     * Shows an indefinite snackbar on the content root that stays until its action is used or it
     * is dismissed. Unlike the other helpers, this one checks only for a null activity, not a
     * finishing one.
     */
    public static void showNoInternetSnackbar(View.OnClickListener noInternetRetryClickListener, Activity activity) {
        if (activity != null) {
            Snackbar snackbar = Util.makeSnackbar(activity, activity.findViewById(android.R.id.content),
                    activity.getString(R.string.no_internet),
                    Snackbar.LENGTH_INDEFINITE);

            int color = ContextCompat.getColor(activity, R.color.dom_white);
            snackbar.setActionTextColor(color);

            String buttonText = Util.translate(activity, activity.getString(R.string.text_retry));

            String actionLabel = buttonText;
            // The Retry action runs the listener and closes the snackbar; an empty label shows no
            // action.
            snackbar.setAction(actionLabel, noInternetRetryClickListener);

            snackbar.show();
        }
    }

    /**
     * Shows a server-driven alert as an indefinite snackbar under the toolbar, using a custom
     * layout in place of the standard text. It does nothing without a context, an alert or a
     * non-empty alertMessage. Any exception, such as Color.parseColor rejecting a colour string
     * other than "#RRGGBB"-style values, is caught, and then the snackbar is not shown.
     */
    public static void showAlertSnackbar(HomeActivity context, Toolbar toolbar, AlertResponseData alertModel) {
        try {
            if (context != null && alertModel != null && !StringUtils.isNullOrEmpty(alertModel.alertMessage)) {
                String alertText = alertModel.alertMessage;
                // The text is empty because the custom view supplies the content.
                snackbar = Util.makeSnackbar(context, toolbar, "", Snackbar.LENGTH_INDEFINITE);
                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

                TextView textView = (TextView) snackbarLayout.findViewById(R.id.snackbar_text);
                // INVISIBLE hides the built-in text but keeps its layout space.
                textView.setVisibility(View.INVISIBLE);

                View customAlertView = LayoutInflater.from(context).inflate(R.layout.layout_custom_snack_bar, null);

                TextView title_tv = customAlertView.findViewById(R.id.tv_title);
                RelativeLayout rl_alert = customAlertView.findViewById(R.id.rl_alert);
                TextView message_tv = customAlertView.findViewById(R.id.tv_message);
                ImageView dismiss_iv = customAlertView.findViewById(R.id.iv_dismiss);
                TextView info_link_tv = customAlertView.findViewById(R.id.tv_info);

                if (alertModel.cta != null && alertModel.cta.appearance != null) {
                    info_link_tv.setTextColor(Color.parseColor(alertModel.cta.appearance.txtColor));
                }

                if (alertModel.appearance != null) {
                    rl_alert.setBackgroundColor(Color.parseColor(alertModel.appearance.bg_color));
                    message_tv.setTextColor(Color.parseColor(alertModel.appearance.text_color));
                    title_tv.setTextColor(Color.parseColor(alertModel.appearance.text_color));
                    dismiss_iv.setColorFilter(Color.parseColor(alertModel.appearance.text_color));
                }

                dismiss_iv.setOnClickListener(new ViewActionClickListener(context, 15));

                // The lambda reads alertModel.cta when clicked; the link is visible only when cta
                // exists and has at least one link.
                info_link_tv.setOnClickListener((v) -> Util.handleDeepLink(context, alertModel.cta.label, null, alertModel.cta.links));

                if (!StringUtils.isNullOrEmpty(alertModel.header)) {
                    title_tv.setText(alertModel.header);
                }
                message_tv.setText(alertText);

                // When cta.label is empty, the layout's default link text stays.
                if (alertModel.cta != null && alertModel.cta.links.size() > 0) {
                    info_link_tv.setVisibility(View.VISIBLE);

                    if (!StringUtils.isNullOrEmpty(alertModel.cta.label)) {
                        info_link_tv.setText(alertModel.cta.label);
                    }
                } else {
                    info_link_tv.setVisibility(View.GONE);
                }

                snackbarLayout.setPadding(0, 0, 0, 0);
                // Padding is removed and the custom view goes in at index 0, before the snackbar's
                // own content.
                snackbarLayout.addView(customAlertView, 0);
                snackbar.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows an image banner that cannot be cancelled, with a close icon, and posts a
     * DelayedDismissRunnable for it 5000 ms later.
     */
    public static void showOfferBanner(Activity activity, String offerImage) {
        if (activity != null && !activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            View alertView = layoutInflater.inflate(R.layout.dialog_offer_banner, null);
            builder.setView(alertView).setCancelable(false);

            final AlertDialog dialog = builder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null) {
                Drawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                dialog.getWindow().setBackgroundDrawable(colorDrawable);
            }

            dialog.show();

            ImageView offerBannerIV = alertView.findViewById(R.id.iv_banner);
            // Passes the image path through Util.getCdnUrl before loading it, with a placeholder
            // drawable.
            offerImage = Util.getCdnUrl(activity, offerImage);
            ImageViewExtensionKt.loadImage(offerBannerIV, offerImage, R.drawable.ic_placeholder_louisiana_kitchen);
            alertView.findViewById(R.id.iv_close).setOnClickListener((v) -> dialog.cancel());

            try {
                // Looper.myLooper() is the calling thread's looper; on a thread without one,
                // creating the Handler throws and the delayed post is skipped.
                new Handler(Looper.myLooper()).postDelayed(new DelayedDismissRunnable(0, dialog, activity), 5000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the event popup from the stored config and returns without showing anything when the
     * config or its eventPopUp is missing. An empty button text falls back to text_ok_got_it and
     * an empty message to text_alert.
     */
    public static void showEventPopUp(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            BaseConfigResponse configResponse = Util.getConfigResponse(activity);
            if (configResponse == null || configResponse.eventPopUp == null) {
                return;
            }

            String eventMsg = configResponse.eventPopUp.eventSucessfulMsg;
            String eventOk = configResponse.eventPopUp.eventOkButton;
            String eventIcon = configResponse.eventPopUp.eventSucessIcon;

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            View alertView = layoutInflater.inflate(R.layout.dialog_pop_up_campaign, null);
            builder.setView(alertView).setCancelable(false);

            final AlertDialog dialog = builder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // In Android's Dialog, setCanceledOnTouchOutside(true) also makes the dialog
            // cancelable again, overriding setCancelable(false) from the builder, so back press
            // and outside taps close it.
            dialog.setCanceledOnTouchOutside(true);

            if (dialog.getWindow() != null) {
                Drawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                dialog.getWindow().setBackgroundDrawable(colorDrawable);
            }

            dialog.show();

            String eventOkBtn;
            String title;
            if (!StringUtils.isNullOrEmpty(eventOk)) {
                eventOkBtn = eventOk;
            } else {
                eventOkBtn = activity.getResources().getString(R.string.text_ok_got_it);
            }

            if (!StringUtils.isNullOrEmpty(eventMsg)) {
                title = eventMsg;
            } else {
                title = activity.getResources().getString(R.string.text_alert);
            }

            ConstraintLayout clMain = (ConstraintLayout) alertView.findViewById(R.id.cl_main);
            TextView titleTV = (TextView) alertView.findViewById(R.id.tv_title);
            TextView doneTV = (TextView) alertView.findViewById(R.id.tv_done);
            ImageView eventIconIV = (ImageView) alertView.findViewById(R.id.iv_image);
            LottieAnimationView lottieAnimationView = (LottieAnimationView) alertView.findViewById(R.id.animationView);

            titleTV.setText(title);
            doneTV.setText(eventOkBtn);
            doneTV.setOnClickListener((v) -> dialog.cancel());
            // Tapping anywhere on the main layout closes the popup, as the done button does.
            clMain.setOnClickListener((v) -> dialog.cancel());

            ImageViewExtensionKt.loadImage(eventIconIV, eventIcon, R.drawable.ic_placeholder_louisiana_kitchen);
            lottieAnimationView.playAnimation();

            // The no-argument Handler uses the calling thread's looper and posts the same kind of
            // runnable after 5000 ms.
            Handler handler = new Handler();
            handler.postDelayed(
                    new DelayedDismissRunnable(0, dialog, activity),
                    5000
            );
        }
    }

    /**
     * Shows a PopupWindow under the break-up icon with the total text and a vertical list of
     * calculation rows. Errors are printed and the popup is skipped.
     */
    public static void showCalculationPopup(Context context, ArrayList calculations, ImageView show_break_up, String total_text) {
        try {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.layout_calculation_popup, null);

            final PopupWindow popupWindow = new PopupWindow(context);

            // Set Total text
            TextView title = popupView.findViewById(R.id.title);
            title.setText(total_text);

            // Set Adapter
            RecyclerView cart_calculation_view = popupView.findViewById(R.id.cart_calucalation_view);
            // 1 is LinearLayoutManager.VERTICAL, not reversed.
            cart_calculation_view.setLayoutManager(new LinearLayoutManager(context, 1, false));

            // Attach Adapter
            CartCalculationAdapter cartCalculationAdapter = new CartCalculationAdapter(context, calculations);
            cart_calculation_view.setAdapter(cartCalculationAdapter);

            popupWindow.setContentView(popupView);
            popupWindow.setOutsideTouchable(true);
            // With focus and outside touch on, a back press or a tap outside closes the popup.
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setElevation(80);

            // The offsets are raw pixels, not dp: the popup shifts 70 px left and 400 px up from
            // the anchor's bottom-left corner, so its position changes with screen density.
            popupWindow.showAsDropDown(show_break_up, -70, -400);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Logs the "not deliverable" prompt to the MoEngage and Amplitude trackers, then shows it as a
     * cross dialog.
     */
    public static void showNotDeliverWarning(Activity activity, int actionCode) {
        String notDeliverWarning = activity.getResources().getString(R.string.not_deliver_warning_title);
        String notDeliverWarningMessage = activity.getResources().getString(R.string.not_deliver_warning_sub_title);
        String notDeliverWarningLabel = activity.getResources().getString(R.string.okay_got_it);

        MoENGLocationEventHelper.trackLocationErrorPrompt(activity, NordaNoDataInitializer.defaultSource, ObjectUtils.concatStrings(notDeliverWarning, notDeliverWarningMessage), "", "");

        // The title and subtitle are joined with no separator.
        String errorMessage = notDeliverWarning + notDeliverWarningMessage;
        AmplitudeGenericEventUtilsKt.trackErrorEvent(errorMessage, null, "0", true);
        // The negative text is empty, which hides the negative button, and the positive listener
        // checks for null, so passing a null listener is allowed here. The request code is 1.
        DialogUtil.showDefaultDialogWithCross(activity, notDeliverWarning, notDeliverWarningMessage, notDeliverWarningLabel, "", null, 1, actionCode);
    }
}
