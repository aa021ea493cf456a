package listener

import androidx.recyclerview.widget.RecyclerView

/**
 * Receives the swipes, moves and selection changes that ItemTouchCallback reports for a list.
 */
interface ItemTouchListener {
    fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int)

    fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean

    fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int)
}
