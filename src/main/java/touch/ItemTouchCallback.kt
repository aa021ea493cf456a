package touch

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.meldatro.apps.dailyplanner.custom.adapter.CustomMultiItemAdapter

/**
 * Drag up/down and swipe sideways on a vertical list, forwarded to the adapter's
 * ItemTouchListener. A drag is started by the code (DragStartListener), not by a long press.
 */
class ItemTouchCallback(private val adapter: CustomMultiItemAdapter) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            ItemTouchHelper.START or ItemTouchHelper.END
        )
    }

    /** The listener is told first; then the row moves to the target's place, so the next move starts there. */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        adapter.getItemTouchListener()?.onMove(recyclerView, viewHolder, target)
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        adapter.dataSet.add(to, adapter.dataSet.removeAt(from))
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.getItemTouchListener()?.onSwiped(viewHolder, direction)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        adapter.getItemTouchListener()?.onSelectedChanged(viewHolder, actionState)
    }
}
