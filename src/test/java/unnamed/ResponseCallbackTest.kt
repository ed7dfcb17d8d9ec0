/*
 * Checks ObjectWrapper kind 2 as a ResponseCallback that forwards an HTTP response to an
 * InspectorNetworkRequestListener. Status and headers go first, then the body read as text chunks,
 * then a single completion. If the body read fails, an error is sent in place of the completion.
 * Failures are forwarded only for calls that were not canceled.
 */
package unnamed

import com.facebook.react.devsupport.inspector.InspectorNetworkRequestListener
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ResponseCallbackTest {
    private val listener = InspectorNetworkRequestListener()
    private val wrapper = ObjectWrapper(2, listener)

    private fun dispatch(body: ResponseBody?, vararg headers: Pair<String, String>) =
        wrapper.dispatchResponse(HttpCall(), HttpResponse(200, HeaderList(headers.toList()), body))

    @Test
    fun headersBodyAndCompletionReachTheListener() {
        dispatch(
            ResponseBody(ByteArrayInputStream("hello".toByteArray())),
            "X-A" to "1", "x-a" to "2", "Content-Type" to "text/plain"
        )
        assertEquals(200, listener.status)
        // The two spellings of X-A become one entry, keyed X-A, holding the last value received,
        // 2.
        assertEquals(mapOf("X-A" to "2", "Content-Type" to "text/plain"), listener.headers)
        assertEquals(listOf("hello"), listener.data)
        assertEquals(1, listener.completions)
    }

    @Test
    fun longBodyArrivesInChunksInOrder() {
        // 20000 letters, long enough that the body arrives in more than one onData call while the
        // joined chunks keep their order.
        val text = (0 until 20000).joinToString("") { ('a' + it % 26).toString() }
        dispatch(ResponseBody(ByteArrayInputStream(text.toByteArray())))
        assertTrue(listener.data.size > 1)
        assertEquals(text, listener.data.joinToString(""))
    }

    @Test
    fun missingBodyCompletesAndFailedReadReportsError() {
        dispatch(null)
        // With no body there is no data, but completion is still signalled.
        assertEquals(listOf<String>(), listener.data)
        assertEquals(1, listener.completions)
        dispatch(ResponseBody(object : InputStream() {
            override fun read(): Int = throw IOException("reset")
        }))
        // A failed read reports the exception message as an error, and the completion count stays
        // at the one from the first dispatch.
        assertEquals(listOf("reset"), listener.errors)
        assertEquals(1, listener.completions)
    }

    @Test
    fun onlyLiveCallFailuresAreReported() {
        // A canceled call's failure is dropped entirely: the listener gets no status and no error.
        wrapper.onFailure(HttpCall(canceled = true), IOException("gone"))
        assertNull(listener.status)
        assertEquals(listOf<String?>(), listener.errors)
        wrapper.onFailure(HttpCall(), IOException("timeout"))
        assertEquals(listOf("timeout"), listener.errors)
    }
}
