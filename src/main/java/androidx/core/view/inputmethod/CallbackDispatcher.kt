/*
 * Routes many unrelated single-method callback interfaces through one class. Each override casts
 * the stored target b to the type that callback expects, then either forwards to a method on it or
 * does the work inline. Callbacks shared by several callers (activity results,
 * synchronization-guard sections, deferred handlers and task continuations) switch on the selector
 * a to pick the target type, and any other value falls to a default branch. No state is kept
 * beyond the two constructor values, so the caller must pair b with a matching a, otherwise the
 * cast throws ClassCastException.
 */
package androidx.core.view.inputmethod

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.motion.widget.a_2
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import com.core.location.LatitudeLongitudeModel
import com.core.utils.StringUtils
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpPaymentEventsHelper
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.moengage.cards.core.listener.SyncCompleteListener
import com.moengage.cards.core.model.SyncCompleteData
import com.moengage.cards.ui.internal.repository.local.LocalRepositoryImpl
import com.moengage.pushbase.internal.activity.PermissionActivity
import com.garrinor.R
import com.garrinor.activity.SingularDeepLinkHandler
import com.garrinor.nextgen.activities.onboarding.OtpPasteMenuListener
import com.garrinor.nextgen.fragments.StoreMarkerClickListener
import com.garrinor.activity.BaseActivity
import com.garrinor.activity.wallet.WalletActivity
import com.garrinor.fragment.PaymentOptionFragment
import com.garrinor.interfaces.RecyclerViewSubItemClickListener
import com.garrinor.nextgen.activities.location_and_address.NextGenSelectTakeAwayOrDineInStoreActivity
import com.garrinor.nextgen.activities.onboarding.NextGenVerifyOtpActivity
import com.garrinor.nextgen.fragments.NextGenNearbyStoresOnMapFragment
import com.garrinor.utils.Util
import com.singular.sdk.SingularLinkHandler
import com.singular.sdk.SingularLinkParams
import java.util.concurrent.CountDownLatch
import okhttp3.Call
import okhttp3.EventListener

/**
 * Shared implementation of several single-method callbacks.
 *
 * @property b The object the callback acts on.
 * @property a Selects the behaviour for callbacks that are used by more than one caller.
 */
class CallbackDispatcher(@JvmField val b: Any, @JvmField val a: Int) :
    InputConnectionCompat.OnCommitContentListener,
    OnFailureListener, SynchronizationGuard.CriticalSection<Any?>,
    AccessibilityViewCommand, CanvasCompat.CanvasOperation,
    Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>,
    Transformer<Any?, Any?>, SyncCompleteListener, ActivityResultCallback<Any?>,
    SingularLinkHandler, Util.ErrorDialogMessageClickListener,
    RecyclerViewSubItemClickListener, PopupMenu.OnMenuItemClickListener,
    GoogleMap.OnMarkerClickListener, EventListener.Factory {

    /**
     * Builds a fresh deep-link handler around the activity on every resolution and forwards the
     * parameters to it; b must be a BaseActivity.
     */
    override fun onResolved(params: SingularLinkParams) {
        SingularDeepLinkHandler(b as BaseActivity).onResolved(params)
    }

    /**
     * Serializes a session event with the shared session-event encoder and returns its UTF-8 bytes
     * for the transport layer; any other input type fails on the cast.
     */
    override fun apply(value: Any?): Any? {
        val event = value as SessionEvent
        val json = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
        return json.toByteArray(Charsets.UTF_8)
    }

    /**
     * Accessibility action for the bottom-sheet drag handle. It returns false without touching the
     * sheet when the handle is not interactable; otherwise it moves the sheet to its next state
     * and reports the action as handled.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val handle = b as BottomSheetDragHandleView
        val handled: Boolean
        if (!handle.interactable) {
            handled = false
        } else {
            val behavior = handle.bottomSheetBehavior
            // When the sheet is not fit-to-contents it has a half-expanded stop, so presses from
            // collapsed or expanded go there first.
            val canHalfExpand = !behavior.isFitToContents
            val state = behavior.state
            // Sheet states: 4 collapsed, 3 expanded, 6 half expanded
            var nextState = 6
            var expandedOrCollapsed = 3
            // Collapsed goes to half-expanded, or straight to expanded when there is no half stop;
            // for example, state 4 with isFitToContents true ends in state 3.
            if (state == 4) {
                if (!canHalfExpand) {
                    nextState = expandedOrCollapsed
                }
            } else if (state == 3) {
                // Expanded goes to half-expanded, or to collapsed when there is no half stop.
                if (!canHalfExpand) {
                    nextState = 4
                }
            } else {
                // Any other state, such as half-expanded, goes to expanded when clickToExpand is
                // set and to collapsed otherwise, whatever the half stop.
                if (!handle.clickToExpand) {
                    expandedOrCollapsed = 4
                }
                nextState = expandedOrCollapsed
            }
            behavior.setState(nextState)
            handled = true
        }
        return handled
    }

    /**
     * Selector 16 passes the boolean result to the permission activity; every other selector
     * treats the result as an ActivityResult for the store-selection activity.
     */
    override fun onActivityResult(result: Any?) {
        when (a) {
            16 -> PermissionActivity.o0(b as PermissionActivity, result as Boolean)

            else -> {
                val activity = b as NextGenSelectTakeAwayOrDineInStoreActivity
                val activityResult = result as ActivityResult
                // Cancelled results, and results with no extras or no model, are ignored and leave
                // the current coordinates unchanged.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    var model: LatitudeLongitudeModel? = null
                    val data = activityResult.data
                    if (data != null) {
                        // API 33 added the typed getSerializableExtra overload and deprecated the
                        // untyped one; the older path uses a safe cast, so a wrong type gives null
                        // instead of throwing.
                        model = if (Build.VERSION.SDK_INT >= 33) {
                            data.getSerializableExtra("latitude_longitude", LatitudeLongitudeModel::class.java) as LatitudeLongitudeModel?
                        } else {
                            data.getSerializableExtra("latitude_longitude") as? LatitudeLongitudeModel
                        }
                    }
                    if (model != null) {
                        // Coordinates are stored as strings before the activity is told of the new
                        // location and asked to reload nearby stores, so both calls see the
                        // updated values.
                        activity.latitude = model.latitude.toString()
                        activity.longitude = model.longitude.toString()
                        activity.onLocationSelected()
                        activity.fetchNearbyStores()
                    }
                }
            }
        }
    }

    /**
     * OkHttp listener factory that hands the wrapped listener and the call to a helper for every
     * new call; b must be an EventListener.
     */
    override fun create(call: Call): EventListener {
        return okhttp3.internal.Util.b(b as EventListener, call)
    }

    /**
     * Dismissing the error dialog leaves the wallet screen through its normal back handling.
     */
    override fun onErrorDismissed() {
        val activity = b as WalletActivity
        activity.onBackPressed()
    }

    /**
     * Canvas operation that passes the navigation view and the canvas to a static helper on
     * NavigationView.
     */
    override fun run(canvas: Canvas) {
        NavigationView.g(b as NavigationView, canvas)
    }

    /**
     * Critical section run under the transport synchronization guard. Selector 2 resets client
     * metrics through the uploader and returns null, 3 returns the loaded metrics, and 4 returns
     * the event store's cleanUp result; any other value reschedules work.
     */
    override fun execute(): Any? {
        return when (a) {
            2 -> {
                (b as Uploader).clientHealthMetricsStore.resetClientMetrics()
                null
            }

            3 -> (b as ClientHealthMetricsStore).loadClientMetrics()

            4 -> (b as EventStore).cleanUp()

            else -> {
                val initializer = b as WorkInitializer
                // Each active transport context from the store is handed to the scheduler with the
                // fixed argument 1, and null is returned because the guard needs no value here.
                for (context in initializer.store.loadActiveContexts() as Iterable<TransportContext>) {
                    initializer.scheduler.schedule(context, 1)
                }
                null
            }
        }
    }

    /**
     * Wraps the map fragment in a marker listener on each click and returns its answer; under the
     * GoogleMap contract, true means the click was consumed.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        return StoreMarkerClickListener(b as NextGenNearbyStoresOnMapFragment).onMarkerClick(marker)
    }

    /**
     * A null sync result passes false to the repository's sync state; otherwise a field of the
     * result is passed through as it is.
     */
    override fun onSyncComplete(data: SyncCompleteData?) {
        val repository = b as LocalRepositoryImpl
        val syncState = repository.c
        if (data == null) {
            syncState.k(false)
        } else {
            syncState.k(data.c)
        }
    }

    /**
     * Deferred-provider callback: selector 9 routes to the native-component proxy, and every other
     * selector routes to the remote-config proxy with b as the listener.
     */
    override fun handle(provider: Provider<Any?>) {
        when (a) {
            9 -> CrashlyticsNativeComponentDeferredProxy.a(b as CrashlyticsNativeComponentDeferredProxy, provider)

            else -> RemoteConfigDeferredProxy.a(b as CrashlyticsRemoteConfigListener, provider)
        }
    }

    /**
     * Commits content from the input method to the view b through the unified receive-content
     * path.
     */
    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        val view = b as View
        var extras = opts
        // On API 25 and later, bit 1 of flags asks for a read-URI grant, so permission is
        // requested before the content is used; if the request fails, the commit is logged and
        // rejected.
        if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val frameworkInfo = inputContentInfo.unwrap() as Parcelable?
            extras = if (opts == null) Bundle() else Bundle(opts)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", frameworkInfo)
        }
        val clip = ClipData(inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri))
        // Source 2 is the ContentInfoCompat value marking content as coming from an input method.
        val builder = ContentInfoCompat.Builder(clip, 2)
        builder.setLinkUri(inputContentInfo.linkUri)
        builder.setExtras(extras)
        // performReceiveContent returns whatever content the view did not consume, so true means
        // the view accepted all of it.
        return ViewCompat.performReceiveContent(view, builder.build()) == null
    }

    /**
     * Handles a tap on a payment option row, where parentId indexes paymentOptions and negative
     * values are ignored. subItemId 1 forwards the option with mode 2; other sub-items follow the
     * selection logic below.
     */
    override fun onSubItemClick(parentId: Int, subItemId: Int) {
        val fragment = b as PaymentOptionFragment
        fragment.optionClicked = true
        if (parentId > -1) {
            if (subItemId == 1) {
                fragment.paymentOptionSelectedListener?.onPaymentOptionSelected(
                    fragment.paymentOptions[parentId], 2, fragment.selectionParams, fragment.optionClicked
                )
            } else {
                val selected = fragment.selectedPaymentOption
                // The tap counts as a new choice when nothing is selected, when the current id is
                // empty or different, or when either the current or the tapped option carries a
                // card; tapping the already selected plain option does nothing.
                if (selected == null || StringUtils.isEmpty(selected.paymentId)
                    || selected.paymentId != fragment.paymentOptions[parentId].paymentId
                    || selected.card != null
                    || fragment.paymentOptions[parentId].card != null
                ) {
                    // Options with sub-options go to the listener with mode 0 and are logged, then
                    // the method returns without changing the local selection; with no listener it
                    // falls through to direct selection.
                    if (fragment.paymentOptions[parentId].subOptions != null
                        && fragment.paymentOptions[parentId].subOptions.size > 0
                    ) {
                        val listener = fragment.paymentOptionSelectedListener
                        if (listener != null) {
                            listener.onPaymentOptionSelected(
                                fragment.paymentOptions[parentId], 0, fragment.selectionParams, fragment.optionClicked
                            )
                            // Analytics exceptions are printed and swallowed so they do not
                            // interrupt the selection flow.
                            try {
                                AmpPaymentEventsHelper.logPaymentOptionSelected(
                                    fragment.activityContext,
                                    fragment.paymentOptions[parentId].paymentMode,
                                    NordaNoDataInitializer.analyticsData
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            return
                        }
                    }
                    // Options without a payment id are never selected locally; for the others, the
                    // adapter gets the new selection and is fully redrawn before the fragment is
                    // notified.
                    if (!StringUtils.isEmpty(fragment.paymentOptions[parentId].paymentId)) {
                        fragment.selectedPaymentOption = fragment.paymentOptions[parentId]
                        val adapter = fragment.paymentOptionAdapter
                        adapter.selectedOption = fragment.selectedPaymentOption
                        adapter.notifyDataSetChanged()
                        fragment.onPaymentOptionChanged()
                        try {
                            AmpPaymentEventsHelper.logPaymentOptionSelected(
                                fragment.activityContext,
                                fragment.paymentOptions[parentId].paymentMode,
                                NordaNoDataInitializer.analyticsData
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * Task failure listener: for a resolvable API error it launches the resolution intent sender
     * for a result on the activity b; other exceptions, or a missing resolution, are ignored.
     */
    override fun onFailure(e: Exception) {
        val activity = b as Activity
        if (e is ResolvableApiException) {
            try {
                val resolution = e.resolution
                if (resolution != null) {
                    // The activity receives the outcome of the resolution under request code 331.
                    activity.startIntentSenderForResult(resolution.intentSender, 331, null, 0, 0, 0)
                }
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
    }

    /**
     * Wraps the OTP activity in a paste-menu listener on each click and returns that listener's
     * result.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return OtpPasteMenuListener(b as NextGenVerifyOtpActivity).onMenuItemClick(item)
    }

    /**
     * Selector 11 routes the finished task to the session reporting coordinator; any other
     * selector passes it, with b as a CountDownLatch, to a Crashlytics helper.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (a) {
            11 -> SessionReportingCoordinator.a(b as SessionReportingCoordinator, task)

            else -> Utils.c(b as CountDownLatch, task)
        }
    }

    /**
     * Ignores the incoming result and completes at once with the stored fetch response b.
     */
    override fun then(result: Any?): Task<Any?> {
        val response = b as ConfigFetchHandler.FetchResponse
        return Tasks.forResult<Any?>(response)
    }
}
