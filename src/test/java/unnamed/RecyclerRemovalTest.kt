/*
 * Checks that ObjectWrapper kind 9 removes a RecyclerView child by index. The remaining children
 * keep their order, the removed view is reported through onChildDetachedFromWindow, and its
 * animation is cleared.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecyclerRemovalTest {
    class RecordingRecyclerView(context: Context) : RecyclerView(context) {
        /**
         * Holds each child that the view reports as detached, in the order reported.
         */
        val detached = ArrayList<View>()

        override fun onChildDetachedFromWindow(child: View) {
            detached.add(child)
        }
    }

    @Test
    fun removedChildIsDetachedClearedAndGone() {
        val context = RuntimeEnvironment.getApplication()
        val rv = RecordingRecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val views = List(3) { View(context).also(rv::addView) }
        // Gives the middle child an animation so the test can show that removal clears it.
        views[1].animation = AlphaAnimation(0f, 1f)
        ObjectWrapper(9, rv).removeChildAt(1)
        assertEquals(listOf(views[0], views[2]), List(rv.childCount) { rv.getChildAt(it) })
        // There is exactly one detach notice, and it is for the removed view.
        assertEquals(listOf(views[1]), rv.detached)
        assertNull(views[1].animation)
    }
}
