/*
 * Checks ObjectWrapper kinds 3 and 17 as a ScanResultSource over a BarcodeEntity and a
 * BarcodeParcel. Both read the same fields into equal results. Some numeric codes are remapped,
 * and ClassInfoData's arrays become lists without nulls. Only the entity yields points and bounds,
 * and a kind wrapped around the other target type fails with ClassCastException.
 */
package unnamed

import android.graphics.Point
import android.graphics.Rect
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScanResultTest {
    private val metadata = MetadataInfo("1", "2", "3", "4", "5", "6", "7", "8", "9")
    private val options = OptionsInfo("x", "y", "z", OptionFlag(1), null)
    private val classInfo = ClassInfoData(
        HeaderInfo("h1", "h2", "h3", 0), "ct", "cn", arrayOf(SizeInfo("s", 1), null),
        arrayOf(null, TripleInfo("a", "b", "c")), arrayOf("l2", "l1"), arrayOf(LineGroup(listOf("g")), null)
    )
    /**
     * The points span x 2..7 and y 1..9, which gives Rect(2, 1, 7, 9).
     */
    private val points = arrayOf(Point(2, 5), Point(7, 1), Point(4, 9))
    /**
     * Expected results, in getters order. The values that differ from the input are sourceType 0
     * to 3, option flag 1 to 8, rangeType 9 to 0 and header type 0 to 6. Null entries are dropped,
     * while the order of labels is kept.
     */
    private val expected = listOf(
        5, "n", "t", 3, listOf<Byte>(1), UrlInfo("u"), PositionInfo(1, 2), SizeInfo("s", 4),
        SourceInfo(7, 3, "a", "b"), metadata, OptionsInfo("x", "y", "z", OptionFlag(8), null),
        RangeInfo("r1", 0, "r2"), TripleInfo("p", "q", "r"),
        ClassInfo(
            HeaderInfo("h1", "h2", "h3", 6), "ct", "cn", listOf(SizeInfo("s", 1)),
            listOf(TripleInfo("a", "b", "c")), listOf("l2", "l1"), listOf(LineGroup(listOf("g")))
        )
    )

    private fun getters(w: ObjectWrapper) = listOf(
        w.getFormat(), w.getName(), w.getTitle(), w.getLength(), w.getData()?.toList(), w.getUrl(), w.getPosition(),
        w.getSize(), w.getSourceInfo(), w.getMetadata(), w.getOptions(), w.getRange(), w.getTriple(), w.getClassInfo()
    )

    @Test
    fun entityFieldsAreCopiedAndPointsGiveBounds() {
        val entity = BarcodeEntity(
            5, "n", "t", 3, byteArrayOf(1), UrlInfo("u"), PositionInfo(1, 2), SizeInfo("s", 4), SourceInfo(7, 0, "a", "b"),
            metadata, options, RangeInfo("r1", 9, "r2"), TripleInfo("p", "q", "r"), classInfo, points
        )
        val w = ObjectWrapper(3, entity)
        // The data classes compare by value, so each read field only needs to equal its expected
        // counterpart.
        assertEquals(expected, getters(w))
        assertArrayEquals(points, w.getPoints())
        assertEquals(Rect(2, 1, 7, 9), w.getBounds())
    }

    @Test
    fun kind17ReadsTheParcelWithoutPoints() {
        val parcel = BarcodeParcel(
            5, "n", "t", 3, byteArrayOf(1), UrlInfo("u"), PositionInfo(1, 2), SizeInfo("s", 4), SourceInfo(7, 0, "a", "b"),
            metadata, options, RangeInfo("r1", 9, "r2"), TripleInfo("p", "q", "r"), classInfo
        )
        val w = ObjectWrapper(17, parcel)
        assertEquals(expected, getters(w))
        // A parcel has no points, so both points and bounds are null.
        assertNull(w.getPoints())
        assertNull(w.getBounds())
    }

    @Test
    fun fieldsLeftNullGiveNull() {
        // Unset ints read as 0 and unset objects as null, including getClassInfo when no
        // ClassInfoData was stored.
        val empty = listOf(0, null, null, 0, null, null, null, null, null, null, null, null, null, null)
        assertEquals(empty, getters(ObjectWrapper(17, BarcodeParcel())))
        assertEquals(empty, getters(ObjectWrapper(3, BarcodeEntity())))
        // An entity without points gives no bounds.
        assertNull(ObjectWrapper(3, BarcodeEntity()).getBounds())
    }

    @Test
    fun endOptionBecomesFlagAndNullLabelsGiveEmptyList() {
        val endOnly = OptionsInfo(null, null, null, null, OptionFlag(1))
        // Null arrays in ClassInfoData come back as empty lists.
        val bare = ClassInfo(null, null, null, listOf(), listOf(), listOf(), listOf())
        for (w in listOf(
            ObjectWrapper(17, BarcodeParcel(options = endOnly, classInfo = ClassInfoData())),
            ObjectWrapper(3, BarcodeEntity(options = endOnly, classInfo = ClassInfoData()))
        )) {
            // The flag is mapped the same way in end as in start.
            assertEquals(OptionsInfo(null, null, null, null, OptionFlag(8)), w.getOptions())
            assertEquals(bare, w.getClassInfo())
        }
    }

    @Test
    fun mismatchedTargetThrows() {
        // The kind fixes the expected target type, so a mismatch fails at the first getter.
        assertThrows(ClassCastException::class.java) { ObjectWrapper(3, BarcodeParcel()).getName() }
        assertThrows(ClassCastException::class.java) { ObjectWrapper(17, BarcodeEntity()).getName() }
    }
}
