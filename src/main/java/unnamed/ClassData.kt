/*
 * Reads the values of a class's annotations into a MetadataHeaderBuilder through a visitor-style
 * protocol. ClassDataReader.read walks each declared annotation by reflection and sorts every
 * element value by its runtime type. It hands each value to an AnnotationArgumentReader, sending
 * string arrays to an ArrayArgumentReader and nested annotations to a nested reader.
 * MetadataArrayReader buffers elements and writes them into the header only on onClose. Each
 * sub-reader is closed after its last element, and the top-level reader after all annotations,
 * before the header is checked.
 */
package unnamed

/** Receives the arguments of an annotation, one call for each by its kind of value. */
interface AnnotationArgumentReader {
    fun readMetadataField(name: MemberName?, value: Any?)
    fun readClassLiteral(name: MemberName?, literal: ClassLiteralValue?)
    fun readEnumValue(name: MemberName?, classRef: ClassRef?, entryName: MemberName?)
    /**
     * Returning null skips the nested annotation's arguments entirely.
     */
    fun readNested(classRef: ClassRef?, name: MemberName?): AnnotationArgumentReader?
    fun getSubReader(name: MemberName): ArrayArgumentReader?
    fun onClose()
}

/** Receives the elements of an array argument, then onClose. */
interface ArrayArgumentReader {
    fun readElement(value: Any?)
    fun onClose()
}

/** Collects string elements; on close, mode 0 sets the header's data and mode 1 its strings. */
class MetadataArrayReader(private val wrapper: ObjectWrapper, private val mode: Int) : ArrayArgumentReader {
    private val elements = ArrayList<String>()

    override fun readElement(value: Any?) {
        // Non-string elements are dropped, so a mixed array keeps only its strings, in their
        // order.
        if (value is String) elements.add(value)
    }

    override fun onClose() {
        val header = wrapper.target as MetadataHeaderBuilder
        // Any mode other than 0 writes strings, so mode 2 would also land there.
        if (mode == 0) header.data = elements.toTypedArray() else header.strings = elements.toTypedArray()
    }
}

class MetadataHeaderBuilder {
    var version: IntArray? = null
    var multifileClassName: String? = null
    var data: Array<String>? = null
    var strings: Array<String>? = null
}

class MemberName(private val text: String) {
    fun asText(): String = text
}

class ClassRef(val type: Class<*>)

class ClassLiteralValue(val type: Class<*>)

class ClassLookupResult(val kind: Int, val data: MetadataHeaderBuilder)

object ClassDataReader {
    /** The metadata header read from [clazz]'s annotations, or null when no version was read. */
    fun read(clazz: Class<*>): MetadataHeaderBuilder? {
        val header = MetadataHeaderBuilder()
        // Kind 0 wraps the header as the AnnotationArgumentReader that readArguments drives.
        val reader = ObjectWrapper(0, header)
        clazz.declaredAnnotations.forEach { readArguments(it, reader) }
        reader.onClose()
        // A header counts as found only once some annotation supplied a version; data or strings
        // alone still give null.
        return if (header.version != null) header else null
    }

    private fun readArguments(annotation: Annotation, reader: AnnotationArgumentReader) {
        // getDeclaredMethods returns methods in no set order, so readers must not depend on the
        // order of arguments.
        for (member in annotation.annotationClass.java.declaredMethods) {
            val name = MemberName(member.name)
            // An IntArray such as version is not an Array<*>, so it falls to the else branch and
            // reaches readMetadataField whole.
            when (val value = member.invoke(annotation)) {
                is Array<*> -> reader.getSubReader(name)?.let { array ->
                    value.forEach(array::readElement)
                    // The array reader is closed after its last element, because
                    // MetadataArrayReader only writes the header on close.
                    array.onClose()
                }
                is Enum<*> -> reader.readEnumValue(name, ClassRef(value.declaringJavaClass), MemberName(value.name))
                is Class<*> -> reader.readClassLiteral(name, ClassLiteralValue(value))
                is Annotation -> reader.readNested(ClassRef(value.annotationClass.java), name)?.let {
                    readArguments(value, it)
                    // The nested reader is closed after its own arguments are read, mirroring the
                    // array case.
                    it.onClose()
                }
                else -> reader.readMetadataField(name, value)
            }
        }
    }
}
