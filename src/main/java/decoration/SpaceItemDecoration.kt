package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves spacePx between neighbouring rows (along the given orientation). setOffsets adds space
 * around the whole list as the list's padding; the rows scroll through that space.
 */
class SpaceItemDecoration(private val orientation: Int, private val spacePx: Int) : RecyclerView.ItemDecoration() {

    fun setOffsets(recyclerView: RecyclerView, top: Int, bottom: Int, left: Int, right: Int) {
        recyclerView.setPadding(left, top, right, bottom)
        recyclerView.clipToPadding = false
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            if (orientation == RecyclerView.VERTICAL) {
                outRect.top = spacePx
            } else {
                outRect.left = spacePx
            }
        }
    }
}
