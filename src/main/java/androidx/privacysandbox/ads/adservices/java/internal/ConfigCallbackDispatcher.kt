/*
 * Dispatches callbacks for several libraries by the constructor's kind, which chooses the branch
 * that execute and then take. That branch decides how target and argument are cast. A caller must
 * therefore pair each kind with the matching target and argument types, or the cast throws
 * ClassCastException. attachCompleter ignores kind and always bridges a Deferred to a future
 * completer. In then, kinds 3 and 4 update fetch state on a ConfigFetchHandler, and any other kind
 * finishes a realtime HTTP connection task through the shared cleanup and error path in
 * finishRequest.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import kotlinx.coroutines.Deferred

/**
 * A generic class to handle various types of callbacks by wrapping a target object and its
 * associated argument. This class can adapt different types of callbacks into a unified interface.
 */
class ConfigCallbackDispatcher(val kind: Int, val target: Any?, val argument: Any?) :
    CallbackToFutureAdapter.Resolver<Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    Continuation<Any?, Any?> {

    /**
     * Handles the fetch result by updating the internal state or handling exceptions based on
     * whether the task was successful.
     *
     * @param task The task representing the result of the fetch operation.
     */
    private fun handleFetchResult(task: Task<*>) {
        // The argument Date becomes the stored fetch time, so it must be the moment the fetch
        // started or finished, as the caller chooses.
        val b = target as ConfigFetchHandler
        val c = argument as Date
        val k = ConfigFetchHandler.k
        b.javaClass

        if (task.isSuccessful()) {
            val h = b.h
            // Holding the monitor h.b keeps the status and time written together, with -1 as the
            // status for success.
            synchronized(h.b) {
                h.a.edit()
                    .putInt("last_fetch_status", -1) // Success
                    .putLong("last_fetch_time_in_millis", c.time)
                    .apply()
            }
        } else {
            // A failed task with a null exception changes nothing; a throttled failure goes to
            // h.g() and every other failure goes to h.f().
            task.getException()?.let {
                if (it is FirebaseRemoteConfigFetchThrottledException) {
                    b.h.g()
                } else {
                    b.h.f()
                }
            }
        }
    }

    /**
     * Resolves the Deferred result from a Kotlin coroutine into a CallbackToFutureAdapter.
     *
     * @param completer The completer used to signal the result.
     * @return The argument held by this adapter.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // The listener fires on normal, failed or cancelled completion, so the completer is always
        // settled; CallbackToFutureAdapter uses the returned argument as the future's debug tag.
        val b = target as Deferred<*>
        b.invokeOnCompletion(`CoroutineAdapterKt$asListenableFuture$1$1`(completer, b))
        return argument
    }

    /**
     * Executes task based on the type provided.
     */
    override fun execute(): Any? {
        // Only kind 1 is handled separately; every other kind, including 3 and 4, falls to the
        // dropped-events branch and needs an Uploader target.
        when (kind) {
            1 -> {
                val uploader = target as Uploader
                val iterable = argument as Iterable<*>
                uploader.eventStore.recordSuccess(iterable)
                return null
            }

            else -> {
                val uploader = target as Uploader
                val map = argument as Map<*, *>
                uploader.javaClass
                // Each entry pairs a String source key with an Int count widened to Long, so
                // {"src" to 3} records 3 events dropped as INVALID_PAYLOD for "src"; a non-Int
                // value throws ClassCastException.
                for (entry in map.entries) {
                    val l = (entry.value as Int).toLong()
                    val reason = LogEventDropped.Reason.INVALID_PAYLOD
                    val key = entry.key as String
                    uploader.clientHealthMetricsStore.recordLogEventDropped(l, reason, key)
                }
                return null
            }
        }
    }

    /**
     * Processes a result based on the type provided.
     */
    override fun then(task: Task<Any?>) : Any? {
        // Any kind other than 3 or 4 expects a ConfigRealtimeHttpClient target and a Task argument
        // whose result is an HttpURLConnection.
        when (kind) {
            3 -> {
                val b = target as ConfigFetchHandler
                val c = argument as Map<*, *>
                val k = ConfigFetchHandler.k
                val j = 0L
                // Passes 0L with the incoming task and map, and b.b's return value becomes this
                // continuation's result.
                return b.b(
                    j,
                    task,
                    c
                )
            }

            4 -> {
                handleFetchResult(task)
                // Returns the incoming task itself, so later steps in the chain see the original
                // outcome once the state has been recorded.
                return task
            }

            else -> {
                val b = target as ConfigRealtimeHttpClient
                val c = argument as Task<*>
                val p = ConfigRealtimeHttpClient.p
                b.javaClass
                var connection: HttpURLConnection? = null
                var integer: Int? = null
                try {
                    // A failed connection task is rethrown as IOException, which the catch below
                    // turns into finishRequest with a null connection and null code.
                    if (!c.isSuccessful()) {
                        val e2 = c.getException()
                        throw IOException(e2)
                    } else {
                        b.i(true)
                    /*Cast the result to HttpURLConnection*/
                        connection = c.getResult() as HttpURLConnection
                    /*Obtain the response code from the connection*/
                        integer = connection.responseCode
                        if (false) {
                            throw null as IOException
                        }
                        // Only a 200 response takes this block: under b's monitor it sets c to 8,
                        // then calls o.e and k(connection).c().
                        if (integer == 200) {
                            synchronized(b) {
                                b.c = 8
                            }
                            b.o.e(0, ConfigMetadataClient.f)
                            b.k(connection).c()
                        }
                    }
                } catch (e2: IOException) {
                    // An IOException is absorbed: cleanup runs and the continuation still yields a
                    // completed Task with a null result.
                    finishRequest(b, connection, integer)
                    return Tasks.forResult(null)
                } catch (e1: Throwable) {
                    // Any other throwable gets the same cleanup, then propagates so the
                    // continuation's resulting task fails.
                    finishRequest(b, connection, integer)
                    throw e1
                }
                // On the normal path this repeats finishRequest's steps inline, with integer
                // already set from the response.
                ConfigRealtimeHttpClient.b(
                    connection
                )
                b.i(false)
                val d = ConfigRealtimeHttpClient.d(integer)
                if (d) {
                    b.n.javaClass
                    val currentTimeMillis = System.currentTimeMillis()
                    b.l(
                        Date(currentTimeMillis)
                    )
                }
                // When d(integer) is false and the code isn't 200, the code is reported to b.g as
                // a FirebaseRemoteConfigServerException.
                if (d || integer == 200) {
                    b.h()
                } else {
                    /*Format an error message with the HTTP status code.*/
                    val s = String.format(
                        "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                        integer
                    )
                    // A 403 takes its message from f on the error stream; any other code uses the
                    // formatted text, for example "...HTTP status code: 500".
                    val s1 = if (integer == 403) {
                        ConfigRealtimeHttpClient.f(
                            connection!!.errorStream
                        )
                    } else {
                        s
                    }
                    /*Create an instance of FirebaseRemoteConfigServerException.*/
                    val intValue: Int = integer!!
                    val code = FirebaseRemoteConfigException.Code.UNKNOWN
                    val e = FirebaseRemoteConfigServerException(
                        intValue,
                        s1,
                        0
                    )
                    b.g(
                        e
                    )
                }
                // Whenever no exception escapes, the result is a completed Task holding null.
                return Tasks.forResult(null)
            }
        }
    }

    /**
     * Finishes a request by closing the connection and handling the response code.
     */
    private fun finishRequest(
        b: ConfigRealtimeHttpClient,
        connection: HttpURLConnection?,
        integer: Int?
    ) {
        // Called only from the catch blocks, so connection and integer are null when the failure
        // happened before a response arrived.
        ConfigRealtimeHttpClient.b(
            connection
        )
        b.i(false)
        // i becomes 1 when integer is null or d(integer) holds; a null code therefore never
        // reaches integer!! in the error branch.
        var i = 0
        if (integer != null && !ConfigRealtimeHttpClient.d(
                integer
            )
        ) {
        } else {
            i = 1
        }
        if (i != 0) {
            b.n.javaClass
            val currentTimeMillis = System.currentTimeMillis()
            b.l(
                Date(currentTimeMillis)
            )
        }
        // For example, code 500 with d(500) false gives i = 0, which skips l and h and reports a
        // server exception built from 500.
        if (i != 0 || integer == 200) {
            b.h()
        } else {
            val s = String.format(
                "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                integer
            )
            // As on the normal path, a 403 reads its message from the connection's error stream
            // rather than the formatted text.
            val s1 = if (integer == 403) {
                ConfigRealtimeHttpClient.f(
                    connection!!.errorStream
                )
            } else {
                s
            }
            val intValue: Int = integer!!
            val code = FirebaseRemoteConfigException.Code.UNKNOWN
            val e = FirebaseRemoteConfigServerException(
                intValue,
                s1,
                0
            )
            b.g(
                e
            )
        }
    }
}
