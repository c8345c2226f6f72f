/*
 * Reports a task's mode, which WorkQueue counts as blocking when it is 1, and a hook run after the
 * task.
 */
package scheduler

interface TaskContext {
    fun taskMode(): Int
    fun afterTask()
}
