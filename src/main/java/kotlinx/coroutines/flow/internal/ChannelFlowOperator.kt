/*
 * Base for flow operators that wrap an upstream flow and may need a channel. Subclasses supply
 * flowCollect, which collect calls directly on the caller's collector when no buffer is requested
 * and the dispatcher does not change. Otherwise the inherited channel path calls collectTo, which
 * feeds flowCollect a SendingCollector writing into the producer scope.
 */
package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.newCoroutineContext

internal abstract class ChannelFlowOperator<S, T>(
    @JvmField public val flow: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow,
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * Does the operator's real work against whatever collector it receives, with or without a
     * channel behind it.
     */
    public abstract suspend fun flowCollect(collector: FlowCollector<T>)

    public final override suspend fun collect(collector: FlowCollector<T>) {
        // fast path: collect directly, without a channel
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = coroutineContext
            val newContext = collectContext.newCoroutineContext(context)
            if (newContext == collectContext) return flowCollect(collector)
            // Only non-interceptor elements differ, so the context is switched without
            // dispatching. A different dispatcher falls through to the channel path.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                // Other collectors are wrapped with the caller's context, so emissions reach them
                // in the context they collect in.
                val contextCollector = when (collector) {
                    is SendingCollector, is NopCollector -> collector
                    else -> UndispatchedContextCollector(collector, coroutineContext)
                }
                withContextUndispatched(newContext, contextCollector, threadContextElements(newContext)) {
                    flowCollect(it)
                }
                return
            }
        }
        // Reached when a buffer was requested or the dispatcher changes.
        super.collect(collector) // slow-path
    }

    public final override suspend fun collectTo(scope: ProducerScope<T>) =
        flowCollect(SendingCollector(scope))

    final override fun toString(): String = "$flow -> ${super.toString()}"
}
