/*
 * Checks that ObjectWrapper over a WorkerThreadFactory yields a ThreadPoolExecutor that runs two
 * tasks at the same time on threads the factory named.
 */
package unnamed

import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WorkerPoolTest {
    @Test
    fun tasksRunAtOnceOnFactoryThreads() {
        val pool = ObjectWrapper(WorkerThreadFactory("worker")).target as ThreadPoolExecutor
        val latch = CountDownLatch(2)
        val names = Collections.synchronizedSet(HashSet<String>())
        val tasks = List(2) {
            pool.submit(Callable {
                names.add(Thread.currentThread().name)
                latch.countDown()
                // Each task waits until both have started, so the test passes only if they run on
                // two threads at once; if they do not, the wait times out, returns false and fails
                // the assertion.
                latch.await(5, TimeUnit.SECONDS)
            })
        }
        assertTrue(tasks.all { it.get() })
        // The factory's counter starts at 1, giving worker-1 and worker-2.
        assertEquals(setOf("worker-1", "worker-2"), names)
        pool.shutdown()
    }
}
