/*
 * Checks ObjectWrapper kind 6 as a CollectableFlow. It runs the given block with a
 * CheckedCollector that wraps the downstream collector, and the wrapper refuses any emission once
 * the block has returned or thrown.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FlowTest {
    private val received = ArrayList<Any?>()
    private val collector = object : ValueCollector {
        override suspend fun emit(value: Any?) {
            received.add(value)
        }
    }
    private var kept: CheckedCollector? = null

    private fun run(block: suspend () -> Unit): Result<Unit> {
        var result: Result<Unit>? = null
        // None of these blocks suspend, so the coroutine finishes inside startCoroutine and result
        // is already set.
        block.startCoroutine(Continuation(EmptyCoroutineContext) { result = it })
        return result!!
    }

    private fun collect(block: suspend (CheckedCollector) -> Unit): Result<Unit> {
        // Keeps the CheckedCollector so a test can try to emit through it after the collection has
        // ended.
        val keeping: suspend (CheckedCollector) -> Unit = { kept = it; block(it) }
        return run { ObjectWrapper(6, keeping).runWithContinuation(collector) }
    }

    @Test
    fun valuesReachTheCollectorInOrder() {
        assertTrue(collect { c -> listOf(1, 2, 3).forEach { c.emit(it) } }.isSuccess)
        assertEquals(listOf<Any?>(1, 2, 3), received)
    }

    @Test
    fun keptCollectorIsReleasedAfterReturnOrFailure() {
        collect { }
        // Emitting after the block returned fails the released check with IllegalStateException.
        assertTrue(run { kept!!.emit(4) }.exceptionOrNull() is IllegalStateException)
        val failure = IllegalArgumentException("block")
        // The block's own exception comes back unchanged, and the collector is released all the
        // same.
        assertEquals(failure, collect { throw failure }.exceptionOrNull())
        assertTrue(run { kept!!.emit(5) }.exceptionOrNull() is IllegalStateException)
        // Neither late emission reached the downstream collector.
        assertEquals(listOf<Any?>(), received)
    }
}
