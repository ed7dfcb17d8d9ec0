package unnamed

import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

/** A call that the client makes on a remote service, reporting to the sink. */
interface RemoteCallTask {
    fun accept(client: Any?, sink: Any?)
}

/** Client of a bound service; hands out the stub it was connected with. */
class ServiceClient(private val stub: ServiceStub) {
    fun serviceInterface(): Any = stub
}

/** The remote binder and the interface token its transactions carry. */
class ServiceStub(val descriptor: String, val remote: IBinder)

class ResultSink {
    var completed = false
    var result: Any? = null

    fun complete(result: Any?) {
        this.result = result
        completed = true
    }
}

class RequestPayload(val request: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(request)
}

object ParcelHelper {
    /** Writes the presence flag 1, then the value, as binder stubs do. */
    fun writeValue(parcel: Parcel, value: Parcelable) {
        parcel.writeInt(1)
        value.writeToParcel(parcel, 0)
    }
}
