package unnamed

import java.io.File

/** Writes data into a file; true when all of it was written. */
interface DataEncoder {
    fun writeStreamToFile(data: Any?, file: File, options: EncodeOptions): Boolean
}

class EncodeOptions

/** Keeps released arrays for reuse. */
class BufferPool {
    private val free = ArrayList<Any>()

    /** A released array of [type] at least [size] long, else a new one of that size. */
    @Synchronized
    fun acquire(size: Int, type: Class<*>): Any {
        val index = free.indexOfFirst { it.javaClass == type && java.lang.reflect.Array.getLength(it) >= size }
        return if (index >= 0) free.removeAt(index) else java.lang.reflect.Array.newInstance(type.componentType, size)
    }

    @Synchronized
    fun release(array: Any) {
        free.add(array)
    }
}
