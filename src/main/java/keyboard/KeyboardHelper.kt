package keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches the activity's decor view and reports the soft keyboard's height in pixels whenever it
 * changes. The height is how far the visible window frame is cut off at the bottom beyond the
 * smallest cut seen (the navigation bar). No animation duration is known, so duration is 0.
 */
class KeyboardHelper(activity: Activity?) : ViewTreeObserver.OnGlobalLayoutListener {

    private var decorView: View? = activity?.window?.decorView
    private var listener: KeyboardHeightListener? = null
    private var baseline = -1
    private var lastHeight = 0

    init {
        decorView?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    /** Measures the bottom cut anew as the keyboard-free one. */
    fun reset() {
        baseline = bottomCut()
        lastHeight = 0
    }

    fun setListener(listener: KeyboardHeightListener?) {
        this.listener = listener
    }

    fun close() {
        decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        decorView = null
        listener = null
    }

    override fun onGlobalLayout() {
        val cut = bottomCut()
        if (cut < 0) return
        if (baseline < 0 || cut < baseline) baseline = cut
        val height = cut - baseline
        if (height != lastHeight) {
            lastHeight = height
            listener?.onKeyboardHeightChanged(height, 0)
        }
    }

    /** -1 while the decor view is not laid out. */
    private fun bottomCut(): Int {
        val view = decorView?.rootView ?: return -1
        if (view.height == 0) return -1
        val frame = Rect()
        view.getWindowVisibleDisplayFrame(frame)
        return maxOf(0, view.height - frame.bottom)
    }
}
