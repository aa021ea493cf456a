package com.meldatro.apps.dailyplanner.custom.adapter

import androidx.recyclerview.widget.RecyclerView
import base.BaseViewHolder
import listener.DragStartListener
import listener.ItemTouchListener

/**
 * Adapter over a list of rows of any type. Subclasses pick the holder for each row; every holder
 * is bound with its row from dataSet.
 */
abstract class CustomMultiItemAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    val dataSet: ArrayList<Any> = ArrayList()

    private var dragStartListener: DragStartListener? = null
    private var itemTouchListener: ItemTouchListener? = null

    override fun getItemCount(): Int = dataSet.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(dataSet[position])
    }

    fun updateItem(holder: BaseViewHolder, position: Int) {
        notifyItemChanged(position)
    }

    fun getDragListener(): DragStartListener? = dragStartListener

    fun setDragStartListener(listener: DragStartListener?) {
        dragStartListener = listener
    }

    fun getItemTouchListener(): ItemTouchListener? = itemTouchListener

    fun setItemTouchListener(listener: ItemTouchListener?) {
        itemTouchListener = listener
    }
}
