/* Stand-in for the MoEngage SDK (no registry serves it); see com.moengage.core.MoEngage. */
package com.moengage.core.internal.executor

import java.util.concurrent.Executors

/** A unit of background work; persistent jobs are the ones the SDK would retry. */
class Job(val id: String, val isPersistent: Boolean, val task: () -> Unit)

/**
 * Runs an instance's jobs one after the other on its own thread. d, execute, submit and
 * submitAndForget are the names callers use for the same thing.
 */
class TaskHandler {
    private val executor = Executors.newSingleThreadExecutor()

    fun execute(job: Job) {
        executor.execute { job.task() }
    }

    fun d(job: Job) = execute(job)

    fun submit(job: Job) = execute(job)

    fun submitAndForget(job: Job) = execute(job)

    fun executeRunnable(runnable: Runnable) {
        executor.execute(runnable)
    }
}
