/*
 * Binds one note row in a RecyclerView and handles the actions on it. On bind, the note's
 * resultJson is parsed into CalculationData, which sets the card's colours, its time range text
 * and its duration. The thumbnail replaces the pin icon while the current time falls inside the
 * note's range on the note's own weekday. Delete and favourite toggles write through the note DAO
 * on the IO dispatcher and reload the notes for that weekday. The reloaded notes go back into the
 * shared adapter through MainViewModel.setItems on the Main dispatcher. Each action reads the note
 * field set by the last bind, so the holder must be bound before any action runs.
 */
package com.meldatro.apps.dailyplanner.ui.viewholder

import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.AppLanguage
import base.BaseViewHolder
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.meldatro.apps.dailyplanner.BR
import com.meldatro.apps.dailyplanner.R
import com.meldatro.apps.dailyplanner.custom.adapter.CustomMultiItemAdapter
import com.meldatro.apps.dailyplanner.data.CalculationData
import com.meldatro.apps.dailyplanner.room.database.DatabaseManager
import com.meldatro.apps.dailyplanner.ui.main.main.MainActivity
import com.meldatro.apps.dailyplanner.ui.main.main.MainFragment
import com.meldatro.apps.dailyplanner.ui.main.search.SearchFragment
import com.fasterxml.jackson.core.type.TypeReference
import common.utils.AppUtils
import common.utils.JsonUtils
import common.utils.ViewUtils
import app.databinding.NoteItemBinding
import model.Note
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import viewmodel.MainViewModel

/**
 * The parent RecyclerView must already have a CustomMultiItemAdapter set when a holder is built,
 * because init casts its adapter to that type.
 */
class NoteViewHolder(parent: ViewGroup, view: View, dataBinding: ViewDataBinding, viewModel: MainViewModel?)
    : BaseViewHolder(view), View.OnClickListener, View.OnLongClickListener {

    companion object {
        /**
         * The layout is inflated with attachToRoot false because the RecyclerView attaches item
         * views itself; the returned binding is the one later cast to NoteItemBinding.
         */
        fun create(parent: ViewGroup, viewModel: MainViewModel?): NoteViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.note_item, parent, false)
            return NoteViewHolder(parent, binding.root, binding, viewModel)
        }
    }

    /**
     * The cast holds only for bindings inflated from note_item, which create always supplies.
     */
    private val binding = dataBinding as NoteItemBinding
    /**
     * This stays null until the first bind; onDialogConfirm and toggleSelected dereference it with
     * !! inside their coroutines.
     */
    private var note: Note? = null
    /**
     * This starts as Calendar.MONDAY and is replaced by today's day of week on every bind, not by
     * the note's own day.
     */
    private var weekDay = Calendar.MONDAY
    private var viewModel: MainViewModel? = null

    init {
        setParent(parent)
        setHostContext(parent.context)
        // The adapter is resolved once here and kept, so delete, drag and refresh all act on the
        // same list.
        setItemAdapter((getParentView() as RecyclerView).adapter as CustomMultiItemAdapter)
        this.viewModel = viewModel

        initPlaceholder()

        // Only the delete button and the card get long-press handling; onLongClick tells them
        // apart by view identity.
        setLongClickListeners()
    }

    private fun setLongClickListeners() {
        binding.deleteButton.setOnLongClickListener(this)
        binding.card.setOnLongClickListener(this)
    }

    private fun initPlaceholder() {
    }

    /**
     * The delete runs first, then the reload of the same weekday, both on IO, so the fresh list no
     * longer contains this note.
     */
    fun onDialogConfirm(dialog: MaterialDialog) {
        CoroutineScope(Dispatchers.IO).launch {
            DatabaseManager.getInstance(getHostContext())?.noteDao()?.deleteNote(note!!)
            val notes = DatabaseManager.getInstance(getHostContext())?.noteDao()?.queryNotesByDayOfWeek(note!!.dayOfWeek)
            withContext(Dispatchers.Main) {
                // setItems receives the adapter's own dataSet together with the fresh notes, and
                // it is skipped when the adapter has no dataSet.
                getItemAdapter()?.dataSet?.let {
                    viewModel?.setItems(it, notes)
                }
                getItemAdapter()?.updateItem(this@NoteViewHolder, 0)
                getItemAdapter()?.notifyDataSetChanged()

                // The empty-state refresh happens only when MainActivity is current and is showing
                // MainFragment; a delete made from another fragment skips it.
                if (AppLanguage.currentActivity is MainActivity) {
                    val fragment = (AppLanguage.currentActivity as? MainActivity)?.currentFragment()
                    if (fragment is MainFragment) {
                        fragment.updateEmptyState()
                    }
                }
            }
        }
    }

    /**
     * The index follows the order of the note_edit_context_menu array: 0 opens the editor, 1 asks
     * to confirm a delete, and any other index does nothing.
     */
    fun onEditMenuSelected(dialog: MaterialDialog, index: Int, text: CharSequence) {
        Timber.d("index : %d, text : %s", index, text)

        when (index) {
            0 -> openEditor(binding.editButton)
            1 -> showDeleteDialog(binding.deleteButton)
        }
    }

    /**
     * Any item that is not a Note, or null, makes this cast throw ClassCastException; only a null
     * Note passes.
     */
    override fun bind(item: Any?) {
        onBindView(item as Note?)
    }

    fun getWeekDay(): Int {
        return this.weekDay
    }

    /**
     * The data-binding variables are set first, then the views are overwritten by hand from the
     * parsed resultJson.
     */
    fun onBindView(item: Note?) {
        this.note = item

        // The layout's viewModel variable receives the MainViewModel, while holder receives
        // this holder. Pending bindings run at once, before the views below are set by hand.
        binding.setVariable(BR.viewModel, viewModel)
        binding.setVariable(BR.noteModel, item)
        binding.setVariable(BR.holder, this)
        binding.executePendingBindings()

        // If parsing fails, or any of the !! below meets a null colour or time, the exception is
        // printed. Views already set in this pass keep their new values, and the rest keep what
        // the previous item set.
        try {
            val calculationData: CalculationData? = JsonUtils.getInstance()?.fromJson<CalculationData>(
                item?.resultJson , object : TypeReference<CalculationData>() {}
            )

            // A null or empty title shows as "-", and it is written into dateText.
            val title = if (TextUtils.isEmpty(item?.title)) "-" else item?.title!!
            binding.dateText.text = title

            // 배경색상 적용
            ViewUtils.setBackgroundColor(binding.colorLayout, calculationData?.bgColor!!)

            // 텍스트색상 적용
            binding.dateText.setTextColor(calculationData?.textColor!!)
            binding.titleText.setTextColor(calculationData?.textColor!!)
            binding.bodyText.setTextColor(calculationData?.textColor!!)
            binding.alarmIcon.setColorFilter(calculationData?.textColor!!)

            // 텍스트 배경 적용
            when (AppUtils.isDarkColor(calculationData?.bgColor!!)) {
                true -> binding.bodyText.setBackgroundResource(R.drawable.rounded_translucent_background)
                false -> binding.bodyText.setBackgroundResource(R.drawable.rounded_lightgray_background)
            }

            // 버튼 색상 적용
            when (AppUtils.isDarkColor(calculationData?.bgColor!!)) {
                // Dark backgrounds get white button tints; light ones get black.
                true -> {
                    binding.editButton.backgroundTintList = ContextCompat.getColorStateList(getHostContext()!!, android.R.color.white)
                    binding.deleteButton.backgroundTintList = ContextCompat.getColorStateList(getHostContext()!!, android.R.color.white)
                    binding.deleteButton.backgroundTintList = ContextCompat.getColorStateList(getHostContext()!!, android.R.color.white)
                }
                false -> {
                    binding.editButton.backgroundTintList = ContextCompat.getColorStateList(getHostContext()!!, android.R.color.black)
                    binding.deleteButton.backgroundTintList = ContextCompat.getColorStateList(getHostContext()!!, android.R.color.black)
                    binding.deleteButton.backgroundTintList = ContextCompat.getColorStateList(getHostContext()!!, android.R.color.black)
                }
            }

            // max minus min gives the absolute span, so start 09:00 and end 17:30 give 8h30m
            // whichever comes first.
            var maxTime: Long
            var minTime: Long
            var totalTime: Long

            // The result reads "start ~ end", with both ends formatted by
            // format_day_hour_minute_second.
            val timeRangeText = StringBuffer()
            val startTimeText = AppUtils.formatTime(calculationData?.startTime?.time, getHostContext()?.getString(R.string.format_day_hour_minute_second))!!
            Timber.d("startTimeText : " + startTimeText)
            timeRangeText.append(startTimeText)
            timeRangeText.append(" ~ ")
            val endTimeText = AppUtils.formatTime(calculationData?.endTime?.time, getHostContext()?.getString(R.string.format_day_hour_minute_second))!!
            Timber.d("endTimeText : " + endTimeText)
            timeRangeText.append(endTimeText)
            binding.titleText.text = timeRangeText.toString()

            maxTime = Math.max(calculationData?.startTime?.time!!, calculationData?.endTime?.time!!)
            minTime = Math.min(calculationData?.startTime?.time!!, calculationData?.endTime?.time!!)
            totalTime = maxTime - minTime

            val now: Calendar = Calendar.getInstance()
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
            weekDay = now.get(Calendar.DAY_OF_WEEK)

            Timber.d("[week] : " + weekDay)
            Timber.d("[dayOfWeek] : " + item?.dayOfWeek)

            // nowTime starts at the current moment, while startTime and endTime below take the
            // stored dates in full.
            val nowTime: Calendar = Calendar.getInstance()

            val startTime: Calendar = Calendar.getInstance()
            val endTime: Calendar = Calendar.getInstance()

            startTime.time = calculationData?.startTime
            endTime.time = calculationData?.endTime

            // For a note whose weekday is not today, nowTime takes startTime's year and day of
            // month, but the visibility checks below still require a weekday match, so such notes
            // always show the pin icon.
            if(item == null || weekDay != item?.dayOfWeek) {
                nowTime.set(Calendar.YEAR, startTime.get(Calendar.YEAR))
                nowTime.set(Calendar.DATE, startTime.get(Calendar.DATE))
            }

            // A start later than the end means the range runs past midnight. The span becomes 24h
            // minus the difference (start 22:00, end 02:00: 24h - 20h = 4h), and the end
            // moves to the next day so "now" can fall between the two.
            if(calculationData?.startTime?.time!! > calculationData?.endTime?.time!!) {
                totalTime = DateUtils.DAY_IN_MILLIS - totalTime
                endTime.add(Calendar.DATE, 1)
                // With start 22:00 and end 02:00 moved to the next day, a now of 23:30 on the
                // note's weekday shows the thumbnail; both bounds are inclusive.
                if (item != null && weekDay == item?.dayOfWeek && (nowTime.timeInMillis >= startTime.timeInMillis && nowTime.timeInMillis <= endTime.timeInMillis)) {
                    binding.thumbnail.visibility = View.VISIBLE
                    binding.pinIcon.visibility = View.GONE
                } else {
                    binding.thumbnail.visibility = View.GONE
                    binding.pinIcon.visibility = View.VISIBLE
                }
            } else {
                // In the same-day case the end is not moved, so the thumbnail shows only for start
                // <= now <= end.
                if (item != null && weekDay == item?.dayOfWeek && (nowTime.timeInMillis >= startTime.timeInMillis && nowTime.timeInMillis <= endTime.timeInMillis)) {
                    binding.thumbnail.visibility = View.VISIBLE
                    binding.pinIcon.visibility = View.GONE
                } else {
                    binding.thumbnail.visibility = View.GONE
                    binding.pinIcon.visibility = View.VISIBLE
                }
            }

            Timber.d("maxTime : " + maxTime + ", minTime : " + minTime + ", totalTime : " + totalTime)
            // The body text shows the span computed above, after any midnight adjustment.
            binding.bodyText.text = AppUtils.formatDuration(totalTime)


        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Only OK deletes; Cancel, back, or a tap outside dismisses with nothing written.
     */
    fun showDeleteDialog(v: View) {
        getHostContext()?.let { context ->
            MaterialDialog(context)
                .message(R.string.confirm_delete)
                .cancelable(true)
                .positiveButton(android.R.string.ok) { dialog ->
                    onDialogConfirm(dialog)
                }
                .negativeButton(android.R.string.cancel)
                .show()
        }
    }

    /**
     * The method returns false for both views, so the long press is reported as not consumed.
     */
    override fun onLongClick(v: View?): Boolean {
        if (v == binding.deleteButton) {
            // A long press on the delete button starts a drag of this holder through the adapter's
            // drag listener.
            getItemAdapter()?.getDragListener()?.onStartDrag(this)
        } else if (v == binding.card) {
            getHostContext()?.let { context ->
                val alertDialog = MaterialDialog(context)

                // 항목 보여주기
                alertDialog.listItems(R.array.note_edit_context_menu) { dialog, index, text ->
                    onEditMenuSelected(dialog, index, text)
                }
                alertDialog.show()
            }
        }

        return false
    }

    /**
     * This always shows the ready_service string, whichever view was tapped.
     */
    fun showToastMessage(v: View) {
        AppUtils.showToast(getHostContext(), getHostContext()?.getString(R.string.ready_service))
    }

    /**
     * The editor opens only from MainFragment and receives the bound note, which may be null.
     */
    fun openEditor(v: View) {
        if (AppLanguage.currentActivity is MainActivity) {
            val fragment = (AppLanguage.currentActivity as? MainActivity)?.currentFragment()
            if (fragment is MainFragment) {
                fragment.navigateToNoteEditor(note)
            }
        }
    }

    /**
     * The selected state flips first and decides the stored value: selected stores the current
     * time, unselected stores 0. Tapping twice therefore stores a timestamp and then 0.
     */
    fun toggleSelected(v: View) {
        binding.moreButton.isSelected = !binding.moreButton.isSelected
        var finishTime = 0L
        if (binding.moreButton.isSelected) finishTime = System.currentTimeMillis()

        CoroutineScope(Dispatchers.IO).launch {
            DatabaseManager.getInstance(getHostContext())?.noteDao()?.updateFavorite(note?.id, finishTime)
            // Notes are reloaded for the note's own day. The read runs on
            // the IO thread; setItems and the notify run on Main.
            val notes = DatabaseManager.getInstance(getHostContext())?.noteDao()?.queryNotesByDayOfWeek(note!!.dayOfWeek)
            withContext(Dispatchers.Main) {
                getItemAdapter()?.dataSet?.let {
                    viewModel?.setItems(it, notes)
                }
                getItemAdapter()?.notifyDataSetChanged()
            }
        }
    }

    /**
     * MainFragment opens the viewer and SearchFragment opens the note itself; any other fragment
     * ignores the tap.
     */
    fun openNote(v: View) {
        if (AppLanguage.currentActivity is MainActivity) {
            when (val fragment = (AppLanguage.currentActivity as? MainActivity)?.currentFragment()) {
                is MainFragment -> fragment.navigateToNoteViewer(note)
                is SearchFragment -> fragment.openNote(note)
            }

        }
    }

    override fun onClick(v: View) {
    }

}
