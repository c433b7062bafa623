/*
 * Packs one deferred call into a Runnable so it can be handed to an executor or job queue. The
 * constructor stores an integer kind and three untyped arguments; run() casts them to the types
 * that kind expects and calls one target. Kinds 2 to 4 wrap a trace, network or gauge metric in a
 * new PerfMetric builder and send it with the process state to the transport manager. Kinds 6 to
 * 27 forward to in-app, push, compliance, reporting and logging handlers. Kind 21 queues a new
 * kind 18 instance, so instances can chain, and every unmatched kind runs a UPI status poll.
 */
package com.google.firebase.crashlytics.internal.common

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.moengage.cards.ui.internal.adapter.IllustrationViewHolder
import com.moengage.core.internal.ComplianceHelper
import com.moengage.core.internal.CoreInstanceProvider
import com.moengage.core.internal.LogoutHandler
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint
import com.moengage.core.internal.data.reports.ReportsHandler
import com.moengage.core.internal.executor.Job
import com.moengage.core.internal.global.GlobalState
import com.moengage.core.internal.lifecycle.ActivityLifecycleHandler
import com.moengage.core.internal.logger.RemoteLogManager
import com.moengage.core.internal.model.ActivityMetaData
import com.moengage.core.internal.model.ComplianceType
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.SdkStatus
import com.moengage.core.internal.model.ViewDimension
import com.moengage.core.internal.model.logging.RemoteLogSource
import com.moengage.core.internal.user.registration.UserRegistrationHandler
import com.moengage.core.listeners.OnLogoutCompleteListener
import com.moengage.core.listeners.UserRegistrationListener
import com.moengage.core.model.LogoutData
import com.moengage.core.model.user.registration.RegistrationData
import com.moengage.inapp.internal.InAppBuilderKt
import com.moengage.inapp.internal.InAppController
import com.moengage.inapp.internal.InAppInstanceProvider
import com.moengage.inapp.internal.PushToInAppHandler
import com.moengage.inapp.internal.TriggeredInAppHandler
import com.moengage.inapp.internal.engine.HtmlViewEngine
import com.moengage.inapp.internal.model.enums.SessionTerminationMeta
import com.moengage.inapp.internal.model.testinapp.TestInAppCampaignData
import com.moengage.inapp.internal.tasks.ShowTestInApp
import com.moengage.inapp.listeners.SelfHandledAvailableListener
import com.moengage.inapp.model.enums.InAppPosition
import com.moengage.pushbase.internal.PushBaseInstanceProvider
import com.moengage.pushbase.internal.PushHelper
import com.moengage.pushbase.internal.UtilsKt
import com.moengage.pushbase.model.PushService
import com.moengage.trigger.evaluator.internal.CampaignHandler
import com.moengage.trigger.evaluator.internal.models.CampaignFailureReason
import com.moengage.trigger.evaluator.internal.models.EvaluationTriggerPoint
import com.garrinor.activity.payment.UPIPaymentActivity
import com.garrinor.activity.payment.UpiStatusPollRunnable
import com.garrinor.activity.payment.UpiStatusObserver
import java.util.concurrent.Callable
import java.util.concurrent.Executor

// Runs one of several deferred tasks; kind selects the task and how the three arguments are used.
class DispatchRunnable: Runnable {
    /**
     * Set once at construction. It alone decides which branch run() takes, and so which types the
     * three arguments must have.
     */
    @JvmField
    val kind: Int
    /**
     * The arguments have no fixed meaning across kinds. For example, kind 13 expects the Context
     * third, while kind 17 expects it first.
     */
    @JvmField
    val firstArg: Any?
    @JvmField
    val secondArg: Any?
    @JvmField
    val thirdArg: Any?

    constructor(kind: Int, firstArg: Any?, secondArg: Any?, thirdArg: Any?) {
        this.kind = kind
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    /**
     * The suppression covers casts to generic types such as BiConsumer, Set<String> and HashMap,
     * whose element types are not checked at runtime. A wrong element type only fails when the
     * callee reads it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each cast throws ClassCastException if the caller pairs a kind with arguments of other
        // types, so every instance must be built with the argument order its kind expects.
        when (this.kind) {
            0 -> Utils.e(firstArg as Callable<*>, secondArg as Executor, thirdArg as TaskCompletionSource<*>)
            1 -> SessionManager.b(firstArg as SessionManager, secondArg as Context, thirdArg as PerfSession)
            2 -> {
                val manager = firstArg as TransportManager
                val metric = secondArg as TraceMetric
                val state = thirdArg as ApplicationProcessState
                // Kinds 2, 3 and 4 share one sequence: create a fresh builder with U(), call t()
                // on it, pass builder.b and the metric to the PerfMetric helper for that metric
                // type, then hand the builder and state to d().
                val builder = PerfMetric.U()
                builder.t()
                PerfMetric.Q(builder.b as PerfMetric, metric)
                manager.d(builder, state)
            }
            3 -> {
                val manager = firstArg as TransportManager
                val metric = secondArg as NetworkRequestMetric
                val state = thirdArg as ApplicationProcessState
                val builder = PerfMetric.U()
                builder.t()
                // Same sequence as kind 2; only the metric type differs, and the helper is R
                // instead of Q.
                PerfMetric.R(builder.b as PerfMetric, metric)
                manager.d(builder, state)
            }
            4 -> {
                val manager = firstArg as TransportManager
                val metric = secondArg as GaugeMetric
                val state = thirdArg as ApplicationProcessState
                val builder = PerfMetric.U()
                builder.t()
                // Same sequence again for gauge metrics, using helper P.
                PerfMetric.P(builder.b as PerfMetric, metric)
                manager.d(builder, state)
            }
            5 -> {
                // The String and the ConfigContainer may each be null; both are passed to the
                // consumer unchanged.
                val consumer = firstArg as BiConsumer<String?, ConfigContainer?>
                consumer.accept(secondArg as String?, thirdArg as ConfigContainer?)
            }
            6 -> IllustrationViewHolder.a(firstArg as ImageView, secondArg as Bitmap, thirdArg as ViewDimension)
            7 -> ComplianceHelper.a(firstArg as ComplianceHelper, secondArg as Context, thirdArg as ComplianceType)
            8 -> (firstArg as ComplianceHelper).b(secondArg as Context, thirdArg as SdkStatus)
            9 -> LogoutHandler.a(firstArg as OnLogoutCompleteListener, secondArg as LogoutData, thirdArg as LogoutHandler)
            // Unlike kind 11, the trigger point may be null here. The last value given to e is
            // read from GlobalState.a, not taken from the arguments.
            10 -> (firstArg as ReportsHandler).e(secondArg as Context, thirdArg as ReportSyncTriggerPoint?, GlobalState.a)
            // The SdkInstance is used only to look up the receiver through CoreInstanceProvider.h;
            // that receiver's b then gets the context and a non-null trigger point.
            11 -> CoreInstanceProvider.h(firstArg as SdkInstance).b(secondArg as Context, thirdArg as ReportSyncTriggerPoint)
            12 -> ActivityLifecycleHandler.a(firstArg as ActivityLifecycleHandler, secondArg as Context, thirdArg as ActivityMetaData)
            13 -> {
                val instance = firstArg as SdkInstance
                val source = secondArg as RemoteLogSource
                // The context arrives third but is passed first to RemoteLogManager.b.
                RemoteLogManager.b(thirdArg as Context, instance, source)
            }
            14 -> UserRegistrationHandler.b(firstArg as UserRegistrationHandler, secondArg as UserRegistrationListener, thirdArg as RegistrationData)

            // As in kind 11, the SdkInstance only selects the receiver, here through
            // InAppInstanceProvider.f.
            16 -> InAppInstanceProvider.f(firstArg as SdkInstance).c(secondArg as Context, thirdArg as SessionTerminationMeta)
            17 -> InAppBuilderKt.b(firstArg as Context, secondArg as SdkInstance, thirdArg as SelfHandledAvailableListener)
            // Kind 21 schedules this kind. Its String third argument is filled from the a field of
            // the test campaign data.
            18 -> ShowTestInApp(firstArg as Context, secondArg as SdkInstance, thirdArg as String).b()
            19 -> InAppBuilderKt.d(firstArg as Context, secondArg as SdkInstance, thirdArg as InAppPosition)
            20 -> (firstArg as InAppController).o(secondArg as Context, thirdArg as InAppPosition)
            21 -> {
                val context = firstArg as Context
                val handler = secondArg as PushToInAppHandler
                val data = thirdArg as TestInAppCampaignData
                val sdkInstance = handler.a
                val campaignId = data.a
                // The handler's own SdkInstance (handler.a) is used, not one passed in. The new
                // kind 18 runnable is wrapped in a Job and given to sdkInstance.e.b, so the test
                // in-app is not shown inline on this thread.
                val job = Job("INAPP_SHOW_TEST_INAPP_TASK", true, DispatchRunnable(18, context, sdkInstance, campaignId))
                sdkInstance.e.b(job)
            }
            22 -> {
                val reason = firstArg as CampaignFailureReason
                // The failure reason comes first among the arguments but is passed second. The
                // third argument must be a Set of Strings.
                TriggeredInAppHandler.c(secondArg as TriggeredInAppHandler, reason, thirdArg as Set<String>)
            }
            23 -> HtmlViewEngine.c(firstArg as HtmlViewEngine, secondArg as String, thirdArg as ViewGroup)
            24 -> {
                val instance = firstArg as SdkInstance
                // The SdkInstance moves from the first argument to the last parameter of
                // PushHelper.a.
                PushHelper.a(secondArg as Context, thirdArg as Intent, instance)
            }
            25 -> PushBaseInstanceProvider.b(firstArg as SdkInstance).d(secondArg as Context, thirdArg as Bundle)
            26 -> {
                val set = firstArg as Set<String>
                val value = secondArg as String
                // The call takes the arguments in reverse order: the PushService, then the String,
                // then the set.
                UtilsKt.a(thirdArg as PushService, value, set)
            }
            // Kind 27 passes its arguments in order. Every kind not matched above, including
            // negative values, builds a UpiStatusPollRunnable from a UPIPaymentActivity, a String
            // and a HashMap and runs it directly on the current thread.
            27 -> CampaignHandler.a(firstArg as CampaignHandler, secondArg as String, thirdArg as EvaluationTriggerPoint)
            else -> UpiStatusPollRunnable(firstArg as UPIPaymentActivity, secondArg as String, thirdArg as HashMap<String, String>).run()
        }
    }
}
