package unnamed

import java.io.Closeable
import java.io.IOException
import java.io.InputStream

/** Receives the outcome of an HTTP call. */
interface ResponseCallback {
    fun dispatchResponse(call: HttpCall, response: HttpResponse)
    fun onFailure(call: HttpCall, e: IOException)
}

class HttpCall(var canceled: Boolean = false)

class HttpResponse(val code: Int, val headers: HeaderList, val body: ResponseBody?)

/** Header lines in the order received; a name may repeat. */
class HeaderList(private val lines: List<Pair<String, String>>) {
    fun size(): Int = lines.size

    fun nameAt(index: Int): String = lines[index].first

    /** The last value under [name], matched case-insensitively, or null. */
    fun valueFor(name: String): String? = lines.lastOrNull { it.first.equals(name, ignoreCase = true) }?.second
}

class ResponseBody(private val stream: InputStream) : Closeable {
    fun openStream(): InputStream = stream

    override fun close() = stream.close()
}
