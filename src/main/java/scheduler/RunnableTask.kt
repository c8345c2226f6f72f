/*
 * Adapts a Runnable to a scheduler task; run calls the context's afterTask in a finally block, so
 * the hook runs even when the block throws.
 */
package scheduler

import coroutines.DebugStrings

class RunnableTask(
    @JvmField val block: Runnable,
    submissionTime: Long,
    taskContext: TaskContext
) : SchedulerTask(submissionTime, taskContext) {
    override fun run() {
        try {
            block.run()
        } finally {
            taskContext.afterTask()
        }
    }

    override fun toString(): String = "Task[" + block.javaClass.simpleName + '@' + DebugStrings.hexAddress(block) + ", " +
            submissionTime + ", " + taskContext + ']'
}
