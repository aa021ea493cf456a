/*
 * setAdapter moves an AdapterDataObserver to each new adapter. Its callbacks recompute showEmpty
 * from the item count and invalidate, and dispatchDraw then paints the text over the children.
 * setRecyclerEmptyData swaps the text and, when given a colour resource, the paint colour.
 */
package com.meldatro.apps.dailyplanner.custom.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import data.RecyclerEmptyData

/**
 * RecyclerView that draws the text of its RecyclerEmptyData in its centre while the adapter has no
 * rows. The check runs whenever the adapter reports a change, so nothing shows before the first
 * load is notified.
 */
class KRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var emptyData: RecyclerEmptyData? = null
    private var showEmpty = false

    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics)
    }

    private val emptyObserver = object : AdapterDataObserver() {
        override fun onChanged() = updateEmptyState()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateEmptyState()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateEmptyState()
    }

    /**
     * The observer leaves the old adapter before the swap, so it stops reporting the count of a
     * list that is no longer shown.
     */
    override fun setAdapter(adapter: Adapter<*>?) {
        this.adapter?.unregisterAdapterDataObserver(emptyObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(emptyObserver)
    }

    fun setRecyclerEmptyData(data: RecyclerEmptyData?) {
        emptyData = data
        // A colorRes of 0 keeps the current colour, which is gray at first or else the last colour
        // set.
        if (data != null && data.colorRes != 0) {
            emptyPaint.color = ContextCompat.getColor(context, data.colorRes)
        }
        invalidate()
    }

    private fun updateEmptyState() {
        // With no adapter the comparison is null == 0, which is false, so no text is shown.
        showEmpty = adapter?.itemCount == 0
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val text = emptyData?.text
        if (showEmpty && text != null) {
            // ascent is negative, so this centres the glyph box vertically. With height 400,
            // ascent -30 and descent 8, y is 200 + 11 = 211.
            val y = height / 2f - (emptyPaint.descent() + emptyPaint.ascent()) / 2f
            canvas.drawText(text, width / 2f, y, emptyPaint)
        }
    }
}
