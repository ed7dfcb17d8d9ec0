/*
 * Checks that ObjectWrapper kind 8 exposes a ChildLayout as a ChildBoundsCallback, whose decorated
 * edges widen a child's frame by its decoration insets and margins.
 */
package unnamed

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChildBoundsTest {
    @Test
    fun boundsIncludeInsetsAndMargins() {
        val context = RuntimeEnvironment.getApplication()
        val layout = ChildLayout(context).apply { setPadding(0, 0, 0, 20) }
        val children = List(2) { View(context) }
        for ((i, child) in children.withIndex()) {
            val params = InsetLayoutParams(100, 50).apply {
                decorInsets.set(0, 8, 0, 6)
                setMargins(0, 4, 0, 3)
            }
            layout.addView(child, params)
            // The children are placed by hand, because ChildLayout.onLayout places nothing.
            child.layout(0, 100 + 60 * i, 100, 150 + 60 * i)
        }
        layout.layout(0, 0, 100, 300)
        val bounds = ObjectWrapper(8, layout)
        assertEquals(2, bounds.getChildCount())
        assertSame(children[1], bounds.getChildAt(1))
        // Top edge 100, minus inset 8 and margin 4, gives 88.
        assertEquals(88, bounds.getDecoratedTop(children[0]))
        // Bottom edge 150, plus inset 6 and margin 3, gives 159.
        assertEquals(159, bounds.getDecoratedBottom(children[0]))
        // Layout height 300 less bottom padding 20.
        assertEquals(280, bounds.getRemainingSpace())
    }
}
