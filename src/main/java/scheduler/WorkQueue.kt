/*
 * Keeps tasks in a 128-slot ring buffer whose producer and consumer counters only grow and are
 * masked with 0x7f to pick a slot. addLast writes at the producer position, and poll claims the
 * next position by CAS on the consumer counter. trySteal empties a given slot by CAS on the slot
 * itself. blockingTasksInBuffer counts queued tasks of mode 1.
 */
package scheduler

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class WorkQueue {

  @JvmField
  val buffer = AtomicReferenceArray<SchedulerTask?>(128)

  @Volatile
  private var lastScheduledTask: Any? = null

  @Volatile
  private var producerIndex: Int = 0

  @Volatile
  private var consumerIndex: Int = 0

  @Volatile
  private var blockingTasksInBuffer: Int = 0

  /**
   * Returns null once the task is stored, or the task itself when 127 slots are in use, so the
   * caller must place it elsewhere.
   */
  fun addLast(task: SchedulerTask): SchedulerTask? {
    // A full buffer hands the task back to the caller
    if (producerIndex - consumerIndex == 127) return task
    // Task mode 1 marks a blocking task
    if (task.taskContext.taskMode() == 1) {
      blockingTasksInBufferUpdater.incrementAndGet(this)
    }
    // Maps the counter onto a slot: a producerIndex of 130 masked with 0x7f gives slot 2.
    val index = producerIndex and 0x7f
    // poll advances consumerIndex before it clears the slot, so the slot may still hold a task
    // already taken; the producer yields until the slot is empty.
    while (buffer.get(index) != null) {
      Thread.yield()
    }
    buffer.lazySet(index, task)
    producerIndexUpdater.incrementAndGet(this)
    return null
  }

  fun poll(): SchedulerTask? {
    while (true) {
      val tailLocal = consumerIndex
      if (tailLocal - producerIndex == 0) return null
      val index = tailLocal and 0x7f
      if (consumerIndexUpdater.compareAndSet(this, tailLocal, tailLocal + 1)) {
        // A slot already emptied by trySteal yields null; the claimed index is spent, so the loop
        // moves on to the next one.
        val element = buffer.getAndSet(index, null) ?: continue
        if (element.taskContext.taskMode() == 1) {
          blockingTasksInBufferUpdater.decrementAndGet(this)
        }
        return element
      }
    }
  }

  fun trySteal(position: Int, blockingOnly: Boolean): SchedulerTask? {
    val index = position and 0x7f
    val value = buffer.get(index)
    if (value != null) {
      if ((value.taskContext.taskMode() == 1) != blockingOnly) return null
    }
    if (value == null) return null
    if (buffer.compareAndSet(index, value, null)) {
      if (blockingOnly) {
        blockingTasksInBufferUpdater.decrementAndGet(this)
      }
      return value
    }
    return null
  }

  companion object {
    @JvmField
    val lastScheduledTaskUpdater = AtomicReferenceFieldUpdater.newUpdater<WorkQueue, Any>(
      WorkQueue::class.java, Any::class.java, "lastScheduledTask"
    )

    @JvmField
    val producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(
      WorkQueue::class.java, "producerIndex"
    );

    @JvmField
    val consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(
      WorkQueue::class.java, "consumerIndex"
    )

    @JvmField
    val blockingTasksInBufferUpdater = AtomicIntegerFieldUpdater.newUpdater(
      WorkQueue::class.java, "blockingTasksInBuffer"
    )
  }
}
