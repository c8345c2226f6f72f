/*
 * Base runnable for the scheduler that carries a submission time and a task context, defaulting to
 * 0 and non-blocking.
 */
package scheduler

abstract class SchedulerTask(
    @JvmField var submissionTime: Long,
    @JvmField var taskContext: TaskContext
) : Runnable {
    constructor() : this(0, Tasks.NON_BLOCKING_CONTEXT)
}
