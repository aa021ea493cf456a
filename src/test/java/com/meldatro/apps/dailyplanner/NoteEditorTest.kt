/*
 * Drives the note editor through the real MainActivity under Robolectric. Each test starts the app
 * with TestApp.start and reaches the editor from the main list's add button or from a stored row's
 * edit button. It fills fields through the same views and MaterialDialog pickers a user would tap,
 * then checks both the editor's views and what the DAO stored. Times and colours are stored as
 * JSON in resultJson, which the tests decode into CalculationData. Saving crosses threads, so
 * waits use settleUntil on a visible condition rather than a fixed number of looper runs.
 */
package com.meldatro.apps.dailyplanner

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TimePicker
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NoteInputFragmentBinding
import app.databinding.NoteItemBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.fasterxml.jackson.core.type.TypeReference
import com.meldatro.apps.dailyplanner.data.CalculationData
import com.meldatro.apps.dailyplanner.ui.main.main.MainActivity
import com.meldatro.apps.dailyplanner.ui.main.main.MainFragment
import com.meldatro.apps.dailyplanner.ui.main.note.NoteInputFragment
import common.utils.AppUtils
import common.utils.JsonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.Date

/** The note editor: a new note, editing a stored one, and the back prompt. */
@RunWith(RobolectricTestRunner::class)
class NoteEditorTest {
    private val blue = 0xFF0000FF.toInt()   // index 7 of the editor's colour grid
    private val yellow = 0xFFFFFF00.toInt() // index 13

    /**
     * Both binding helpers cast the current fragment, so they throw if another screen is on top;
     * call them only after the navigation that shows that screen has settled.
     */
    private fun main(a: MainActivity) = (a.currentFragment() as MainFragment).binding!!
    private fun editor(a: MainActivity): NoteInputFragmentBinding = (a.currentFragment() as NoteInputFragment).binding!!
    private fun dialog() = ShadowDialog.getLatestDialog() as MaterialDialog
    private fun days(a: MainActivity) = a.resources.getStringArray(R.array.days_of_week)
    private fun dayValues(a: MainActivity) = a.resources.getStringArray(R.array.days_of_week_values).map { it.toInt() }
    /**
     * The two day arrays are parallel: the value's index in days_of_week_values picks the matching
     * name in days_of_week. A value missing from the values array gives index -1 and an
     * out-of-bounds error.
     */
    private fun dayName(a: MainActivity, day: Int) = days(a)[dayValues(a).indexOf(day)]
    /**
     * Reduces a stored Date to (hour, minute) in the default time zone, so assertions ignore the
     * date part; a null date fails with a NullPointerException.
     */
    private fun hourMinute(date: Date?) = Calendar.getInstance().apply { time = date!! }.let { it.get(Calendar.HOUR_OF_DAY) to it.get(Calendar.MINUTE) }
    /**
     * Works only when the view's background is a plain ColorDrawable; any other drawable fails the
     * cast.
     */
    private fun background(v: View) = (v.background as ColorDrawable).color

    /** Runs the main looper until done() holds (saves hop Main -> IO -> Main), then once more for the list reloads. */
    private fun settleUntil(done: () -> Boolean) {
        var rounds = 0
        // Steps the looper once per round, capped at 300 rounds, so a condition that never comes
        // true ends the loop instead of hanging; the test's own assertions then report the
        // failure.
        while (!done() && rounds++ < 300) TestApp.settle(1)
        TestApp.settle()
    }

    private fun openNewEditor(a: MainActivity): NoteInputFragmentBinding {
        // The full settle lets the navigation transaction finish before the editor's binding is
        // read.
        main(a).addButton.performClick()
        TestApp.settle()
        return editor(a)
    }

    private fun pickTime(label: View, hour: Int, minute: Int) {
        // Tapping a time label opens a MaterialDialog whose custom view is a TimePicker; the hour
        // and minute are set directly and the positive button commits them.
        label.performClick()
        val d = dialog()
        val picker = d.getCustomView() as TimePicker
        picker.hour = hour
        picker.minute = minute
        d.getActionButton(WhichButton.POSITIVE).performClick()
    }

    private fun pickColor(row: View, index: Int) {
        row.performClick()
        // One looper step lets the colour dialog lay out its preset grid; without layout,
        // findViewHolderForAdapterPosition returns null and the !! below fails.
        TestApp.settle(1)
        val d = dialog()
        val grid = d.view.findViewById<RecyclerView>(com.afollestad.materialdialogs.color.R.id.colorPresetGrid)!!
        // index is a position in the dialog's preset grid, so the colour picked depends on the
        // palette order; the fields at the top record which colours 7 and 13 give.
        grid.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        d.getActionButton(WhichButton.POSITIVE).performClick()
    }

    private fun pressBack(a: MainActivity): MaterialDialog {
        // Back goes through the dispatcher so the editor's back callback can answer it; the prompt
        // it shows is read back as the latest dialog.
        a.onBackPressedDispatcher.onBackPressed()
        TestApp.settle(1)
        return dialog()
    }

    @Test
    fun addButtonOpensAnEmptyEditorForToday() {
        val a = TestApp.start()
        val b = openNewEditor(a)
        assertEquals("", b.contentEdit.text.toString())
        // A new note defaults its day to today, shown by name through the parallel day arrays.
        assertEquals(dayName(a, TestApp.today()), b.categoryInput.text.toString())
        // Only non-emptiness is checked for the two time labels, not a particular time.
        assertTrue(b.colorLabel.text.isNotEmpty() && b.reminderText.text.isNotEmpty())
    }

    @Test
    fun savingANewNoteStoresItsTextDayTimesAndColours() {
        val a = TestApp.start()
        val b = openNewEditor(a)
        b.contentEdit.setText("Buy milk")
        val values = dayValues(a)
        // Picks the day after today and wraps around: with 7 values and today at index 6, (6 + 1)
        // % 7 gives 0.
        val index = (values.indexOf(TestApp.today()) + 1) % values.size
        // The day field is an autocomplete: showing the drop-down, settling once so its popup
        // exists, then selecting and completing fills the text as a user's pick would.
        b.categoryInput.showDropDown()
        TestApp.settle(1)
        b.categoryInput.listSelection = index
        b.categoryInput.performCompletion()
        assertEquals(days(a)[index], b.categoryInput.text.toString())
        // colorLabel opens the start-time picker and reminderText the end-time picker, as the
        // startTime and endTime checks below show.
        pickTime(b.colorLabel, 14, 30)
        pickTime(b.reminderText, 16, 45)
        // The pick from inputLayout becomes the background colour and the pick from dueLayout the
        // text colour, as bgColor and textColor below show.
        pickColor(b.inputLayout, 7)
        pickColor(b.dueLayout, 13)
        // The background pick shows on the editor's root at once, before any save.
        assertEquals(blue, background(b.rootLayout))
        b.saveButton.performClick()
        // Saving returns to the main list; the test waits for MainFragment before it queries the
        // DAO.
        settleUntil { a.currentFragment() is MainFragment }

        val day = values[index]
        // Queried by the chosen day, not today, so a note filed under the wrong day gives an empty
        // list.
        val notes = TestApp.dao().queryNotesByDayOfWeek(day)!!
        assertEquals(1, notes.size)
        val note = notes[0]
        assertEquals("Buy milk", note.title)
        // The anonymous TypeReference subclass carries CalculationData as the target type for
        // Jackson.
        val data = JsonUtils.getInstance()!!.fromJson(note.resultJson, object : TypeReference<CalculationData>() {})!!
        assertEquals(14 to 30, hourMinute(data.startTime))
        assertEquals(16 to 45, hourMinute(data.endTime))
        assertEquals(blue, data.bgColor)
        assertEquals(yellow, data.textColor)

        val tabs = main(a).tabLayout
        // days_names lists the day values as strings in tab order, so the value's index there is
        // the tab to select.
        tabs.getTabAt(a.resources.getStringArray(R.array.days_names).indexOf(day.toString()))!!.select()
        // Selecting a tab reloads the list asynchronously, so the test waits until the row's text
        // shows before asserting.
        settleUntil { TestApp.texts(main(a).recyclerView).contains("Buy milk") }
        assertTrue(TestApp.texts(main(a).recyclerView).contains("Buy milk"))
    }

    @Test
    fun editingAStoredNoteShowsItAndUpdatesIt() {
        // The checks below expect this stored note under today, with background 0xFF3366CC and
        // white text.
        val stored = TestApp.storeNote("Old plan", startHour = 9, endHour = 10)
        val a = TestApp.start()
        // The list fills after a background load, so the test waits for at least one row.
        settleUntil { main(a).recyclerView.childCount > 0 }
        val row = main(a).recyclerView.getChildAt(0)
        DataBindingUtil.getBinding<NoteItemBinding>(row)!!.editButton.performClick()
        TestApp.settle()
        val b = editor(a)
        assertEquals("Old plan", b.contentEdit.text.toString())
        assertEquals(dayName(a, TestApp.today()), b.categoryInput.text.toString())
        // Expected labels come from AppUtils.formatTime with the hour_minute_am_pm pattern rather
        // than a hard-coded string, so the check follows that formatting.
        val pattern = a.getString(R.string.hour_minute_am_pm)
        assertEquals(AppUtils.formatTime(TestApp.at(9).time, pattern), b.colorLabel.text.toString())
        assertEquals(AppUtils.formatTime(TestApp.at(10).time, pattern), b.reminderText.text.toString())
        assertEquals(0xFF3366CC.toInt(), background(b.rootLayout))
        // colorIcon's background shows the stored text colour, white here.
        assertEquals(0xFFFFFFFF.toInt(), background(b.colorIcon))

        b.contentEdit.setText("New plan")
        // Only the end time changes, so the start stays 9:00 and the background colour stays as
        // stored.
        pickTime(b.reminderText, 11, 15)
        b.saveButton.performClick()
        // The DAO is read only after the list shows the new title, so the update has been written.
        settleUntil { a.currentFragment() is MainFragment && TestApp.texts(main(a).recyclerView).contains("New plan") }

        val notes = TestApp.dao().queryNotesByDayOfWeek(TestApp.today())!!
        // An edit updates the existing note in place: the day still holds exactly one note, with
        // the original id.
        assertEquals(listOf(stored.id), notes.map { it.id })
        assertEquals("New plan", notes[0].title)
        val data = JsonUtils.getInstance()!!.fromJson(notes[0].resultJson, object : TypeReference<CalculationData>() {})!!
        assertEquals(9 to 0, hourMinute(data.startTime))
        assertEquals(11 to 15, hourMinute(data.endTime))
        assertEquals(0xFF3366CC.toInt(), data.bgColor)
        assertTrue(TestApp.texts(main(a).recyclerView).contains("New plan"))
    }

    @Test
    fun backWithTextAsksDiscardSaveOrCancel() {
        val a = TestApp.start()
        openNewEditor(a).contentEdit.setText("Draft")
        // NEGATIVE cancels the prompt and leaves the editor open with its draft.
        pressBack(a).getActionButton(WhichButton.NEGATIVE).performClick()
        TestApp.settle()
        assertTrue(a.currentFragment() is NoteInputFragment)

        // POSITIVE discards: the editor closes and nothing is stored.
        pressBack(a).getActionButton(WhichButton.POSITIVE).performClick()
        TestApp.settle()
        assertTrue(a.currentFragment() is MainFragment)
        assertEquals(0, TestApp.dao().queryNotesByDayOfWeek(TestApp.today())!!.size)

        openNewEditor(a).contentEdit.setText("Draft")
        // NEUTRAL saves before closing, so this time the draft is written; the save is
        // asynchronous, hence settleUntil.
        pressBack(a).getActionButton(WhichButton.NEUTRAL).performClick()
        settleUntil { a.currentFragment() is MainFragment }
        assertEquals(listOf("Draft"), TestApp.dao().queryNotesByDayOfWeek(TestApp.today())!!.map { it.title })
    }

    @Test
    fun aDoubleTapOnSaveStoresOneNote() {
        val a = TestApp.start()
        val b = openNewEditor(a)
        b.contentEdit.setText("Once")
        b.saveButton.performClick()
        // Two clicks come before any settling; exactly one note must be stored, so the second
        // click must not insert again.
        b.saveButton.performClick()
        settleUntil { a.currentFragment() is MainFragment }
        assertEquals(listOf("Once"), TestApp.dao().queryNotesByDayOfWeek(TestApp.today())!!.map { it.title })
    }

    @Test
    fun leavingTheEditorWhileItSavesStoresTheNoteWithoutAnError() {
        val a = TestApp.start()
        val b = openNewEditor(a)
        b.contentEdit.setText("Quick")
        val errors = mutableListOf<Throwable>()
        // The previous default handler is kept and restored in finally, so the capture does not
        // reach later tests.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors += e }  // the save's coroutine ends on an IO thread
        try {
            b.saveButton.performClick()
            // The write is done and the main thread's part waits while the editor is left.
            var waited = 0
            // Polls the DAO from the test thread every 10 ms, at most 300 times, until the
            // background write is visible while the main looper has not yet run the save's
            // follow-up.
            while (TestApp.dao().queryNotesByDayOfWeek(TestApp.today())!!.isEmpty() && waited++ < 300) Thread.sleep(10)
            val host = a.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
            // Pops the editor through the nav controller, bypassing the back prompt, and runs the
            // transaction at once so the editor is gone before the pending main-thread work runs.
            host.navController.popBackStack()
            host.childFragmentManager.executePendingTransactions()
            // Running the looper now delivers the save's main-thread part after the editor has
            // left; any uncaught exception that reaches the default handler lands in errors.
            TestApp.settle()
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        // Comparing with an empty list makes a failure print the captured throwables.
        assertEquals(emptyList<Throwable>(), errors)
        assertTrue(a.currentFragment() is MainFragment)
        assertEquals(listOf("Quick"), TestApp.dao().queryNotesByDayOfWeek(TestApp.today())!!.map { it.title })
    }

    @Test
    fun saveFromThePromptWithEmptyTextClosesWithoutStoring() {
        val a = TestApp.start()
        openNewEditor(a)
        // NEUTRAL with no text closes the editor but stores nothing.
        pressBack(a).getActionButton(WhichButton.NEUTRAL).performClick()
        TestApp.settle()
        assertTrue(a.currentFragment() is MainFragment)
        assertEquals(0, TestApp.dao().queryNotesByDayOfWeek(TestApp.today())!!.size)
    }
}
