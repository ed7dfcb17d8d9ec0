/*
 * Defines the data of a scanned code result and the contract for reading it. The result is stored
 * either as a BarcodeParcel or as a BarcodeEntity, which carry the same fields except that only
 * the entity has corner points. ScanResultSource is the read side, and its getters return values
 * in the *Info types. ClassInfoData is the raw form of ClassInfo: it keeps arrays that may hold
 * nulls, where ClassInfo keeps lists.
 */
package unnamed

import android.graphics.Point
import android.graphics.Rect

/** The scan result as ObjectWrapper hands it out, each field copied into its *Info type. */
interface ScanResultSource {
    /**
     * Passed through unchanged; a result built with defaults reads as 0.
     */
    fun getFormat(): Int
    /**
     * Null when the stored result has no name, as with default constructors.
     */
    fun getName(): String?
    fun getTitle(): String?
    fun getLength(): Int
    /**
     * The tests compare these bytes by content, so whether the stored array itself is returned is
     * not part of the contract.
     */
    fun getData(): ByteArray?
    fun getUrl(): UrlInfo?
    fun getPosition(): PositionInfo?
    fun getSize(): SizeInfo?
    fun getSourceInfo(): SourceInfo?
    fun getMetadata(): MetadataInfo?
    fun getOptions(): OptionsInfo?
    fun getRange(): RangeInfo?
    fun getTriple(): TripleInfo?
    fun getClassInfo(): ClassInfo?
    fun getPoints(): Array<Point>?
    fun getBounds(): Rect?
}

/** The parcelled scan result, read by kind 17. */
class BarcodeParcel(
    val format: Int = 0,
    val name: String? = null,
    val title: String? = null,
    val length: Int = 0,
    val data: ByteArray? = null,
    val url: UrlInfo? = null,
    val position: PositionInfo? = null,
    val size: SizeInfo? = null,
    val sourceInfo: SourceInfo? = null,
    val metadata: MetadataInfo? = null,
    val options: OptionsInfo? = null,
    val range: RangeInfo? = null,
    val triple: TripleInfo? = null,
    val classInfo: ClassInfoData? = null
)

/** The stored scan result, read by every kind but 17; only it has points. */
class BarcodeEntity(
    val format: Int = 0,
    val name: String? = null,
    val title: String? = null,
    val length: Int = 0,
    val data: ByteArray? = null,
    val url: UrlInfo? = null,
    val position: PositionInfo? = null,
    val size: SizeInfo? = null,
    val sourceInfo: SourceInfo? = null,
    val metadata: MetadataInfo? = null,
    val options: OptionsInfo? = null,
    val range: RangeInfo? = null,
    val triple: TripleInfo? = null,
    val classInfo: ClassInfoData? = null,
    val points: Array<Point>? = null
)

/** The source of getClassInfo: lists are still arrays here, and may hold nulls. */
class ClassInfoData(
    val header: HeaderInfo? = null,
    val title: String? = null,
    val name: String? = null,
    val sizes: Array<SizeInfo?>? = null,
    val triples: Array<TripleInfo?>? = null,
    val labels: Array<String>? = null,
    val lineGroups: Array<LineGroup?>? = null
)

/**
 * Copied as is; in ScanResultTest, (1, 2) reads back as (1, 2).
 */
data class PositionInfo(val x: Int, val y: Int)

/**
 * kind is copied unchanged; SizeInfo("s", 4) reads back equal.
 */
data class SizeInfo(val text: String?, val kind: Int)

/**
 * kind is copied, but sourceType is mapped: in ScanResultTest a stored 0 reads back as 3.
 */
data class SourceInfo(val kind: Int, val sourceType: Int, val first: String?, val second: String?)

/**
 * Nine strings, all copied unchanged.
 */
data class MetadataInfo(
    val first: String?, val second: String?, val third: String?,
    val fourth: String?, val fifth: String?, val sixth: String?,
    val seventh: String?, val eighth: String?, val ninth: String?
)

/**
 * Equality by value lets the tests compare a read UrlInfo with a freshly built one.
 */
data class UrlInfo(val value: String?)

/**
 * In ScanResultTest a stored flag of 1 reads back as 8.
 */
data class OptionFlag(val flag: Int)

/**
 * start and end are separate slots, and a flag is mapped the same way in whichever slot is set.
 */
data class OptionsInfo(val first: String?, val second: String?, val third: String?, val start: OptionFlag?, val end: OptionFlag?)

/**
 * rangeType is mapped, not copied: in ScanResultTest a stored 9 reads back as 0.
 */
data class RangeInfo(val first: String?, val rangeType: Int, val second: String?)

/**
 * Three strings, all copied unchanged.
 */
data class TripleInfo(val first: String?, val second: String?, val third: String?)

/**
 * headerType is mapped: in ScanResultTest a stored 0 reads back as 6.
 */
data class HeaderInfo(val first: String?, val second: String?, val third: String?, val headerType: Int)

data class LineGroup(val lines: List<String>?)

/**
 * Its lists are never null; per ScanResultTest, null arrays become empty lists and null entries
 * are dropped, even though the element types stay nullable.
 */
data class ClassInfo(
    val header: HeaderInfo?,
    val title: String?,
    val name: String?,
    val sizes: List<SizeInfo?>,
    val triples: List<TripleInfo?>,
    val labels: List<String>,
    val lineGroups: List<LineGroup?>
)
