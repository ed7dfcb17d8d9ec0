package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/** A flow whose block runs against the given collector. */
interface CollectableFlow {
    suspend fun runWithContinuation(collector: ValueCollector)
}

interface ValueCollector {
    suspend fun emit(value: Any?)
}

/** Passes values on, only from the collecting coroutine's context and until released. */
class CheckedCollector(private val collector: ValueCollector, private val collectContext: CoroutineContext) : ValueCollector {
    private var released = false

    override suspend fun emit(value: Any?) {
        check(!released) { "Emission after the collection ended" }
        check(coroutineContext == collectContext) { "Emission from another coroutine context than the collecting one" }
        collector.emit(value)
    }

    fun releaseIntercepted() {
        released = true
    }
}
