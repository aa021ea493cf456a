/*
 * Single callback that code calls to start dragging a given row.
 */
package listener

import base.BaseViewHolder

interface DragStartListener {
    fun onStartDrag(viewHolder: BaseViewHolder)
}
