/*
 * Checks ObjectWrapper kind 18 as a stack of rope pieces used for rebalancing. pushPiece keeps
 * every stacked piece balanced and the bytes in their original order. It splits an unbalanced
 * RopeSequence into its two sides, and it refuses other unbalanced pieces and null.
 */
package unnamed

import java.util.ArrayDeque
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class RopeTest {
    private var next = 0

    /**
     * Each byte is numbered in creation order, so the joined content shows whether that order
     * survived.
     */
    private fun flat(length: Int) = FlatSequence(ByteArray(length) { (next++).toByte() })

    private fun bytes(piece: ByteSequence?): List<Byte> =
        if (piece is RopeSequence) bytes(piece.left) + bytes(piece.right) else (piece as FlatSequence).bytes.toList()

    @Suppress("UNCHECKED_CAST")
    private fun pieces(wrapper: ObjectWrapper) =
        (wrapper.target as ArrayDeque<ByteSequence>).descendingIterator().asSequence().toList()

    @Test
    fun pushedPiecesStayBalancedAndInOrder() {
        val rope = ObjectWrapper(18)
        listOf(1, 5, 2, 13, 1, 1, 40, 3, 8, 21, 2, 100, 1, 7, 1, 1, 1, 60, 4).forEach { rope.pushPiece(flat(it)) }
        assertTrue(pieces(rope).all { it.isBalanced() })
        assertEquals((0 until next).map { it.toByte() }, pieces(rope).flatMap(::bytes))
    }

    @Test
    fun unbalancedRopeIsPushedAsItsSides() {
        var rope: ByteSequence = flat(1)
        // Each step adds a one-byte piece on the right, giving depth 5 and length 6; the threshold
        // at depth 5 is 8, so the rope is unbalanced.
        repeat(5) { rope = RopeSequence(rope, flat(1)) }
        val whole = ObjectWrapper(18).apply { pushPiece(rope) }
        val sides = ObjectWrapper(18).apply {
            pushPiece((rope as RopeSequence).left)
            pushPiece(rope.right)
        }
        // Pushing the whole rope ends in the same pieces as pushing its two sides in order.
        assertEquals(pieces(sides).map(::bytes), pieces(whole).map(::bytes))
    }

    @Test
    fun unknownUnbalancedPieceOrNullIsRefused() {
        val odd = object : ByteSequence() {
            override fun length() = 1

            override fun isBalanced() = false
        }
        // An unbalanced piece that is not a RopeSequence cannot be split, so pushPiece throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { ObjectWrapper(18).pushPiece(odd) }
        assertThrows(NullPointerException::class.java) { ObjectWrapper(18).pushPiece(null) }
    }
}
