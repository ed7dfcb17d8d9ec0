/*
 * Adapts one wrapped object to several unrelated callback interfaces, with the kind chosen at
 * construction deciding how target is cast. The barcode-style getters read from a BarcodeParcel
 * when kind is 17 and from a BarcodeEntity otherwise. They copy nested values into the interface's
 * own types and return null where the source field is null. Other methods treat target as an
 * inspector network listener, a binder request payload, a class loader, a RecyclerView, a child
 * layout, a buffer pool, a metadata header builder, a suspend block, or a deque of byte pieces. No
 * method checks kind before these casts, so each one works only on a wrapper built with a target
 * of the type it casts to.
 */
package unnamed

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.IBinder
import android.os.Parcel
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.facebook.react.devsupport.inspector.InspectorNetworkRequestListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.TreeSet
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext

/**
 * Multi-purpose adapter: [kind] selects the role, [target] holds the wrapped object
 * that the implemented callbacks delegate to.
 */
class ObjectWrapper(val kind: Int, var target: Any?) :
    ResponseCallback, AnnotationArgumentReader, RemoteCallTask, CollectableFlow, DataEncoder,
    ChildBoundsCallback, ScanResultSource {
    /**
     * With kind 18 the target is an empty ArrayDeque, which is the stack that pushPiece builds;
     * every other kind gets an empty LinkedHashMap.
     */
    constructor(kind: Int) : this(kind, if (kind == 18) ArrayDeque<Any>() else LinkedHashMap<Any, Any>())
    /**
     * The flag is never read, and target starts as null.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)
    /**
     * Wraps the context in a ContextResource and fixes kind at 1.
     */
    constructor(context: Context) : this(1, ContextResource(context, 1))
    /**
     * Kind 14 holds a ThreadPoolExecutor with no core threads, no practical thread limit and a 60
     * second idle timeout. The SynchronousQueue stores no tasks, so each execute hands its task to
     * an idle thread or starts a new one from the factory.
     */
    constructor(threadFactory: WorkerThreadFactory?) : this(14, ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory))

    /**
     * Kind 17 reads the position from a BarcodeParcel and any other kind from a BarcodeEntity. A
     * null position gives null; otherwise x and y are copied into a new PositionInfo.
     */
    override fun getPosition(): PositionInfo? {
        return when (kind) {
            17 -> {
                val position = (target as BarcodeParcel).position
                if (position != null) {
                    PositionInfo(position.x, position.y)
                } else null
            }
            else -> {
                val position = (target as BarcodeEntity).position
                if (position != null) {
                    PositionInfo(position.x, position.y)
                } else null
            }

        }
    }

    /**
     * Delegates to the ChildLayout target, so valid indexes are whatever that layout accepts.
     */
    override fun getChildAt(index: Int): View {
        return (target as ChildLayout).childAt(index)

    }

    /**
     * Extends the view's bottom edge by its decoration inset and bottom margin: bottom 200, inset
     * 4 and margin 8 give 212. layoutParams must be InsetLayoutParams or the cast throws.
     */
    override fun getDecoratedBottom(view: View): Int {
        return view.bottom + (view.layoutParams as InsetLayoutParams).decorInsets.bottom + (view.layoutParams as InsetLayoutParams).bottomMargin
    }

    /**
     * Copies kind, first and second from the source info and puts the constant 3 in the second
     * slot of the new SourceInfo.
     */
    override fun getSourceInfo(): SourceInfo? {
        return when (kind) {
            17 -> {
                val sourceInfo = (target as BarcodeParcel).sourceInfo
                if (sourceInfo != null) {
                    SourceInfo(sourceInfo.kind, 3, sourceInfo.first, sourceInfo.second)
                } else null
            }
            else -> {
                val sourceInfo = (target as BarcodeEntity).sourceInfo
                if (sourceInfo != null) {
                    SourceInfo(sourceInfo.kind, 3, sourceInfo.first, sourceInfo.second)
                } else null
            }
        }
    }

    /**
     * Runs the target as a suspend block against the collector, wrapped together with the caller's
     * coroutine context.
     */
    override suspend fun runWithContinuation(collector: ValueCollector) {
        val safeCollector = CheckedCollector(collector, coroutineContext)
        try {
            (target as suspend (CheckedCollector) -> Unit)(safeCollector)
        } finally {
            // Sits in finally so the wrapper's interception is released whether the block returns,
            // throws or is cancelled.
            safeCollector.releaseIntercepted()
        }
    }

    /**
     * Reports a response to the inspector listener in order: headers once, then body text in
     * chunks, then completion, or an error if reading fails.
     */
    override fun dispatchResponse(call: HttpCall, response: HttpResponse) {
        val inspectorNetworkRequestListener = (target as InspectorNetworkRequestListener)
        val headerList: HeaderList = response.headers
        val headerValues = HashMap<String, String?>()
        // With case-insensitive ordering, names that differ only in case collapse to one key, and
        // the map is filled in that sorted order.
        val headerNames = TreeSet<String>(String.CASE_INSENSITIVE_ORDER)
        val headerCount = headerList.size()
        for (i in 0 until headerCount) {
            headerNames.add(headerList.nameAt(i))
        }
        val iterator = headerNames.iterator()
        while (iterator.hasNext()) {
            val name = iterator.next()
            // Lookup is by name, so each distinct name gets the single value that valueFor returns
            // for it.
            headerValues[name] = headerList.valueFor(name)
        }
        inspectorNetworkRequestListener.onHeaders(response.code, headerValues)
        try {
            // use closes the body after the block, including when reading throws.
            response.body.use { body ->
                if (body != null) {
                    body.openStream().use { stream ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            // read returns -1 at end of stream. Each non-empty read is decoded as
                            // UTF-8 and sent at once, so a 20000-byte body that fills each buffer
                            // arrives as chunks of 8192, 8192 and 3616 bytes.
                            val read = stream.read(buffer)
                            if (read == -1) {
                                break
                            }
                            inspectorNetworkRequestListener.onData(String(buffer, 0, read, Charsets.UTF_8))
                        }
                    }
                }
                // Runs even when the body is null. It is skipped when an IOException escapes the
                // read loop, which goes to onError instead.
                inspectorNetworkRequestListener.onCompletion()
            }
        } catch (e: IOException) {
            inspectorNetworkRequestListener.onError(e.message)
        }
    }

    /**
     * Copies text and kind from whichever source kind selects; a null size gives null.
     */
    override fun getSize(): SizeInfo? {
        return when (kind) {
            17 -> {
                val size = (target as BarcodeParcel).size
                if (size != null) {
                    SizeInfo(size.text, size.kind)
                } else null
            }
            else -> {
                val size = (target as BarcodeEntity).size
                if (size != null) {
                    SizeInfo(size.text, size.kind)
                } else null
            }
        }
    }

    /**
     * Sends payload as a one-way binder transaction with code FIRST_CALL_TRANSACTION (1).
     * FLAG_ONEWAY means no reply parcel is used. The parcel is recycled even if transact throws.
     * The sink completes with null only after transact returns normally.
     */
    override fun accept(client: Any?, sink: Any?) {
        // If client, sink or the service interface has another type, these casts throw
        // ClassCastException before any parcel is obtained.
        val serviceClient = (client as ServiceClient)
        val resultSink = (sink as ResultSink)
        val stub = serviceClient.serviceInterface() as ServiceStub
        val payload = (target as RequestPayload)

        val parcel = Parcel.obtain()
        // The interface token is written first so the receiving stub can check the descriptor
        // before it reads the payload.
        parcel.writeInterfaceToken(stub.descriptor)
        ParcelHelper.writeValue(parcel, payload)
        try {
            stub.remote.transact(IBinder.FIRST_CALL_TRANSACTION, parcel, null, IBinder.FLAG_ONEWAY)
        } finally {
            parcel.recycle()
        }
        // Completion carries no result because a one-way call returns no reply.
        resultSink.complete(null)
    }

    /**
     * Looks a class up by name in the target loader without running its static initialisers
     * (initialize is false) and wraps what ClassDataReader reads from it. Returns null when the
     * class is missing or the reader yields null; a null className throws at the !!.
     */
    fun findClassInfo(className: String?): ClassLookupResult? {
        val classLoader = (target as ClassLoader?)
        var clazz: Class<*>? = null
        try {
            clazz = Class.forName(className!!, false, classLoader)
        } catch (unused: ClassNotFoundException) {
        }
        if (clazz != null) {
            val classData = ClassDataReader.read(clazz)
            if (classData != null) {
                return ClassLookupResult(4, classData)
            }
        }
        return null
    }

    /**
     * Moves the top edge up by the decoration inset and top margin: top 100, inset 4 and margin 8
     * give 88.
     */
    override fun getDecoratedTop(view: View): Int {
        return view.top - (view.layoutParams as InsetLayoutParams).decorInsets.top - (view.layoutParams as InsetLayoutParams).topMargin
    }

    /**
     * Removes the child at index from the RecyclerView target. First the child goes through the
     * detach callback and loses any running animation while it is still in the hierarchy.
     */
    fun removeChildAt(index: Int) {
        val rv = (target as RecyclerView)
        val childAt = rv.getChildAt(index)
        if (childAt != null) {
            rv.onChildDetachedFromWindow(childAt)
            childAt.clearAnimation()
        }
        rv.removeViewAt(index)
    }

    /**
     * Copies all nine metadata fields by position; null metadata gives null.
     */
    override fun getMetadata(): MetadataInfo? {
        return when (kind) {
            17 -> {
                val metadata = (target as BarcodeParcel).metadata
                if (metadata != null) {
                    MetadataInfo(
                        metadata.first,
                        metadata.second,
                        metadata.third,
                        metadata.fourth,
                        metadata.fifth,
                        metadata.sixth,
                        metadata.seventh,
                        metadata.eighth,
                        metadata.ninth
                    )
                } else null
            }
            else -> {
                val metadata = (target as BarcodeEntity).metadata
                if (metadata != null) {
                    MetadataInfo(
                        metadata.first,
                        metadata.second,
                        metadata.third,
                        metadata.fourth,
                        metadata.fifth,
                        metadata.sixth,
                        metadata.seventh,
                        metadata.eighth,
                        metadata.ninth
                    )
                } else null
            }
        }
    }

    /**
     * Computes the axis-aligned box around the corner points. Kind 17 and a null point array both
     * give null.
     */
    override fun getBounds(): Rect? {
        if (kind == 17) return null
        val points = (target as BarcodeEntity).points
        if (points == null) {
            return null
        }

        // The sentinels start inverted so the first point sets every bound. With an empty array
        // they stay as they are, giving Rect(Int.MAX_VALUE, Int.MAX_VALUE, Int.MIN_VALUE,
        // Int.MIN_VALUE).
        var maxX = Int.MIN_VALUE
        var minX = Int.MAX_VALUE
        var minY = Int.MAX_VALUE
        var maxY = Int.MIN_VALUE
        for (pt in points) {
            minX = Math.min(minX, pt.x)
            maxX = Math.max(maxX, pt.x)
            minY = Math.min(minY, pt.y)
            maxY = Math.max(maxY, pt.y)
        }

        // For points (2,5), (10,1) and (6,9) this yields left 2, top 1, right 10, bottom 9.
        return Rect(minX, minY, maxX, maxY)
    }

    /**
     * Delegates to the ChildLayout target, as getChildAt does.
     */
    override fun getChildCount(): Int {
        return (target as ChildLayout).childCount()
    }

    /**
     * The format is returned as stored, with no translation between the two sources.
     */
    override fun getFormat(): Int {
        return when (kind) {
            17 -> {

                (target as BarcodeParcel).format
            }
            else -> {
                (target as BarcodeEntity).format
            }

        }
    }

    /**
     * Only the value is copied into the new UrlInfo.
     */
    override fun getUrl(): UrlInfo? {
        return when (kind) {
            17 -> {
                val url = (target as BarcodeParcel).url
                if (url != null) {
                    UrlInfo(url.value)
                } else null
            }
            else -> {
                val url = (target as BarcodeEntity).url
                if (url != null) {
                    UrlInfo(url.value)
                } else null
            }

        }
    }

    override fun getName(): String? {

        return when (kind) {
            17 -> {

                (target as BarcodeParcel).name

            }
            else -> (target as BarcodeEntity).name

        }
    }

    /**
     * first, second and third are copied. start and end are reduced to presence: each becomes a
     * fresh OptionFlag(8) when set and null when not, so their own contents are dropped.
     */
    override fun getOptions(): OptionsInfo? {
        return when (kind) {
            17 -> {
                val options = (target as BarcodeParcel).options
                if (options != null) {
                    OptionsInfo(
                        options.first,
                        options.second,
                        options.third,
                        if (options.start == null) null else OptionFlag(8),
                        if (options.end != null) OptionFlag(8) else null
                    )
                } else null
            }
            else -> {

                val options = (target as BarcodeEntity).options
                if (options != null) {
                    OptionsInfo(
                        options.first,
                        options.second,
                        options.third,
                        if (options.start == null) null else OptionFlag(8),
                        if (options.end != null) OptionFlag(8) else null
                    )
                } else null
            }

        }
    }

    override fun onClose() {
    }

    /**
     * Fills the header builder from named annotation arguments. Only version and
     * multifileClassName are handled, and any other name is ignored. A null name throws at the !!.
     */
    override fun readMetadataField(name: MemberName?, value: Any?) {
        val header = (target as MetadataHeaderBuilder)
        val simpleName: String? = name!!.asText()
        if ("version" == simpleName) {
            // A version that is not an IntArray leaves the header's current version untouched.
            if (value is IntArray) {
                header.version = value
            }
        } else if ("multifileClassName" == simpleName) {
            // Unlike version, a value that is not a String clears the field to null.
            header.multifileClassName = if (value is String) value else null

        }
    }

    override fun getLength(): Int {
        return when (kind) {
            17 -> {
                (target as BarcodeParcel).length
            }
            else -> {
                (target as BarcodeEntity).length
            }

        }
    }

    /**
     * The new RangeInfo takes first and second around a fixed 0 in the middle slot.
     */
    override fun getRange(): RangeInfo? {
        return when (kind) {
            17 -> {
                val range = (target as BarcodeParcel).range
                if (range != null) {
                    RangeInfo(range.first, 0, range.second)
                } else null
            }
            else -> {
                val range = (target as BarcodeEntity).range
                if (range != null) {
                    RangeInfo(range.first, 0, range.second)
                } else null
            }

        }
    }

    override fun readClassLiteral(name: MemberName?, literal: ClassLiteralValue?) {

    }

    /**
     * Both branches build the same ClassInfo, and only the cast differs by kind. A null classInfo
     * gives null, while null nested arrays become empty lists rather than null.
     */
    override fun getClassInfo(): ClassInfo? {
        when (kind) {
            17 -> {
                val classInfo = (target as BarcodeParcel).classInfo
                if (classInfo == null) {
                    return null
                }
                val header = classInfo.header
                // The header's three fields are copied and the constant 6 fills the fourth slot.
                val headerInfo = if (header != null) HeaderInfo(
                    header.first,
                    header.second,
                    header.third,
                    6
                ) else null
                val title = classInfo.title
                val name = classInfo.name
                val sizes = classInfo.sizes
                val sizeList = ArrayList<SizeInfo?>()
                if (sizes != null) {
                    // Null entries are skipped, so the list can be shorter than the source array:
                    // [a, null, b] yields two SizeInfo items.
                    for (size in sizes) {
                        if (size != null) {
                            sizeList.add(SizeInfo(size.text, size.kind))
                        }
                    }
                }
                val triples = classInfo.triples
                val tripleList = ArrayList<TripleInfo?>()
                if (triples != null) {
                    for (triple in triples) {
                        if (triple != null) {
                            tripleList.add(
                                TripleInfo(
                                    triple.first,
                                    triple.second,
                                    triple.third
                                )
                            )
                        }
                    }
                }
                val labels = classInfo.labels
                // The spread copies the labels, and Arrays.asList returns a fixed-size list, so
                // adding to it throws. The empty ArrayList used when labels is null can grow.
                val labelList = if (labels != null) Arrays.asList(
                    *labels
                ) else ArrayList<String>()
                val lineGroups = classInfo.lineGroups
                val lineGroupList = ArrayList<LineGroup?>()
                if (lineGroups != null) {
                    for (group in lineGroups) {
                        if (group != null) {
                            lineGroupList.add(LineGroup(group.lines))
                        }
                    }
                }
                return ClassInfo(
                    headerInfo,
                    title,
                    name,
                    sizeList,
                    tripleList,
                    labelList,
                    lineGroupList
                )
            }
            else -> {
                // Same conversion as the kind 17 branch, but reading from a BarcodeEntity.
                val classInfo = (target as BarcodeEntity).classInfo
                if (classInfo == null) {
                    return null
                }
                val header = classInfo.header
                val headerInfo = if (header != null) HeaderInfo(
                    header.first,
                    header.second,
                    header.third,
                    6
                ) else null
                val title = classInfo.title
                val name = classInfo.name
                val sizes = classInfo.sizes
                val sizeList = ArrayList<SizeInfo?>()
                if (sizes != null) {
                    for (size in sizes) {
                        if (size != null) {
                            sizeList.add(SizeInfo(size.text, size.kind))
                        }
                    }
                }
                val triples = classInfo.triples
                val tripleList = ArrayList<TripleInfo?>()
                if (triples != null) {
                    for (triple in triples) {
                        if (triple != null) {
                            tripleList.add(
                                TripleInfo(
                                    triple.first,
                                    triple.second,
                                    triple.third
                                )
                            )
                        }
                    }
                }
                val labels = classInfo.labels
                val labelList = if (labels != null) Arrays.asList(
                    *labels
                ) else ArrayList<String>()
                val lineGroups = classInfo.lineGroups
                val lineGroupList = ArrayList<LineGroup?>()
                if (lineGroups != null) {
                    for (group in lineGroups) {
                        if (group != null) {
                            lineGroupList.add(LineGroup(group.lines))
                        }
                    }
                }
                return ClassInfo(
                    headerInfo,
                    title,
                    name,
                    sizeList,
                    tripleList,
                    labelList,
                    lineGroupList
                )
            }
        }

    }

    /**
     * Chooses an array reader by argument name: data and filePartClassNames share mode 0, and
     * strings uses mode 1. The reader receives this wrapper. Any other name returns null.
     */
    override fun getSubReader(name: MemberName): ArrayArgumentReader? {
        val key: String? = name.asText()
        if ("data" == key || "filePartClassNames" == key) {
            return MetadataArrayReader(this, 0)
        } else if ("strings" == key) {
            return MetadataArrayReader(this, 1)
        }
        return null
    }

    override fun getTitle(): String? {
        return when (kind) {
            17 -> {
                (target as BarcodeParcel).title
            }
            else -> {
                (target as BarcodeEntity).title
            }
        }
    }

    /**
     * Returns the extent minus the trailing inset, both taken from the ChildLayout target: extent
     * 1000 and inset 40 give 960.
     */
    override fun getRemainingSpace(): Int {
        return (target as ChildLayout).extent - (target as ChildLayout).trailingInset()

    }

    override fun readEnumValue(name: MemberName?, classRef: ClassRef?, entryName: MemberName?) {

    }

    /**
     * Copies the input stream into file through a buffer borrowed from the pool target. Returns
     * true only if every byte was written and the stream closed without error.
     */
    override fun writeStreamToFile(data: Any?, file: File, options: EncodeOptions): Boolean {
        val inputStream = (data as InputStream)
        val pool = (target as BufferPool)
        // The requested size is 65536, and each read fills up to the length of whatever array the
        // pool returns.
        val buffer = pool.acquire(65536, ByteArray::class.java) as ByteArray
        var encoded = false
        var outputStream: OutputStream? = null
        try {
            outputStream = FileOutputStream(file)
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) {
                    break
                }
                outputStream.write(buffer, 0, read)
            }
            // Closing inside try makes a failed flush or close count as a failure. The close in
            // finally covers the exception path, and a second close on a FileOutputStream has no
            // effect.
            outputStream.close()
            encoded = true
        } catch (e: IOException) {
            // The IOException is logged only when debug logging is enabled for the tag; otherwise
            // it shows only through the false return.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (unused: IOException) {
                }
            }
            // Released in finally so the buffer goes back to the pool on every path.
            pool.release(buffer)
        }

        return encoded
    }

    /**
     * Canceled calls are dropped silently; only other failures reach the listener through onError.
     */
    override fun onFailure(call: HttpCall, e: IOException) {
        if (call.canceled) return
        (target as InspectorNetworkRequestListener).onError(e.message)
    }

    /**
     * Adds a piece to the stack of rope parts in target, whose head is the top, merging short
     * neighbours so that lengths stay ordered. Balanced pieces are placed directly. A RopeSequence
     * that is not balanced is split, and its left half is pushed before its right. A null piece
     * throws at the !! in the last branch.
     */
    fun pushPiece(piece: ByteSequence?) {

        val deque = (target as ArrayDeque<ByteSequence?>)
        if (piece?.isBalanced() == true) {
            val length: Int = piece.length()
            // depth is the index of the largest threshold not above length. For thresholds 1, 2,
            // 3, 5, 8 and length 4, binarySearch returns -4 (insertion point 3), so depth becomes
            // 3 - 1 = 2, the index of 3.
            var depth = Arrays.binarySearch(RopeSequence.lengthThresholds, length)
            if (depth < 0) {
                depth = -(depth + 1) - 1
            }
            val nextThreshold: Int = RopeSequence.thresholdAt(depth + 1)
            // A top piece shorter than the next threshold may not stay below this piece, so short
            // top pieces are merged first.
            if (!deque.isEmpty() && deque.peek()!!.length() < nextThreshold) {
                val threshold = RopeSequence.thresholdAt(depth)
                var combined: ByteSequence? = deque.pop()
                // Pops every top piece shorter than this depth's threshold, joining each on the
                // left so the original order is kept.
                while (!deque.isEmpty() && deque.peek()!!.length() < threshold) {
                    combined = RopeSequence(deque.pop(), combined)
                }
                // The merged prefix goes on the left because it was pushed earlier.
                var rope = RopeSequence(combined, piece)
                while (!deque.isEmpty()) {
                    // Recomputes depth for the growing rope the same way, and keeps absorbing the
                    // top piece while it is shorter than the next threshold for that depth.
                    var ropeDepth = Arrays.binarySearch(RopeSequence.lengthThresholds, rope.totalLength)
                    if (ropeDepth < 0) {
                        ropeDepth = -(ropeDepth + 1) - 1
                    }
                    if (deque.peek()!!.length() >= RopeSequence.thresholdAt(ropeDepth + 1)) {
                        break
                    }
                    rope = RopeSequence(deque.pop(), rope)
                }
                deque.push(rope)
                return
            }
            // When the stack is empty or the top piece is long enough, the piece goes on top
            // unchanged.
            deque.push(piece)
            return
        } else if (piece is RopeSequence) {
            pushPiece(piece.left)
            pushPiece(piece.right)
            return
        } else {
            ErrorHelper.fail("Has a new type of ByteString been created? Found " + piece!!.javaClass.toString())
        }
    }

    override fun getData(): ByteArray? {
        return when (kind) {
            17 -> {
                (target as BarcodeParcel).data
            }
            else -> {
                (target as BarcodeEntity).data

            }
        }
    }

    /**
     * No nested reader is provided, so nested annotation arguments are not read here.
     */
    override fun readNested(classRef: ClassRef?, name: MemberName?): AnnotationArgumentReader? {
        return null
    }

    /**
     * Kind 17 has no corner points and gives null; other kinds return the entity's points array.
     */
    override fun getPoints(): Array<Point>? {
        return when (kind) {
            17 -> {
                null
            }
            else -> {
                (target as BarcodeEntity).points
            }

        }

    }

    /**
     * Copies the three fields into a new TripleInfo; a null triple gives null.
     */
    override fun getTriple(): TripleInfo? {
        return when (kind) {
            17 -> {
                val triple = (target as BarcodeParcel).triple
                if (triple != null) {
                    TripleInfo(
                        triple.first,
                        triple.second,
                        triple.third
                    )
                } else null
            }
            else -> {
                val triple = (target as BarcodeEntity).triple
                if (triple != null) {
                    TripleInfo(
                        triple.first,
                        triple.second,
                        triple.third
                    )
                } else null
            }

        }
    }


}
