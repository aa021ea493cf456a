/*
 * RecyclerView extension that jumps to an adapter position without animation.
 */
package extensions

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.moveToPosition(position: Int) {
    scrollToPosition(position)
}
