/*
 * Binds a Note to a data-bound list row and styles it from the JSON in the note's resultJson,
 * parsed into CalculationData. The row is coloured from that data, shows a "start ~ end" time
 * range, shows the span's length, and shows either a thumbnail or a pin icon. The companion
 * factory inflates the row layout, and the constructor then binds the parent RecyclerView's
 * adapter, so the parent must already hold a CustomMultiItemAdapter. Any exception thrown while
 * binding is caught and printed, which can leave the row partly updated.
 */
package com.meldatro.apps.dailyplanner.ui.viewholder

import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewHolder
import com.meldatro.apps.dailyplanner.BR
import com.meldatro.apps.dailyplanner.R
import com.meldatro.apps.dailyplanner.custom.adapter.CustomMultiItemAdapter
import com.meldatro.apps.dailyplanner.data.CalculationData
import com.fasterxml.jackson.core.type.TypeReference
import common.utils.AppUtils
import common.utils.JsonUtils
import common.utils.ViewUtils
import app.databinding.NoteViewerBinding
import logging.AppLog
import model.Note
import viewmodel.MainViewModel
import java.util.Calendar

class NoteViewerViewHolder(
    parent: ViewGroup,
    view: View,
    binding: ViewDataBinding,
    viewModel: MainViewModel?
) : BaseViewHolder(view), View.OnClickListener {
    /**
     * Owner whose lifecycle is fixed at STARTED, so observers registered against it stay active
     * for as long as the holder exists.
     */
    val lifecycleOwner: ViewLifecycleOwner = ViewLifecycleOwner()
    var binding: NoteViewerBinding
    var item: Note? = null
    var viewModel: MainViewModel? = null

    init {
        // Throws ClassCastException unless the binding was inflated from a layout whose binding
        // class is NoteViewerBinding, as create does.
        this.binding = binding as NoteViewerBinding

        setParent(parent)
        setHostContext(parent.context)
        // Fails during construction if the parent is not a RecyclerView or its adapter is unset or
        // of another type.
        setItemAdapter((getParentView() as RecyclerView).adapter as CustomMultiItemAdapter)
        this.viewModel = viewModel
        initListeners()
        initViews()
        initData()
    }

    class ViewLifecycleOwner : LifecycleOwner {
        private val registry: LifecycleRegistry = LifecycleRegistry(this)

        init {
            // The state is set once and never moved to RESUMED or DESTROYED by this class.
            registry.currentState = Lifecycle.State.STARTED
        }

        override fun getLifecycle(): Lifecycle {
            return registry
        }
    }

    private fun initViews() {

    }

    private fun initListeners() {

    }

    fun initData() {

    }

    override fun bind(item: Any?) {
        // Any item type other than Note throws ClassCastException here.
        onBindView(item as Note?)
    }

    fun onBindView(item: Note?) {
        this.item = item
        binding.setVariable(BR.viewModel, viewModel)
        binding.setVariable(BR.noteModel, item)
        binding.setVariable(BR.holder, this)
        // Flushes the layout expressions now, so the manual text and colour setters below override
        // anything the layout bound to the same views.
        binding.executePendingBindings()
        try {
            // A null or malformed resultJson leads to an exception or a null result; either way
            // the non-null assertions below throw, and the catch block at the end takes over.
            val calculationData = JsonUtils.getInstance()?.fromJson<CalculationData>(item?.resultJson, object : TypeReference<CalculationData>() { })

            // A null or empty title is shown as "-".
            binding.dateText.text = if (TextUtils.isEmpty(item?.title)) "-" else item?.title

            ViewUtils.setBackgroundColor(binding.colorLayout, calculationData?.bgColor!!)
            binding.dateText.setTextColor(calculationData?.textColor!!)
            binding.titleText.setTextColor(calculationData.textColor!!)
            binding.bodyText.setTextColor(calculationData.textColor!!)
            binding.alarmIcon.setColorFilter(calculationData.textColor!!)

            // background drawable resources chosen by background brightness
            if(AppUtils.isDarkColor(calculationData.bgColor!!)) {
                binding.bodyText.setBackgroundResource(R.drawable.rounded_translucent_background)
            } else {
                binding.bodyText.setBackgroundResource(R.drawable.rounded_lightgray_background)
            }

            val titleBuffer = StringBuffer()
            val startTimeText = AppUtils.formatTime(calculationData.startTime?.time, getHostContext()?.getString(R.string.format_day_hour_minute_second))!!
            AppLog.log("startTimeText : $startTimeText")
            titleBuffer.append(startTimeText).append(" ~ ")
            val endTimeText = AppUtils.formatTime(calculationData.endTime?.time, getHostContext()?.getString(R.string.format_day_hour_minute_second))!!
            AppLog.log("endTimeText : $endTimeText")
            titleBuffer.append(endTimeText)

            binding.titleText.text = titleBuffer.toString()

            // The span length comes from the larger and smaller timestamps, so it is positive
            // whichever comes first.
            val maxTime: Long = maxOf(calculationData.startTime?.time!!, calculationData.endTime?.time!!)
            val minTime: Long = minOf(calculationData.startTime?.time!!, calculationData.endTime?.time!!)
            var totalTime: Long = maxTime - minTime
            val cal = Calendar.getInstance()
            // Calendar numbers the days Sunday = 1 through Saturday = 7, and this value is
            // compared with the note's own dayOfWeek.
            val week = cal.get(Calendar.DAY_OF_WEEK)
            AppLog.log("[week] : $week")
            AppLog.log("[dayOfWeek] : ${item?.dayOfWeek}")

            val curTime = Calendar.getInstance()
            val startTime = Calendar.getInstance()
            val endTime = Calendar.getInstance()

            startTime.time = calculationData?.startTime
            endTime.time = calculationData?.endTime

            if(item == null || week != item.dayOfWeek) {
                curTime.set(Calendar.YEAR, startTime.get(Calendar.YEAR))
                curTime.set(Calendar.DAY_OF_MONTH, startTime.get(Calendar.DAY_OF_MONTH))
            }

            // A start later than the end is treated as an overnight span. For example, with start
            // 22:00 and end 02:00 on the same day, max - min is 20h, so the total becomes 24h -
            // 20h = 4h. The end also moves forward one day so the containment check crosses
            // midnight.
            if(calculationData.startTime?.time!! > calculationData.endTime?.time!!) {
                totalTime = DateUtils.DAY_IN_MILLIS - totalTime
                endTime.add(Calendar.DAY_OF_MONTH, 1)

                // The thumbnail is shown only when the note is for today and the current time lies
                // within [start, end]; otherwise the pin icon is shown.
                if(item != null && week == item.dayOfWeek && curTime.timeInMillis >= startTime.timeInMillis && curTime.timeInMillis <= endTime.timeInMillis) {
                    binding.thumbnail.visibility = View.VISIBLE
                    binding.pinIcon.visibility = View.GONE
                } else {
                    binding.thumbnail.visibility = View.GONE
                    binding.pinIcon.visibility = View.VISIBLE
                }
            } else {
                // A same-day span uses the same containment rule, without shifting the end.
                if(item != null && week == item.dayOfWeek && curTime.timeInMillis >= startTime.timeInMillis && curTime.timeInMillis <= endTime.timeInMillis) {
                    binding.thumbnail.visibility = View.VISIBLE
                    binding.pinIcon.visibility = View.GONE
                } else {
                    binding.thumbnail.visibility = View.GONE
                    binding.pinIcon.visibility = View.VISIBLE

                }
            }

            AppLog.log("maxTime : $maxTime, minTime : $minTime, totalTime : $totalTime")

            val totalTimeText = AppUtils.formatDuration(totalTime)
            binding.bodyText.text = totalTimeText
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        fun create(parent: ViewGroup, viewModel: MainViewModel?): NoteViewerViewHolder {
            // The view is inflated with attachToParent set to false because RecyclerView attaches
            // item views itself.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.note_viewer_item,
                parent,
                false
            )
            val view = binding.root
            return NoteViewerViewHolder(parent, view, binding, viewModel)
        }
    }

    override fun onClick(v: View) {

    }

}
