package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/** What a layout pass asks of the layout whose children it places. */
interface ChildBoundsCallback {
    fun getChildAt(index: Int): View
    fun getChildCount(): Int
    fun getDecoratedTop(view: View): Int
    fun getDecoratedBottom(view: View): Int
    fun getRemainingSpace(): Int
}

/** A layout whose children are placed by their own layout calls. */
class ChildLayout(context: Context) : ViewGroup(context) {
    val extent: Int
        get() = height

    fun childAt(index: Int): View = getChildAt(index)

    fun childCount(): Int = getChildCount()

    fun trailingInset(): Int = paddingBottom

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    }
}

/** Margins plus the insets that decorations add around a child. */
class InsetLayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    val decorInsets = Rect()
}
