/*
 * Edits an existing or new note: its text, day of week, start and end times, and background and
 * text colors. initView reads the arguments and resets both times to now. It binds the view
 * model's color LiveData to the apply methods and, through setupToolbar, fills the fields and
 * loads a banner ad. Time pickers write startTime, endTime and calculationData directly. Color
 * pickers go through the view model, whose observers write calculationData. saveNote turns
 * calculationData into JSON, inserts or updates the note on an IO coroutine, then sends a fragment
 * result under requestKey and navigates up.
 */
package com.meldatro.apps.dailyplanner.ui.main.note

import com.afollestad.materialdialogs.MaterialDialog
import logging.AppLog
import com.afollestad.materialdialogs.color.colorChooser
import com.afollestad.materialdialogs.datetime.timePicker
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.meldatro.apps.dailyplanner.R
import com.meldatro.apps.dailyplanner.data.CalculationData
import com.meldatro.apps.dailyplanner.room.database.DatabaseManager
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import app.databinding.NoteInputFragmentBinding
import common.utils.AppUtils
import common.utils.JsonUtils
import common.utils.ViewUtils
import constants.BundleKeys
import helpers.ObjectUtils
import keyboard.KeyboardHelper
import keyboard.KeyboardHeightListener
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.Note
import base.BaseFragment
import viewmodel.MainViewModel

/**
 * The fragment is also the KeyboardHeightListener for helper. It is registered by a runnable
 * posted from initHelper, registered again in onResume and removed in onPause.
 */
class NoteInputFragment :
    BaseFragment<NoteInputFragmentBinding, MainViewModel>(R.layout.note_input_fragment, MainViewModel::class),
    KeyboardHeightListener {

    /**
     * 0 until a save starts, then 1. The back-press prompt only appears while this is 0, and a
     * second save is not started.
     */
    private var saveState = 0

    /**
     * The note being edited. Null means saveNote inserts a new row.
     */
    private var noteInfo: Note? = null
    /**
     * Reports keyboard height changes to this fragment. It is created in initView and closed in
     * onDestroy.
     */
    private var helper: KeyboardHelper? = null

    /**
     * Holds colors and times. It is written as JSON into Note.resultJson on save, and
     * replaced by the parsed JSON when an existing note is loaded.
     */
    private var calculationData: CalculationData? = CalculationData()

    /**
     * A Calendar day constant (SUNDAY = 1 through SATURDAY = 7). It is saved into Note.dayOfWeek
     * and mapped to an entry of the days_of_week array for display.
     */
    private var dayOfWeek = Calendar.MONDAY
    /**
     * Both times are replaced by initTimes, by each picker result, and by the stored Dates of an
     * existing note. Only hour and minute are shown.
     */
    private var startTime: Calendar = Calendar.getInstance()
    private var endTime: Calendar = Calendar.getInstance()

    /**
     * Key used for the fragment result after a save or a discard. Arguments may override it.
     */
    private var requestKey = "REQUEST_NOTE_INPUT"

    //region Private
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            // The callback is never disabled. While a save is running the press is consumed and
            // nothing happens. Otherwise a dialog offers discard, cancel or save.
            override fun handleOnBackPressed() {
                AppLog.log("onBackPressedCallback")

                if (saveState == 0) {
                    // With no context attached, no dialog appears and the press is still consumed.
                    context?.let {
                        val messageDialog = MaterialDialog(it)

                        messageDialog.message(R.string.discard_content)
                        messageDialog.positiveButton(R.string.action_discard) {
                            closeFragment()
                        }
                        messageDialog.negativeButton(android.R.string.cancel)
                        messageDialog.neutralButton(R.string.action_save) {
                            // Saving empty text is treated as a discard, so the caller gets
                            // RESULT_CANCELED rather than an empty note.
                            if (TextUtils.isEmpty(binding?.contentEdit?.text.toString())) {
                                closeFragment()
                            } else {
                                // saveNote ignores the view it is passed, but the binding must
                                // still exist or the !! throws.
                                saveNote(binding?.saveButton!!)
                            }
                        }

                        messageDialog.show()
                    }
                }
            }
        }

    /**
     * Arguments are read before initTimes and setupToolbar, because settingNoteInfo, reached from
     * setupToolbar, uses the noteInfo and dayOfWeek set here.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Passing the fragment as owner ties the back callback to its lifecycle, so it is removed
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        setupEditText()
        initHelper()

        arguments?.let { bundle ->
            if (bundle.containsKey(BundleKeys.dayOfWeekKey())) {
                dayOfWeek = bundle.getInt(BundleKeys.dayOfWeekKey())
                AppLog.log("dayOfWeek : $dayOfWeek")
            }
            if (bundle.containsKey(BundleKeys.requestKey())) {
                // The default applies when the stored value is null.
                requestKey = bundle.getString(BundleKeys.requestKey(), "REQUEST_NOTE_INPUT")
                AppLog.log("requestKey : $requestKey")
            }
            if (bundle.containsKey(BundleKeys.noteIdKey())) {
                val noteId = bundle.getLong(BundleKeys.noteIdKey())
                // The lookup runs synchronously on the calling thread. A null database instance
                // leaves noteInfo null, so the screen acts as a new note.
                noteInfo = DatabaseManager.getInstance(requireContext())?.noteDao()?.getNoteById(noteId)
                AppLog.log("mNoteInfo : $noteInfo")
            }
            // This key is read after the id lookup, so a passed note replaces one loaded by id.
            if (bundle.containsKey(BundleKeys.noteInfoKey())) {
                val key = BundleKeys.noteInfoKey()
                // The typed getParcelable overload exists from API 33 on
                val note = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(key, Note::class.java) as? Note
                } else {
                    bundle.getParcelable<Parcelable>(key) as? Note
                }
                noteInfo = note
                AppLog.log("mNoteInfo : $note")
            }
            // This key only prefills the text. noteInfo is not touched, so saving inserts a new
            // note unless another key supplied one. If noteInfo is also set, settingNoteInfo later
            // replaces this text with that note's title.
            if (bundle.containsKey(BundleKeys.newNoteInfoKey())) {
                val key = BundleKeys.newNoteInfoKey()
                val newNote = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(key, Note::class.java) as? Note
                } else {
                    bundle.getParcelable<Parcelable>(key) as? Note
                }
                AppLog.log("new noteInfo : $newNote")
                binding?.contentEdit?.setText(newNote?.title)
                val text = binding?.contentEdit?.text
                // Moves the cursor to the end of the prefilled text. This throws if contentEdit is
                // missing, because text is then null.
                Selection.setSelection(text, text?.length!!)
            }
        }

        // This runs after the arguments are read but before setupToolbar. For an existing note,
        // settingNoteInfo then overwrites these fresh times and the calculationData they were
        // written to.
        initTimes()
        onSetupComplete()
        // Observers are bound before settingNoteInfo sets the initial colors. Those colors
        // therefore also pass through applyBackgroundColor and applyTextColor and end up in
        // calculationData.
        observeViewModel()
        setupToolbar()
    }

    private fun onSetupComplete() {
    }

    private fun closeFragment() {
        val bundle = Bundle()
        // RESULT_CANCELED marks a close without saving; saveNote sends RESULT_OK.
        bundle.putInt(BundleKeys.resultKey(), Activity.RESULT_CANCELED)
        setFragmentResult(requestKey, bundle)
        findNavController().navigateUp()
    }

    private fun setupToolbar() {
        setupToolbar(binding?.toolbar, binding?.titleLabel)
        binding?.toolbar?.elevation = 0f

        // The banner is skipped only when the stored remove_ads flag is true. The flag defaults to
        // false.
        if (!AppUtils.getBoolean(requireContext(), "remove_ads", false)) {
            loadBannerAd()
        }

        settingNoteInfo()

        setScrollListener()
    }

    private fun setScrollListener() {
        binding?.scrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > 300) {
                binding?.scrollArrow?.setVisibleArrow(View.VISIBLE)
            } else {
                binding?.scrollArrow?.setVisibleArrow(View.GONE)
            }
        })
    }

    /**
     * Fills the form from noteInfo, or from defaults for a new note, then shows the day name.
     * Colors go through the view model so its observers apply them to views and calculationData
     * alike.
     */
    private fun settingNoteInfo() {
        if (noteInfo != null) {
            noteInfo?.let {
                binding?.contentEdit?.setText(it.title)
                dayOfWeek = it.dayOfWeek
                try {
                    // This replaces the calculationData that initTimes wrote to. Any exception in
                    // the block is only printed: steps already done stay applied and later ones
                    // are skipped, so a missing color also leaves both times unshown.
                    calculationData = JsonUtils.getInstance()?.fromJson(it.resultJson, object : TypeReference<CalculationData>() {})

                    val bgColor = calculationData?.bgColor!!
                    viewModel.setBgColor(bgColor)
                    val textColor = calculationData?.textColor!!
                    viewModel.setTextColor(textColor)
                    // Calendar.setTime takes the whole stored Date, so startTime gets the saved
                    // date as well as the hour and minute.
                    startTime.setTime(calculationData?.startTime)
                    val startTimeText = AppUtils.formatTime(startTime.timeInMillis, getString(R.string.hour_minute_am_pm))!!
                    AppLog.log("startTimeText : $startTimeText")
                    // The start time is shown in colorLabel and the end time in reminderText, the
                    // same views the pickers update.
                    binding?.colorLabel?.text = startTimeText
                    endTime.setTime(calculationData?.endTime)
                    val endTimeText = AppUtils.formatTime(endTime.timeInMillis, getString(R.string.hour_minute_am_pm))!!
                    AppLog.log("endTimeText : $endTimeText")
                    binding?.reminderText?.text = endTimeText
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // A new note starts with AppUtils' default background. The text is white or black
            // depending on whether that background counts as dark.
            val bgColor = AppUtils.defaultBgColor()
            viewModel.setBgColor(bgColor)

            if (AppUtils.isDarkColor(bgColor)) {
                viewModel.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
            } else {
                viewModel.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))
            }

            // Shows the times set by initTimes, both equal to the current minute.
            val startTimeText = AppUtils.formatTime(startTime.timeInMillis, getString(R.string.hour_minute_am_pm))!!
            AppLog.log("startTimeText : $startTimeText")
            binding?.colorLabel?.text = startTimeText
            val endTimeText = AppUtils.formatTime(endTime.timeInMillis, getString(R.string.hour_minute_am_pm))!!
            AppLog.log("endTimeText : $endTimeText")
            binding?.reminderText?.text = endTimeText
        }
        val dayOfWeekArray = resources.getStringArray(R.array.days_of_week)
        // days_of_week runs Monday first and Sunday last, while Calendar has SUNDAY = 1 and MONDAY
        // = 2. So TUESDAY (3) gives index 1, and SUNDAY gives the last index, size - 1.
        val index = if (dayOfWeek == Calendar.SUNDAY) dayOfWeekArray.size - 1 else dayOfWeek - Calendar.MONDAY
        val category = dayOfWeekArray[index]
        (binding?.titleInput?.editText as? AutoCompleteTextView)?.setText(category, false)
    }

    /**
     * Sets both times to the current moment with seconds and milliseconds zeroed and copies them
     * into calculationData. A new note therefore starts with equal start and end times.
     */
    private fun initTimes() {
        // Start Time
        startTime = Calendar.getInstance()
        startTime.set(Calendar.SECOND, 0)
        startTime.set(Calendar.MILLISECOND, 0)

        calculationData?.startTime = startTime.getTime()

        // End Time
        endTime = Calendar.getInstance()
        endTime.set(Calendar.SECOND, 0)
        endTime.set(Calendar.MILLISECOND, 0)

        calculationData?.endTime = endTime.getTime()
    }

    /**
     * Rebinds categoryInput with the day names. A picked position is turned into a day through the
     * parallel days_of_week_values array, not through the name list.
     */
    private fun initDayOfTheWeekSpinner() {
        AppLog.log("initDayOfTheWeekSpinner")

        val dayOfTheWeekList = resources?.getStringArray(R.array.days_of_week)
        AppLog.log("dayOfTheWeekList : $dayOfTheWeekList")

        // Uses the same Monday-first mapping as settingNoteInfo, so the current dayOfWeek is shown
        // selected.
        val dayOfWeekIndex = if (dayOfWeek == Calendar.SUNDAY) dayOfTheWeekList!!.size - 1 else dayOfWeek - Calendar.MONDAY

        // Holds the numeric day values matching the displayed day names
        val dayOfTheWeekAdapter = ArrayAdapter.createFromResource(
            requireContext(),
            R.array.days_of_week_values,
            android.R.layout.simple_spinner_item
        )

        val dayOfWeekArrayAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            dayOfTheWeekList!!
        )

        binding?.categoryInput?.apply {
            setAdapter(dayOfWeekArrayAdapter)
            val category = dayOfTheWeekList?.get(dayOfWeekIndex)
            setText(category, false)
            // Clearing focus when the list closes keeps the field from staying focused after a
            // pick or a dismissal.
            setOnDismissListener {
                hideDropdownFocus(this)
            }
            setOnItemClickListener { parent, view, position, id ->
                onDayOfWeekSelected(
                    dayOfTheWeekAdapter,
                    parent,
                    view,
                    position,
                    id
                )
            }
        }
    }

    private fun hideDropdownFocus(view: MaterialAutoCompleteTextView) {
        view.clearFocus()
    }

    private fun onDayOfWeekSelected(
        dayOfTheWeekAdapter: ArrayAdapter<CharSequence>,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // The entry at the same position in days_of_week_values must parse as an Int, or toInt
        // throws. The value goes straight into dayOfWeek, which the index mapping treats as a
        // Calendar day constant.
        dayOfWeek = dayOfTheWeekAdapter.getItem(position).toString().toInt()
        AppLog.log("dayOfWeek : $dayOfWeek")
    }

    /**
     * Seeds the picker with a copy of startTime, so startTime only changes when onStartTimePicked
     * assigns the picked Calendar. It falls back to now when ObjectUtils.isEmpty reports startTime
     * as empty.
     */
    fun showStartTimePicker(view: View) {
        val localStartTime: Calendar = if (ObjectUtils.isEmpty(startTime)) {
            Calendar.getInstance()
        } else {
            startTime.clone() as Calendar
        }

        val messageDialog = MaterialDialog(requireContext())

        messageDialog.timePicker(localStartTime, false, false) { dialog, date ->
            onStartTimePicked(dialog, date)
        }
        messageDialog.show()
    }

    private fun onStartTimePicked(dialog: MaterialDialog, date: Calendar) {
        val startTimeText = AppUtils.formatTime(date.timeInMillis, getString(R.string.hour_minute_am_pm))!!
        AppLog.log("startTimeText : $startTimeText")

        // Hour and minute are written back unchanged. The step that matters is zeroing the seconds
        // and milliseconds, so 09:41:37.250 becomes 09:41:00.000.
        val hour = date.get(Calendar.HOUR_OF_DAY)
        val min = date.get(Calendar.MINUTE)
        AppLog.log("hour : %d, min : %d", hour, min)

        // startTime becomes the picker's own Calendar and keeps whatever date it carries.
        startTime = date
        startTime.set(Calendar.HOUR_OF_DAY, hour)
        startTime.set(Calendar.MINUTE, min)
        startTime.set(Calendar.SECOND, 0)
        startTime.set(Calendar.MILLISECOND, 0)

        // saveNote stores this Date in Note.startTime and, through calculationData, in resultJson.
        calculationData?.startTime = startTime.getTime()
        binding?.colorLabel?.text = startTimeText
    }

    /**
     * Works like showStartTimePicker, but seeds from and writes to endTime.
     */
    fun showEndTimePicker(view: View) {
        val localEndTime: Calendar = if (ObjectUtils.isEmpty(endTime)) {
            Calendar.getInstance()
        } else {
            endTime.clone() as Calendar
        }

        val messageDialog = MaterialDialog(requireContext())

        messageDialog.timePicker(localEndTime, false, false) { dialog, date ->
            onEndTimePicked(dialog, date)
        }
        messageDialog.show()
    }

    private fun onEndTimePicked(dialog: MaterialDialog, date: Calendar) {
        val endTimeText = AppUtils.formatTime(date.timeInMillis, getString(R.string.hour_minute_am_pm))!!
        AppLog.log("endTimeText : $endTimeText")

        val hour = date.get(Calendar.HOUR_OF_DAY)
        val min = date.get(Calendar.MINUTE)
        AppLog.log("hour : %d, min : %d", hour, min)

        endTime = date
        endTime.set(Calendar.HOUR_OF_DAY, hour)
        endTime.set(Calendar.MINUTE, min)
        endTime.set(Calendar.SECOND, 0)
        endTime.set(Calendar.MILLISECOND, 0)

        // This feeds Note.endTime and resultJson on save. The end time label is reminderText.
        calculationData?.endTime = endTime.getTime()
        binding?.reminderText?.text = endTimeText
    }

    /**
     * Offers 59 swatches: 14 platform colors, three app background colors and 45 palette
     * resources. The current view model color, if any, starts selected.
     */
    fun showBackgroundColorPicker(view: View) {
        val selectedColor = viewModel.bgColor.value
        val colors = intArrayOf(
            Color.BLACK,
            Color.WHITE,
            Color.DKGRAY,
            Color.GRAY,
            ContextCompat.getColor(requireContext(), R.color.bgBlack),
            ContextCompat.getColor(requireContext(), R.color.bgGray),
            ContextCompat.getColor(requireContext(), R.color.bgDarkGray),
            Color.BLUE,
            Color.CYAN,
            Color.GREEN,
            Color.LTGRAY,
            Color.MAGENTA,
            Color.RED,
            Color.YELLOW,

            ContextCompat.getColor(requireContext(), R.color.palette_color_1),
            ContextCompat.getColor(requireContext(), R.color.palette_color_2),
            ContextCompat.getColor(requireContext(), R.color.palette_color_3),
            ContextCompat.getColor(requireContext(), R.color.palette_color_4),
            ContextCompat.getColor(requireContext(), R.color.palette_color_5),
            ContextCompat.getColor(requireContext(), R.color.palette_color_6),
            ContextCompat.getColor(requireContext(), R.color.palette_color_7),
            ContextCompat.getColor(requireContext(), R.color.palette_color_8),
            ContextCompat.getColor(requireContext(), R.color.palette_color_9),
            ContextCompat.getColor(requireContext(), R.color.palette_color_10),
            ContextCompat.getColor(requireContext(), R.color.palette_color_11),
            ContextCompat.getColor(requireContext(), R.color.palette_color_12),
            ContextCompat.getColor(requireContext(), R.color.palette_color_13),
            ContextCompat.getColor(requireContext(), R.color.palette_color_14),
            ContextCompat.getColor(requireContext(), R.color.palette_color_15),
            ContextCompat.getColor(requireContext(), R.color.palette_color_16),
            ContextCompat.getColor(requireContext(), R.color.palette_color_17),
            ContextCompat.getColor(requireContext(), R.color.palette_color_18),
            ContextCompat.getColor(requireContext(), R.color.palette_color_19),
            ContextCompat.getColor(requireContext(), R.color.palette_color_20),
            ContextCompat.getColor(requireContext(), R.color.palette_color_21),
            ContextCompat.getColor(requireContext(), R.color.palette_color_22),
            ContextCompat.getColor(requireContext(), R.color.palette_color_23),
            ContextCompat.getColor(requireContext(), R.color.palette_color_24),
            ContextCompat.getColor(requireContext(), R.color.palette_color_25),
            ContextCompat.getColor(requireContext(), R.color.palette_color_26),
            ContextCompat.getColor(requireContext(), R.color.palette_color_27),
            ContextCompat.getColor(requireContext(), R.color.palette_color_28),
            ContextCompat.getColor(requireContext(), R.color.palette_color_29),
            ContextCompat.getColor(requireContext(), R.color.palette_color_30),
            ContextCompat.getColor(requireContext(), R.color.palette_color_31),
            ContextCompat.getColor(requireContext(), R.color.palette_color_32),
            ContextCompat.getColor(requireContext(), R.color.palette_color_33),
            ContextCompat.getColor(requireContext(), R.color.palette_color_34),
            ContextCompat.getColor(requireContext(), R.color.palette_color_35),
            ContextCompat.getColor(requireContext(), R.color.palette_color_36),
            ContextCompat.getColor(requireContext(), R.color.palette_color_37),
            ContextCompat.getColor(requireContext(), R.color.palette_color_38),
            ContextCompat.getColor(requireContext(), R.color.palette_color_39),
            ContextCompat.getColor(requireContext(), R.color.palette_color_40),
            ContextCompat.getColor(requireContext(), R.color.palette_color_41),
            ContextCompat.getColor(requireContext(), R.color.palette_color_42),
            ContextCompat.getColor(requireContext(), R.color.palette_color_43),
            ContextCompat.getColor(requireContext(), R.color.palette_color_44),
            ContextCompat.getColor(requireContext(), R.color.palette_color_45)
        )

        val titleResId = R.string.choose_background_color

        val messageDialog = MaterialDialog(requireContext())

        messageDialog.title(titleResId)

        // With the fourth argument false, the callback runs as soon as a color is chosen rather
        // than on OK. The two true flags allow a custom ARGB value with an alpha selector.
        messageDialog.colorChooser(
            colors,
            null,
            selectedColor,
            false,
            true,
            true,
            false
        ) { dialog, color ->
            onBackgroundColorPicked(
                dialog,
                color
            )
        }

        messageDialog.positiveButton(android.R.string.ok) { dialog ->
            dismissBackgroundDialog(
                dialog
            )
        }
        messageDialog.negativeButton(android.R.string.cancel)

        messageDialog.show()
    }

    private fun onBackgroundColorPicked(dialog: MaterialDialog, color: Int) {
        // The hex string is only logged. %X prints the int as unsigned hex, so opaque black
        // (-16777216) logs as #FF000000.
        val hexColor = String.format("#%X", color)
        AppLog.log("===> $hexColor")
        // The bgColor observer, not this method, applies the color to the views and to
        // calculationData.
        viewModel.setBgColor(color)
    }

    private fun dismissBackgroundDialog(dialog: MaterialDialog) {
    }

    /**
     * Runs for every bgColor value observed, including the first one from settingNoteInfo. Writing
     * calculationData here is what puts the color into the saved JSON.
     */
    private fun applyBackgroundColor(color: Int) {
        calculationData?.bgColor = color
        binding?.rootLayout?.setBackgroundColor(color)

        // dateText gets the contrasting text color and the opposite hint color. The !! throws if
        // the binding is gone.
        if (AppUtils.isDarkColor(color)) {
            binding?.dateText?.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
            ViewUtils.setHintTextColor(binding?.dateText!!, ContextCompat.getColor(requireContext(), android.R.color.black))
        } else {
            binding?.dateText?.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))
            ViewUtils.setHintTextColor(binding?.dateText!!, ContextCompat.getColor(requireContext(), android.R.color.white))
        }
    }

    /**
     * Uses the same 59 swatches and dialog setup as the background picker, but feeds
     * viewModel.textColor.
     */
    fun showTextColorPicker(view: View) {
        val selectedColor = viewModel.textColor.value
        val colors = intArrayOf(
            Color.BLACK,
            Color.WHITE,
            Color.DKGRAY,
            Color.GRAY,
            ContextCompat.getColor(requireContext(), R.color.bgBlack),
            ContextCompat.getColor(requireContext(), R.color.bgGray),
            ContextCompat.getColor(requireContext(), R.color.bgDarkGray),
            Color.BLUE,
            Color.CYAN,
            Color.GREEN,
            Color.LTGRAY,
            Color.MAGENTA,
            Color.RED,
            Color.YELLOW,

            ContextCompat.getColor(requireContext(), R.color.palette_color_1),
            ContextCompat.getColor(requireContext(), R.color.palette_color_2),
            ContextCompat.getColor(requireContext(), R.color.palette_color_3),
            ContextCompat.getColor(requireContext(), R.color.palette_color_4),
            ContextCompat.getColor(requireContext(), R.color.palette_color_5),
            ContextCompat.getColor(requireContext(), R.color.palette_color_6),
            ContextCompat.getColor(requireContext(), R.color.palette_color_7),
            ContextCompat.getColor(requireContext(), R.color.palette_color_8),
            ContextCompat.getColor(requireContext(), R.color.palette_color_9),
            ContextCompat.getColor(requireContext(), R.color.palette_color_10),
            ContextCompat.getColor(requireContext(), R.color.palette_color_11),
            ContextCompat.getColor(requireContext(), R.color.palette_color_12),
            ContextCompat.getColor(requireContext(), R.color.palette_color_13),
            ContextCompat.getColor(requireContext(), R.color.palette_color_14),
            ContextCompat.getColor(requireContext(), R.color.palette_color_15),
            ContextCompat.getColor(requireContext(), R.color.palette_color_16),
            ContextCompat.getColor(requireContext(), R.color.palette_color_17),
            ContextCompat.getColor(requireContext(), R.color.palette_color_18),
            ContextCompat.getColor(requireContext(), R.color.palette_color_19),
            ContextCompat.getColor(requireContext(), R.color.palette_color_20),
            ContextCompat.getColor(requireContext(), R.color.palette_color_21),
            ContextCompat.getColor(requireContext(), R.color.palette_color_22),
            ContextCompat.getColor(requireContext(), R.color.palette_color_23),
            ContextCompat.getColor(requireContext(), R.color.palette_color_24),
            ContextCompat.getColor(requireContext(), R.color.palette_color_25),
            ContextCompat.getColor(requireContext(), R.color.palette_color_26),
            ContextCompat.getColor(requireContext(), R.color.palette_color_27),
            ContextCompat.getColor(requireContext(), R.color.palette_color_28),
            ContextCompat.getColor(requireContext(), R.color.palette_color_29),
            ContextCompat.getColor(requireContext(), R.color.palette_color_30),
            ContextCompat.getColor(requireContext(), R.color.palette_color_31),
            ContextCompat.getColor(requireContext(), R.color.palette_color_32),
            ContextCompat.getColor(requireContext(), R.color.palette_color_33),
            ContextCompat.getColor(requireContext(), R.color.palette_color_34),
            ContextCompat.getColor(requireContext(), R.color.palette_color_35),
            ContextCompat.getColor(requireContext(), R.color.palette_color_36),
            ContextCompat.getColor(requireContext(), R.color.palette_color_37),
            ContextCompat.getColor(requireContext(), R.color.palette_color_38),
            ContextCompat.getColor(requireContext(), R.color.palette_color_39),
            ContextCompat.getColor(requireContext(), R.color.palette_color_40),
            ContextCompat.getColor(requireContext(), R.color.palette_color_41),
            ContextCompat.getColor(requireContext(), R.color.palette_color_42),
            ContextCompat.getColor(requireContext(), R.color.palette_color_43),
            ContextCompat.getColor(requireContext(), R.color.palette_color_44),
            ContextCompat.getColor(requireContext(), R.color.palette_color_45)
        )

        val titleResId = R.string.choose_color

        val messageDialog = MaterialDialog(requireContext())

        messageDialog.title(titleResId)

        messageDialog.colorChooser(
            colors,
            null,
            selectedColor,
            false,
            true,
            true,
            false
        ) { dialog, color ->
            onTextColorPicked(
                dialog,
                color
            )
        }

        messageDialog.positiveButton(android.R.string.ok) { dialog ->
            dismissTextColorDialog(
                dialog
            )
        }
        messageDialog.negativeButton(android.R.string.cancel)

        messageDialog.show()
    }

    /**
     * The hex string is only logged. The textColor observer applies the color.
     */
    private fun onTextColorPicked(dialog: MaterialDialog, color: Int) {
        val hexColor = String.format("#%X", color)
        AppLog.log("===> $hexColor")
        viewModel.setTextColor(color)
    }

    private fun dismissTextColorDialog(dialog: MaterialDialog) {
    }

    /**
     * Runs for each textColor value observed. It stores the color in calculationData, paints
     * colorIcon, and gives dueText a contrasting text and hint color by the same dark test.
     */
    private fun applyTextColor(color: Int) {
        calculationData?.textColor = color
        binding?.colorIcon?.setBackgroundColor(color)

        if (AppUtils.isDarkColor(color)) {
            binding?.dueText?.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
            ViewUtils.setHintTextColor(binding?.dueText!!, ContextCompat.getColor(requireContext(), android.R.color.black))
        } else {
            binding?.dueText?.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))
            ViewUtils.setHintTextColor(binding?.dueText!!, ContextCompat.getColor(requireContext(), android.R.color.white))
        }
    }

    private fun setupEditText() {
        binding?.contentEdit?.apply {
            addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {

                }
            })
        }
        binding?.contentEdit?.apply {
            // Gaining focus requests a new layout of the field; losing focus calls clearFocus on
            // it again.
            setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    binding?.contentEdit?.requestLayout()
                } else {
                    binding?.contentEdit?.clearFocus()
                }
            }
        }
    }

    /**
     * Posting to the main looper delays resetting the helper and registering the listener until
     * the current message, and so initView, has finished.
     */
    private fun initHelper() {
        helper = KeyboardHelper(activity)
        Handler(Looper.getMainLooper()).post { afterKeyboardHeightListener() }
    }

    //endregion

    //region Listener
    private fun observeViewModel() {
        viewModel.bgColor.observe(this) { color ->
            applyBackgroundColor(color)
        }

        viewModel.textColor.observe(this) { color ->
            applyTextColor(color)
        }
    }

    /**
     * A reported height of zero or less also calls AppUtils.hideKeyboard.
     */
    override fun onKeyboardHeightChanged(height: Int, duration: Int) {
        AppLog.log("onKeyboardHeightChanged height : $height")

        if (height <= 0) {
            AppUtils.hideKeyboard(requireContext())
        }
    }

    //endregion

    //region Action
    fun saveNote(v: View) {
        // saveState blocks a double tap or the dialog's save from writing twice. It is never set
        // back to 0, so this screen saves at most once.
        if (saveState != 0) return
        saveState = 1
        // The text is read on the main thread before switching to the IO dispatcher, because views
        // must not be touched there.
        val contentText = binding?.contentEdit?.text
        val content = contentText.toString()
        // This scope is not tied to the fragment, so the write can finish after the screen is
        // gone. The isAdded check below covers that case.
        CoroutineScope(Dispatchers.IO).launch {
            // This is null when calculationData is null. The colors reach the database only inside
            // this JSON.
            val resultJson = calculationData?.toJsonString()
            AppLog.log("resultJson : $resultJson")
            // With no context, the coroutine ends without writing or navigating, and saveState
            // stays 1.
            if (context != null) {
                var id: Long? = 0L
                if (noteInfo != null) {
                    // The existing note object is changed in place with updateAt set to now, and
                    // the same object goes back in the result bundle.
                    noteInfo?.let { note ->
                        note.title = content
                        note.updateAt = Date()
                        note.resultJson = resultJson
                        note.dayOfWeek = dayOfWeek
                        note.startTime = calculationData?.startTime
                        note.endTime = calculationData?.endTime
                        AppLog.log("noteInfo : $note")
                        val db = DatabaseManager.getInstance(context)
                        db?.noteDao()?.updateNote(note)
                        id = note.id
                    }
                } else {
                    val note = Note()
                    note.title = content
                    note.resultJson = resultJson
                    note.dayOfWeek = dayOfWeek
                    note.startTime = calculationData?.startTime
                    note.endTime = calculationData?.endTime
                    AppLog.log("noteInfo : $note")
                    val db = DatabaseManager.getInstance(context)
                    // insertNote returns the new row id. If the database instance is null, id stays
                    // null and the !! below throws.
                    id = db?.noteDao()?.insertNote(note)
                    AppLog.log("id : $id")
                    note.id = id!!
                }

                withContext(Dispatchers.Main) {
                    // A screen left while the write ran has no result to send nor a way back.
                    if (!isAdded) return@withContext
                    val bundle = Bundle()
                    // For a new note, noteInfo is still null here, so the result carries only the
                    // result code.
                    noteInfo?.let { bundle.putParcelable(BundleKeys.noteInfoKey(), it) }
                    // RESULT_OK marks a saved note; closeFragment sends RESULT_CANCELED.
                    bundle.putInt(BundleKeys.resultKey(), Activity.RESULT_OK)
                    setFragmentResult(requestKey, bundle)
                    findNavController().navigateUp()
                }
            }
        }
    }

    /**
     * Called once from the runnable posted by initHelper: it resets the helper, then registers
     * this fragment.
     */
    private fun afterKeyboardHeightListener() {
        helper?.reset()
        helper?.setListener(this)
    }

    //endregion

    //region Life Cycle
    override fun onResume() {
        super.onResume()

        // Registers the listener again because onPause clears it.
        helper?.setListener(this)
        // Rebuilt on each resume, reselecting the current dayOfWeek so a choice
        // survives leaving and returning.
        initDayOfTheWeekSpinner()
    }

    override fun onPause() {
        super.onPause()

        // Hiding the keyboard and detaching the listener stop height callbacks while the screen is
        // not in front.
        AppUtils.hideKeyboard(activity)
        helper?.setListener(null)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases the helper created in initHelper.
        helper?.close()
    }
    //endregion

    fun loadBannerAd() {
        // Replaces whatever coordinator holds with a new adaptive banner, so repeated calls leave
        // a single ad view.
        val context = context

        if (context != null) {
            binding?.coordinator?.removeAllViews()

            val adView = AdView(context)
            // NoteAdListener only logs, so a failed load leaves an empty ad view in place.
            adView.adListener = NoteAdListener()
            // AdView needs its size and ad unit id set before loadAd. The unit id is read through
            // AppUtils.getMetaString under admob_banner_ad_unitId.
            adView.adSize = AppUtils.getAdaptiveAdSize(requireActivity())
            adView.adUnitId = AppUtils.getMetaString(context, "admob_banner_ad_unitId")

            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)

            binding?.coordinator?.addView(adView, layoutParams)

            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        }
    }
}
