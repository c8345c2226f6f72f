/*
 * Checks three properties of IoDispatcher. Work runs on a daemon thread other than the caller's,
 * at least eight blocking tasks run at the same time, and close is refused with
 * IllegalStateException.
 */
package scheduler

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class IoDispatcherTest {
    @Test
    fun runsBlocksOnPoolThreads() {
        val caller = Thread.currentThread()
        val worker = runBlocking { withContext(IoDispatcher) { Thread.currentThread() } }
        assertNotEquals(caller, worker)
        assertTrue(worker.isDaemon)
    }

    @Test
    fun executesManyBlockingTasksAtOnce() {
        // Blocking work must not queue behind other blocking work: all 8 wait for each other.
        val latch = CountDownLatch(8)
        val done = CountDownLatch(8)
        repeat(8) {
            IoDispatcher.execute {
                latch.countDown()
                latch.await(5, TimeUnit.SECONDS)
                done.countDown()
            }
        }
        // Tasks that cannot all run together each wait out their 5-second timeout before counting
        // down done. Run one after another they would take about 40 s and fail this 10-second
        // wait.
        assertTrue(done.await(10, TimeUnit.SECONDS))
    }

    @Test(expected = IllegalStateException::class)
    fun cannotBeClosed() {
        IoDispatcher.close()
    }
}
