/*
 * Checks that ObjectWrapper kind 7 over a BufferPool acts as a DataEncoder. It copies an
 * InputStream into a file through a pooled byte buffer and returns the buffer to the pool whether
 * or not the copy succeeds.
 */
package unnamed

import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EncodeTest {
    private val pool = BufferPool()
    /**
     * This is the only pooled buffer, so the later assertSame shows the encoder borrowed this very
     * array and gave it back.
     */
    private val buffer = ByteArray(65536).also { pool.release(it) }
    private val file = File.createTempFile("encode", ".bin").apply { deleteOnExit() }

    @Test
    fun streamIsWrittenAndBufferReturned() {
        // 100000 bytes is more than the 65536-byte buffer, so the copy needs more than one read.
        val bytes = ByteArray(100_000) { it.toByte() }
        assertTrue(ObjectWrapper(7, pool).writeStreamToFile(ByteArrayInputStream(bytes), file, EncodeOptions()))
        assertArrayEquals(bytes, file.readBytes())
        assertSame(buffer, pool.acquire(65536, ByteArray::class.java))
    }

    @Test
    fun failedReadGivesFalseAndBufferReturned() {
        val broken = object : InputStream() {
            override fun read(): Int = throw IOException("broken")
        }
        // A read failure is reported as false rather than thrown.
        assertFalse(ObjectWrapper(7, pool).writeStreamToFile(broken, file, EncodeOptions()))
        assertSame(buffer, pool.acquire(65536, ByteArray::class.java))
    }
}
