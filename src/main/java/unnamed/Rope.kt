package unnamed

/** A sequence of bytes, flat or a rope of pieces. */
abstract class ByteSequence {
    abstract fun length(): Int

    abstract fun isBalanced(): Boolean
}

class FlatSequence(val bytes: ByteArray) : ByteSequence() {
    override fun length() = bytes.size

    override fun isBalanced() = true
}

/** The concatenation of [left] and [right]. */
class RopeSequence(val left: ByteSequence?, val right: ByteSequence?) : ByteSequence() {
    val totalLength = left!!.length() + right!!.length()
    val depth: Int = 1 + maxOf(depthOf(left), depthOf(right))

    override fun length() = totalLength

    override fun isBalanced() = totalLength >= thresholdAt(depth)

    companion object {
        /** The least length of a balanced rope of each depth: the Fibonacci numbers up to Int.MAX_VALUE. */
        val lengthThresholds: IntArray =
            generateSequence(1 to 1) { (a, b) -> b to a + b }.map { it.first }.takeWhile { it > 0 }.toList().toIntArray()

        fun thresholdAt(depth: Int): Int = if (depth < lengthThresholds.size) lengthThresholds[depth] else Int.MAX_VALUE

        private fun depthOf(piece: ByteSequence?) = (piece as? RopeSequence)?.depth ?: 0
    }
}

object ErrorHelper {
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}
