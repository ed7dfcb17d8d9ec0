// Stand-in for React Native's JNI wrapper around its native network inspector (the host),
// which only runs inside React Native. It keeps what it receives for the caller to read.
package com.facebook.react.devsupport.inspector

open class InspectorNetworkRequestListener {
    var status: Int? = null
    var headers: Map<String, String?>? = null
    val data = ArrayList<String>()
    val errors = ArrayList<String?>()
    var completions = 0

    open fun onHeaders(status: Int, headers: Map<String, String?>) {
        this.status = status
        this.headers = headers
    }

    open fun onData(data: String) {
        this.data.add(data)
    }

    open fun onError(message: String?) {
        errors.add(message)
    }

    open fun onCompletion() {
        completions++
    }
}
