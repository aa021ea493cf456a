/*
 * Checks the main list's note rows under Robolectric. Each test stores notes through TestApp
 * before starting MainActivity, so the first load already holds them. It then taps or reads views
 * of a row's NoteItemBinding and checks the effects in the DAO, the navigation back stack or the
 * list itself. Rows are found by adapter position, which needs the list laid out. Confirmation and
 * menu dialogs are read as the latest MaterialDialog. The drag test dispatches raw MotionEvents
 * and idles the main looper after each, so the drag handling sees a gesture whose timestamps
 * advance.
 */
package com.meldatro.apps.dailyplanner

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.databinding.NoteItemBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.meldatro.apps.dailyplanner.custom.adapter.CustomMultiItemAdapter
import com.meldatro.apps.dailyplanner.ui.main.main.MainActivity
import com.meldatro.apps.dailyplanner.ui.main.main.MainFragment
import constants.BundleKeys
import model.Note
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale

/** The rows of the shown day and what their buttons do. */
@RunWith(RobolectricTestRunner::class)
class NoteRowTest {

    private fun fragment(activity: MainActivity) = activity.currentFragment() as MainFragment

    private fun row(activity: MainActivity, position: Int): NoteItemBinding {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the !!
        // fails for a position off the screen.
        val holder = fragment(activity).binding!!.recyclerView.findViewHolderForAdapterPosition(position)!!
        return DataBindingUtil.getBinding(holder.itemView)!!
    }

    private fun shownNotes(activity: MainActivity): List<String> {
        val list = fragment(activity).binding!!.recyclerView
        // Reads only attached children, in screen order, and gives an empty list when the day has
        // no rows.
        return (0 until list.childCount).map {
            DataBindingUtil.getBinding<NoteItemBinding>(list.getChildAt(it))!!.dateText.text.toString()
        }
    }

    private fun navController(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController

    /** The destination shown and the note id it was given. */
    private fun shown(activity: MainActivity): Pair<Int, Long> {
        val entry = navController(activity).currentBackStackEntry!!
        // The note id comes from the entry's arguments under BundleKeys.noteIdKey(); getLong gives
        // 0 when the key is absent.
        return entry.destination.id to entry.arguments!!.getLong(BundleKeys.noteIdKey())
    }

    /** Checks the latest dialog asks [question], then taps its OK button. */
    private fun confirm(question: String) {
        TestApp.settle()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // The question is searched among all texts of the dialog's window, so any view in it may
        // hold it.
        assertTrue(TestApp.texts(dialog.window!!.decorView).contains(question))
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        TestApp.settle()
    }

    /** Long-presses the row's card and picks an entry of the menu (0 Edit, 1 Delete). */
    private fun pickFromMenu(activity: MainActivity, entry: Int) {
        // The long press opens a list dialog, and entry is an adapter position in that list.
        row(activity, 0).card.performLongClick()
        TestApp.settle()
        val menu = ShadowDialog.getLatestDialog() as MaterialDialog
        menu.getRecyclerView().findViewHolderForAdapterPosition(entry)!!.itemView.performClick()
        TestApp.settle()
    }

    private fun drawnTexts(view: View): List<String> {
        val drawn = mutableListOf<String>()
        // Captures text drawn straight onto the canvas by overriding drawText on a canvas backed
        // by a bitmap of the view's size; the view must be laid out, since createBitmap fails on a
        // zero size.
        view.draw(object : Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                drawn += text
            }
        })
        return drawn
    }

    /**
     * Formats TestApp.at(hour) with the EEE HH:mm:ss pattern in the default locale, day name
     * included, as the row's expected text.
     */
    private fun timeText(hour: Int) = SimpleDateFormat("EEE HH:mm:ss", Locale.getDefault()).format(TestApp.at(hour))

    @Test
    fun aRowShowsItsNoteAsStored() {
        TestApp.storeNote("Gym", startHour = 9, endHour = 10, bgColor = 0xFF3366CC.toInt(), textColor = Color.WHITE)
        val row = row(TestApp.start(), 0)

        assertEquals("Gym", row.dateText.text.toString())
        // The title shows "start ~ end" and the body the duration: 9 to 10 gives 1h 0m.
        assertEquals("${timeText(9)} ~ ${timeText(10)}", row.titleText.text.toString())
        assertEquals("1h 0m", row.bodyText.text.toString())
        assertEquals(0xFF3366CC.toInt(), (row.colorLayout.background as ColorDrawable).color)
        assertEquals(Color.WHITE, row.dateText.currentTextColor)
        // A fresh note is not completed, so moreButton starts unselected.
        assertFalse(row.moreButton.isSelected)
    }

    @Test
    fun aSpanAcrossMidnightAndANoteWithoutColoursStillBind() {
        // The row reports 4h 0m for 22:00 to 02:00, counting forward past midnight.
        TestApp.storeNote("Night shift", startHour = 22, endHour = 2)
        val plain = TestApp.storeNote("Plain", startHour = 23, endHour = 23)
        // The rewritten JSON holds only the two times, so the row falls back to a black background
        // and white text; 23:00 to 23:30 shows as 30m, with no hours part.
        plain.resultJson = """{"startTime":${TestApp.at(23).time},"endTime":${TestApp.at(23, 30).time}}"""
        TestApp.dao().updateNote(plain)
        val activity = TestApp.start()

        val night = row(activity, 0)
        assertEquals("${timeText(22)} ~ ${timeText(2)}", night.titleText.text.toString())
        assertEquals("4h 0m", night.bodyText.text.toString())
        val noColours = row(activity, 1)
        assertEquals("Plain", noColours.dateText.text.toString())
        assertEquals("30m", noColours.bodyText.text.toString())
        assertEquals(Color.BLACK, (noColours.colorLayout.background as ColorDrawable).color)
        assertEquals(Color.WHITE, noColours.dateText.currentTextColor)
    }

    @Test
    fun tappingTheCardOpensTheViewer() {
        val note = TestApp.storeNote("Gym")
        val activity = TestApp.start()
        row(activity, 0).card.performClick()
        TestApp.settle()
        // The card's click opens the viewer with the note's id as its argument.
        assertEquals(R.id.noteViewerFragment to note.id, shown(activity))
    }

    @Test
    fun theEditButtonAndTheMenusEditOpenTheEditor() {
        val note = TestApp.storeNote("Gym")
        val activity = TestApp.start()
        row(activity, 0).editButton.performClick()
        TestApp.settle()
        assertEquals(R.id.noteInputFragment to note.id, shown(activity))

        // Pops the editor to get back to the list before trying the menu path.
        navController(activity).popBackStack()
        TestApp.settle()
        pickFromMenu(activity, 0)
        assertEquals(R.id.noteInputFragment to note.id, shown(activity))
    }

    @Test
    fun theDeleteButtonAndTheMenusDeleteAskThenDelete() {
        val first = TestApp.storeNote("First", startHour = 9, endHour = 10)
        val second = TestApp.storeNote("Second", startHour = 11, endHour = 12)
        val activity = TestApp.start()

        row(activity, 0).deleteButton.performClick()
        confirm("Delete this plan?")
        assertNull(TestApp.dao().getNoteById(first.id))
        assertEquals(listOf("Second"), shownNotes(activity))

        pickFromMenu(activity, 1)
        confirm("Delete this plan?")
        assertNull(TestApp.dao().getNoteById(second.id))
        assertEquals(emptyList<String>(), shownNotes(activity))
        // With no child rows left, the empty-day message can only come from the list's own
        // drawing, which drawnTexts captures.
        assertTrue(drawnTexts(fragment(activity).binding!!.recyclerView).contains("No plans for this day"))
    }

    @Test
    fun theToggleStoresTheCompletionTimeOrZero() {
        val note = TestApp.storeNote("Gym")
        val activity = TestApp.start()
        val before = System.currentTimeMillis()

        row(activity, 0).moreButton.performClick()
        TestApp.settle()
        // favorite holds the completion time in milliseconds, so it must fall between the times
        // read before and after the tap; the second tap writes 0.
        assertTrue(TestApp.dao().getNoteById(note.id).favorite in before..System.currentTimeMillis())
        assertTrue(row(activity, 0).moreButton.isSelected)

        row(activity, 0).moreButton.performClick()
        TestApp.settle()
        assertEquals(0L, TestApp.dao().getNoteById(note.id).favorite)
        assertFalse(row(activity, 0).moreButton.isSelected)
    }

    /**
     * The config below gives a 1000dp-tall screen, so all three rows and the drag distance fit on
     * it.
     */
    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    fun draggingARowWithTheFingerMovesItAndStoresTheOrderShown() {
        val first = TestApp.storeNote("First", startHour = 6, endHour = 7)
        val second = TestApp.storeNote("Second", startHour = 8, endHour = 9)
        val third = TestApp.storeNote("Third", startHour = 10, endHour = 11)
        val activity = TestApp.start()
        val list = fragment(activity).binding!!.recyclerView
        // First is marked complete before the drag, so the end of the test can check that
        // reordering keeps its favorite.
        row(activity, 0).moreButton.performClick()
        TestApp.settle()

        // The finger goes down on First's row, a long press on its delete button starts the drag, and
        // the finger moves down by 2.2 rows in 10 steps before it is lifted.
        val top = list.findViewHolderForAdapterPosition(0)!!.itemView
        // pitch is the distance between two row tops, margins included, so moving the finger by
        // one pitch shifts it one row.
        val pitch = list.findViewHolderForAdapterPosition(1)!!.itemView.top - top.top
        val x = top.left + top.width / 2f
        val y = top.top + top.height / 2f
        val down = SystemClock.uptimeMillis()
        // Every event shares the gesture's down time and is followed by 20 ms of looper time, so
        // event times advance as in a real drag.
        fun touch(action: Int, dy: Float) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y + dy, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        touch(MotionEvent.ACTION_DOWN, 0f)
        row(activity, 0).deleteButton.performLongClick()
        for (step in 1..10) {
            // Each step adds 0.22 pitch: step 10 gives 2.2 pitch, past Third's middle, so First
            // ends below both other rows.
            touch(MotionEvent.ACTION_MOVE, pitch * 2.2f * step / 10)
        }
        // While the finger is down, the dragged row already stands in its new place.
        val rows = (list.adapter as CustomMultiItemAdapter).dataSet
        assertEquals(listOf(second, third, first).map { it.id }, rows.map { (it as Note).id })
        touch(MotionEvent.ACTION_UP, pitch * 2.2f)
        TestApp.settle()

        val sorts = TestApp.dao().queryNotesByDayOfWeek(TestApp.today()).associate { it.id to it.sort }
        // The order is stored so the top row gets the highest sort: positions 0, 1 and 2 get 3, 2
        // and 1.
        assertEquals(mapOf(second.id to 3L, third.id to 2L, first.id to 1L), sorts)
        assertEquals(listOf("Second", "Third", "First"), (0..2).map { row(activity, it).dateText.text.toString() })
        // The completion First was given just before the drag is kept.
        assertTrue(TestApp.dao().getNoteById(first.id).favorite > 0)
    }

    @Test
    fun theFilterButtonAsksThenClearsTheShownDay() {
        TestApp.storeNote("Today")
        // today() % 7 + 1 gives the next day value in 1..7 and wraps 7 to 1, so this note is
        // always on another day.
        val other = TestApp.storeNote("Other day", day = TestApp.today() % 7 + 1)
        val activity = TestApp.start()
        val filter = fragment(activity).binding!!.filterButton
        // Enabled while the day has a note; clearing the day disables it, as the last check shows.
        assertTrue(filter.isEnabled)

        filter.performClick()
        confirm("Delete all plans of the selected day?")
        assertEquals(emptyList<Any>(), TestApp.dao().queryNotesByDayOfWeek(TestApp.today()))
        // The clear covers only the shown day: the other day's note survives.
        assertEquals(listOf(other.id), TestApp.dao().queryNotesByDayOfWeek(other.dayOfWeek).map { it.id })
        assertEquals(emptyList<String>(), shownNotes(activity))
        assertFalse(filter.isEnabled)
    }

    @Test
    fun theShareButtonSaysNotYet() {
        TestApp.storeNote("Gym")
        val activity = TestApp.start()
        row(activity, 0).shareButton.performClick()
        // Share on a row shows a not-available toast.
        assertEquals("This feature is not available yet.", ShadowToast.getTextOfLatestToast())
    }
}
