/*
 * Checks ObjectWrapper kind 5 over a RequestPayload as a RemoteCallTask. It sends the payload to
 * the client's service stub in a one-way binder transaction, and completes the sink with null only
 * once the transaction has gone through.
 */
package unnamed

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteCallTest {
    /** Stands for the remote service: records what a transaction brings, or fails. */
    class Service(private val fails: Boolean) : Binder() {
        val received = ArrayList<Any?>()

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (fails) throw RemoteException("dead")
            // Rejects the parcel unless it begins with the stub's descriptor as its interface
            // token.
            data.enforceInterface("unnamed.Service")
            // Records the transaction code and flags, then the presence flag and the string that
            // ParcelHelper.writeValue wrote.
            received.addAll(listOf(code, flags, data.readInt(), data.readString()))
            return true
        }
    }

    private val sink = ResultSink()

    private fun accept(service: Service) =
        ObjectWrapper(5, RequestPayload("ping")).accept(ServiceClient(ServiceStub("unnamed.Service", service)), sink)

    @Test
    fun payloadGoesOneWayAndSinkCompletes() {
        val service = Service(fails = false)
        accept(service)
        // Code 1, the one-way flag, presence flag 1, then the request string.
        assertEquals(listOf(1, IBinder.FLAG_ONEWAY, 1, "ping"), service.received)
        assertTrue(sink.completed)
        assertNull(sink.result)
    }

    @Test
    fun failedTransactionLeavesSinkOpen() {
        // The RemoteException reaches the caller, and the sink is never completed.
        assertThrows(RemoteException::class.java) { accept(Service(fails = true)) }
        assertFalse(sink.completed)
    }
}
