package unnamed

import android.content.Context

/** Keeps a context and its type. */
class ContextResource(val context: Context, val type: Int)
