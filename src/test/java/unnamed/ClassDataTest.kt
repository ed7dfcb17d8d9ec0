/*
 * Tests class-header reading through ObjectWrapper. Kind 4, wrapped around a class loader, finds a
 * class by name and returns its header in a ClassLookupResult. Kind 0, wrapped around a
 * MetadataHeaderBuilder, is the annotation reader that ClassDataReader drives.
 */
package unnamed

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

annotation class Header(val version: IntArray, val data: Array<String>, val strings: Array<String>, val multifileClassName: String)

/**
 * Set only by Annotated's initialiser, so it shows whether a lookup ran class initialisation.
 */
var annotatedInitialised = false

@Header(version = [1, 9], data = ["d1", "d2"], strings = ["s1"], multifileClassName = "Facade")
object Annotated {
    init {
        annotatedInitialised = true
    }
}

class ClassDataTest {
    private val loader = ObjectWrapper(4, Annotated::class.java.classLoader)

    @Test
    fun findClassInfoReadsTheHeaderWithoutInitialising() {
        val result = loader.findClassInfo("unnamed.Annotated")!!
        assertEquals(4, result.kind)
        assertArrayEquals(intArrayOf(1, 9), result.data.version)
        assertArrayEquals(arrayOf("d1", "d2"), result.data.data)
        assertArrayEquals(arrayOf("s1"), result.data.strings)
        assertEquals("Facade", result.data.multifileClassName)
        // The header is read without initialising the class, so the flag stays false.
        assertFalse(annotatedInitialised)
    }

    @Test
    fun unknownOrUnannotatedClassGivesNull() {
        assertNull(loader.findClassInfo("unnamed.Missing"))
        // A class that exists but has no version-bearing annotation also gives null.
        assertNull(loader.findClassInfo("unnamed.ClassDataTest"))
    }

    @Test
    fun readerKeepsItsFieldRules() {
        val header = MetadataHeaderBuilder()
        val reader = ObjectWrapper(0, header)
        reader.readMetadataField(MemberName("version"), intArrayOf(2))
        // version takes only int arrays, so the string leaves the earlier [2] in place.
        reader.readMetadataField(MemberName("version"), "3")
        reader.readMetadataField(MemberName("multifileClassName"), "A")
        // After a string and then an Int, the name is expected to end up null.
        reader.readMetadataField(MemberName("multifileClassName"), 5)
        reader.getSubReader(MemberName("filePartClassNames"))!!.run {
            readElement("p")
            onClose()
        }
        assertArrayEquals(intArrayOf(2), header.version)
        assertNull(header.multifileClassName)
        // The elements read under filePartClassNames land in the header's data array.
        assertArrayEquals(arrayOf("p"), header.data)
        // Names the reader does not know give no array reader.
        assertNull(reader.getSubReader(MemberName("other")))
    }
}
