/*
 * Defers many small pieces of work behind one Runnable type. A SwitchTaskRunnable carries an
 * integer task code and two untyped values. Its run() picks a nested task class by that code,
 * casts the two values to the types that task expects, and runs it at once on the calling thread.
 * Each nested class keeps its two inputs as properties and makes one call or a short sequence of
 * calls. Callers must pair each code with a receiver and argument of matching types, since a
 * mismatch fails only when run() executes, not when the object is built.
 */
package androidx.constraintlayout.motion.widget

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo
import com.core.database.DataBaseManager
import com.core.network.AuthHandlerManager
import com.core.network.constants.ApiNameConstants
import com.core.preferances.PrefUtil
import com.core.utils.AppUtils
import com.core.utils.StringUtils
import com.nordano.amplitude.AmplitudeEventBuilder
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.analytics.Tracker
import com.google.android.gms.internal.gtm.zzbx
import com.google.android.gms.tasks.Tasks
import com.google.common.base.Supplier
import com.google.common.util.concurrent.Callables
import com.google.firebase.FirebaseApp
import com.google.firebase.concurrent.FirebaseExecutors
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.brisaro.xlabs.XLabsCore
import com.brisaro.xlabs.rest.APIService
import com.brisaro.xlabs.rest.NetworkClient
import com.brisaro.xlabs.storage.StorageManager
import com.module.inappreview.InAppReview
import com.module.vwo.VwoImplementation
import com.moengage.cards.ui.CategoryViewModel
import com.moengage.core.DataCenter
import com.moengage.core.MoEngage
import com.moengage.core.config.FcmConfig
import com.moengage.core.config.InAppConfig
import com.moengage.core.config.LogConfig
import com.moengage.core.config.NotificationConfig
import com.moengage.core.config.PushConfig
import com.moengage.core.internal.ComplianceHelper
import com.moengage.core.internal.CoreInstanceProvider
import com.moengage.core.internal.CoreInternalHelper
import com.moengage.core.internal.analytics.AnalyticsHandler
import com.moengage.core.internal.initialisation.InitConfig
import com.moengage.core.internal.initialisation.InitialisationHandler
import com.moengage.core.internal.model.Event
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.analytics.TrafficSource
import com.moengage.core.internal.utils.SynchronizedData
import com.moengage.core.model.IntegrationPartner
import com.moengage.firebase.internal.a
import com.moengage.firebase.listener.NonMoEngagePushListener
import com.moengage.inapp.R
import com.moengage.inapp.internal.c
import com.moengage.inapp.internal.engine.nudges.ResizeableNudgeBuilder
import com.moengage.inapp.internal.engine.nudges.VideoNudgeBuilder
import com.moengage.inapp.internal.model.testinapp.TestInAppEventTrackingData
import com.moengage.inapp.internal.testinapp.TestInAppEventProcessor
import com.moengage.richnotification.internal.IntentActionHandler
import com.moengage.trigger.evaluator.internal.CampaignHandler
import com.payu.india.Payu.Payu
import com.garrinor.AppInitTask
import com.garrinor.MyApplication
import com.garrinor.activity.BaseActivity
import com.garrinor.activity.orderstatus.OrderStatusActivity
import com.garrinor.utils.AppAuthFailureHandler
import com.garrinor.utils.Util
import com.singular.sdk.Singular
import com.singular.sdk.SingularConfig
import com.tordaza.TordaZa
import java.io.IOException
import java.util.HashMap
import java.util.HashSet
import java.util.Random
import java.util.concurrent.ExecutorService
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * taskType selects the branch, and receiver and argument are nullable Any so one class can carry
 * any pair. Null passes for argument only in codes 10 and 14, which cast to nullable types, and in
 * code 17, which forwards it uncast; every other cast is to a non-null type and fails on null.
 */
class SwitchTaskRunnable(val taskType: Int, val receiver: Any?, val argument: Any?):Runnable {
    override fun run() {
        // Each branch builds a fresh task object from the two values and runs it synchronously, so
        // any exception a task throws leaves this run() as well.
        when(taskType){
            1 -> {
                FontRetrievedTask(receiver as ResourcesCompat.FontCallback, argument as Typeface).run()
            }
            2->{
                ViolationListenerTask(receiver as FragmentStrictMode.Policy, argument as Violation).run()
            }
            3->{
                PenaltyDeathTask(receiver as String, argument as Violation).run()
            }
            4->{
                EnqueueTask(receiver as DispatchQueue, argument as Runnable).run()
            }
            5->{
                ProfileInstallTask(receiver as ProfileInstallerInitializer, argument as Context).run()
            }
            7->{
                LayoutChangeTask(receiver as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper, argument as WindowLayoutInfo).run()
            }
            8->{
                JobFinishedTask(receiver as JobInfoSchedulerService, argument as JobParameters).run()
            }
            9->{
                ThreadRenameTask(receiver as Supplier<*>, argument as Runnable).run()
            }
            10->{
                PerfPrefsTask(receiver as DeviceCacheManager, argument as Context?).run()
            }
            11->{
                AppStartLogTask(receiver as AppStartTrace, argument as TraceMetric.Builder).run()
            }
            12->{
                CardsLoadTask(receiver as CategoryViewModel, argument as String).run()
            }
            13->{
                ComplianceTask(receiver as Context, argument as ComplianceHelper).run()
            }
            14->{
                TrafficSourceTask(receiver as AnalyticsHandler, argument as TrafficSource?).run()
            }
            15->{
                IntegrationTask(receiver as MoEngage.Builder, argument as SdkInstance).run()
            }
            16->{
                SdkInitTask(receiver as SdkInstance, argument as InitialisationHandler).run()
            }
            17->{
                // The type argument is not checked at runtime, so whatever argument holds, null
                // included, reaches SyncDataTask unchanged.
                @Suppress("UNCHECKED_CAST")
                SyncDataTask(receiver as SynchronizedData<Any?>, argument).run()
            }
            18->{
                NonMoEngagePushTask(receiver as NonMoEngagePushListener, argument as RemoteMessage).run()
            }
            19->{
                InAppBuildTask(receiver as Activity, argument as SdkInstance).run()
            }
            20->{
                FadeOutTask(receiver as View, argument as ResizeableNudgeBuilder).run()
            }
            21->{
                VideoNudgeTask(receiver as VideoNudgeBuilder, argument as RelativeLayout).run()
            }
            23->{
                TestInAppEventTask(receiver as TestInAppEventProcessor, argument as TestInAppEventTrackingData).run()
            }
            24->{
                IntentActionTask(receiver as SdkInstance, argument as IntentActionHandler).run()
            }
            25->{
                CampaignTask(receiver as CampaignHandler, argument as Event).run()
            }
            26->{
                AppInitTask(receiver as MyApplication, argument as ExecutorService).run()
            }
            27->{
                DeepLinkTask(receiver as BaseActivity, argument as String).run()
            }
            else->{
                // Any code not matched above lands here, including 28, which OrderStatusPollTask
                // uses to re-post itself; the values are then taken as an OrderStatusActivity and
                // an order id string.
                OrderStatusPollTask(receiver as OrderStatusActivity, argument as String).run()
            }
        }
    }

    /**
     * Hands an already-loaded Typeface to the callback on whichever thread runs this task.
     */
    internal class FontRetrievedTask(val callback: ResourcesCompat.FontCallback, val typeface: Typeface) : Runnable {
        override fun run() {
            callback.onFontRetrieved(typeface)
        }
    }

    internal class ViolationListenerTask(val policy: FragmentStrictMode.Policy, val violation: Violation) : Runnable {
        override fun run() {
            // The listener is read from the policy at run time, not when the task is built.
            policy.listener.onViolation(violation)
        }
    }

    internal class PenaltyDeathTask(val tag: String, val violation: Violation) : Runnable {
        override fun run() {
            // Logs before throwing so the tag and the violation reach the log even though the
            // throw ends this task.
            Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $tag", violation)
            // The Violation itself is thrown and propagates out of SwitchTaskRunnable.run, so
            // whatever thread runs this task gets the exception.
            throw violation
        }
    }

    internal class EnqueueTask(val queue: DispatchQueue, val runnable: Runnable) : Runnable {
        override fun run() {
            // offer returns false when the queue refuses the item; the exception is thrown before
            // drainQueue, so a refused runnable is never dropped without notice.
            if (!queue.queue.offer(runnable)) {
                throw IllegalStateException("cannot enqueue any more runnables")
            }
            // Asks the queue to drain only after the new runnable was accepted, so the drain can
            // include it.
            queue.drainQueue()
        }
    }

    private class ProfileInstallTask(val initializer: ProfileInstallerInitializer, val context: Context) : Runnable {
        override fun run() {
            // From API 28 Handler.createAsync posts asynchronous messages, which sync barriers on
            // the main looper do not hold back; older versions use a plain main-looper Handler.
            val handler = if (Build.VERSION.SDK_INT >= 28) {
                Handler.createAsync(Looper.getMainLooper())
            } else {
                Handler(Looper.getMainLooper())
            }
            // Random jitter on top of a five second delay
            val delayMs = Random().nextInt(Math.max(1000, 1))
            // Math.max(1000, 1) is 1000, so nextInt yields 0 to 999 and the total delay lies
            // between 5000 and 5999 ms; for example a draw of 437 posts after 5437 ms.
            handler.postDelayed(androidx.profileinstaller.a_2(context, 0), (delayMs + 5000).toLong())
        }
    }

    internal class LayoutChangeTask(val listener: SidecarWindowBackend.WindowLayoutChangeCallbackWrapper, val newLayout: WindowLayoutInfo) : Runnable {
        /**
         * Passes the new layout straight to the wrapped callback, with no comparison against an
         * earlier layout.
         */
        override fun run() = listener.callback.accept(newLayout)
    }

    internal class JobFinishedTask(val service: JobInfoSchedulerService, val params: JobParameters) : Runnable {
        override fun run() {
            // The false argument to jobFinished tells the scheduler not to reschedule this job.
            service.jobFinished(params, false)
        }
    }

    internal class ThreadRenameTask(val nameSupplier: Supplier<*>, val runnable: Runnable) : Runnable {
        override fun run() {
            val currentThread = Thread.currentThread()
            val oldName = currentThread.name
            // The supplier's result is cast to String before anything runs, so a supplier
            // returning another type fails before the wrapped runnable starts; trySetName reports
            // whether the rename happened.
            val shouldSetName = Callables.trySetName(nameSupplier.get() as String, currentThread)
            try {
                runnable.run()
            } finally {
                // Runs in finally, so the old name comes back even when the wrapped runnable
                // throws, and only when the rename earlier succeeded.
                if (shouldSetName) { Callables.trySetName(oldName, currentThread) }
            }
        }
    }

    internal class PerfPrefsTask(val receiver: DeviceCacheManager, val context: Context?) : Runnable {
        override fun run() {
            // Opens the preferences once: after the field is set, later runs do nothing, and a
            // null context leaves it unset so a later call with a context can still fill it.
            if (receiver.a == null && context != null) {
                receiver.a = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE)
            }
        }
    }

    private class AppStartLogTask(val receiver: AppStartTrace, val appStartTrace: TraceMetric.Builder) : Runnable {
        override fun run() {
            // Builds the metric with r() and passes it along with FOREGROUND_BACKGROUND as the
            // process state.
            receiver.b.c(appStartTrace.r(), ApplicationProcessState.FOREGROUND_BACKGROUND)
        }
    }

    private class CardsLoadTask(val viewModel: CategoryViewModel, val category: String) : Runnable {
        override fun run() {
            // Looks up cards for the given category on the calling thread, then hands the result
            // on in the next step.
            val cards = viewModel.b.a.i(category)
            viewModel.e.l(cards)
        }
    }

    internal class ComplianceTask(val context: Context, val complianceHelper: ComplianceHelper) :
        Runnable {
        override fun run() {
            val sdkInstance = complianceHelper.a
            // The follow-up call H() runs only when CoreInternalHelper.c returns true for this
            // context and SDK instance; otherwise the task ends with no effect.
            if (CoreInternalHelper.c(context, sdkInstance)) {
                CoreInstanceProvider.i(context, sdkInstance).H()
            }
        }
    }

    internal class TrafficSourceTask(val analyticsHandler: AnalyticsHandler, val trafficSource: TrafficSource?) :
        Runnable {
        override fun run() {
            analyticsHandler.g(trafficSource)
        }
    }

    internal class IntegrationTask(val receiver: MoEngage.Builder, val sdkInstance: SdkInstance) :
        Runnable
    {
        override fun run() {
            // When the builder's integration partner is SEGMENT this step is skipped; any other
            // value, including a different partner, goes ahead.
            if (receiver.c.j != IntegrationPartner.SEGMENT) {
                CoreInstanceProvider.e(sdkInstance).d(receiver.a)
            }
        }
    }

    internal class SdkInitTask(val sdkInstance: SdkInstance, val receiver: InitialisationHandler) :
        Runnable {
        override fun run() {
            // Delegates to a static helper that receives the handler and the SDK instance as
            // explicit arguments.
            InitialisationHandler.a(receiver, sdkInstance)
        }
    }

    internal class SyncDataTask(val receiver: SynchronizedData<Any?>, val value: Any?) :
        Runnable {
        override fun run() {
            // Forwards the value as given, null included.
            receiver.a(value)
        }
    }

    internal class NonMoEngagePushTask(val receiver: NonMoEngagePushListener, val message: RemoteMessage) :
        Runnable {
        override fun run() {
            // Forwards the listener and the push message to the imported helper unchanged.
            a(receiver, message)
        }
    }

    internal class InAppBuildTask(val receiver: Activity, val sdkInstance: SdkInstance) :
        Runnable {
        override fun run() {
            // Forwards the activity and SDK instance to the imported helper unchanged.
            c(receiver, sdkInstance)
        }
    }

    internal class FadeOutTask(val receiver: View, val observer: ResizeableNudgeBuilder) :
        Runnable {
        override fun run() {
            receiver.apply {
                // A view that is already GONE is left alone, so repeated runs do not restart the
                // fade on a hidden view.
                if (visibility == View.GONE) {
                    return@apply
                }
                val fadeOut: Animation = AnimationUtils.loadAnimation(observer.e, R.anim.fade_out)
                // Fades over 300 ms, and fillAfter is false so the last animated frame is not
                // kept; GONE visibility is the state that remains.
                fadeOut.duration = 300L
                fadeOut.fillAfter = false
                animation = fadeOut
                visibility = View.GONE
            }
        }
    }

    internal class VideoNudgeTask(val receiver: VideoNudgeBuilder, val parentView: RelativeLayout) :
        Runnable {
        override fun run() {
            // Delegates to a static helper on the builder class with the builder and its parent
            // layout.
            VideoNudgeBuilder.j(receiver, parentView)
        }
    }

    internal class TestInAppEventTask(val receiver: TestInAppEventProcessor, val event: TestInAppEventTrackingData) :
        Runnable {
        override fun run() {
            // Delegates to a static helper with the processor and the tracked event data.
            TestInAppEventProcessor.a(receiver, event)
        }
    }

    internal class IntentActionTask(val receiver: SdkInstance, val observer: IntentActionHandler) :
        Runnable {
        override fun run() {
            // Delegates to a static helper with the SDK instance and the handler.
            IntentActionHandler.a(receiver, observer)
        }
    }

    internal class CampaignTask(val receiver: CampaignHandler, val event: Event) :
        Runnable {
        override fun run() {
            // Delegates to a static helper with the handler and the event to evaluate.
            CampaignHandler.b(receiver, event)
        }
    }

    internal class DeepLinkTask(val receiver: BaseActivity, val deepLinkUri: String) :
        Runnable {
        override fun run() {
            // Passes both the parsed Uri and the original string, so the handler can use either
            // form.
            receiver.handleDeepLink(Uri.parse(deepLinkUri), deepLinkUri)
        }
    }
    internal class OrderStatusPollTask(val receiver: OrderStatusActivity, val orderId: String) :
        Runnable
    {
        override fun run() {
            // Requests the order status on each poll cycle, using the constant for a request
            // without a loader.
            receiver.viewModel.fetchOrderStatus(
                    orderId,
                    ApiNameConstants.REQUEST_ORDER_STATUS_WITHOUT_LOADER
            )
            // Re-schedule polling
            Looper.myLooper()?.let { looper ->
                val handler = Handler(looper)
                // Reposting happens only when the current thread has a Looper; where
                // Looper.myLooper() is null the poll stops after this fetch. Each cycle replaces
                // the activity's handler with a new one on the current looper.
                receiver.handler = handler
                // Code 28 has no branch of its own, so it reaches the else branch, which builds
                // another OrderStatusPollTask for the same activity and order. Posting after 30000
                // ms repeats the fetch about every 30 seconds for as long as cycles keep running.
                handler.postDelayed(
                        SwitchTaskRunnable(28, receiver, orderId),
                        30000L
                )
            }
        }
    }

}
