/*
 * Drives MainActivity under Robolectric through the search flow. openSearch starts the app and
 * taps the toolbar action, type sets the query, and each check then reads the RecyclerView's
 * laid-out rows through titles. Notes are written with TestApp.storeNote before the activity
 * starts, so the search runs over them. TestApp.settle follows each action so the database work
 * and the screen update finish before any assertion reads views.
 */
package com.meldatro.apps.dailyplanner

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.meldatro.apps.dailyplanner.ui.main.main.MainActivity
import com.meldatro.apps.dailyplanner.ui.main.main.MainFragment
import com.meldatro.apps.dailyplanner.ui.main.note.NoteViewerFragment
import com.meldatro.apps.dailyplanner.ui.main.search.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Searching notes by title: the main toolbar's search action, the result list, the viewer and back. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private fun openSearch(): MainActivity {
        val activity = TestApp.start()
        activity.findViewById<View>(R.id.action_search).performClick()
        TestApp.settle()
        return activity
    }

    private fun type(activity: MainActivity, text: String) {
        activity.findViewById<EditText>(R.id.search_edit).setText(text)
        TestApp.settle()
    }

    private fun list(activity: MainActivity): RecyclerView = activity.findViewById(R.id.recycler_view)

    /** The title of each shown row (the first text of a note row). */
    private fun titles(activity: MainActivity): List<String> {
        val list = list(activity)
        // Reads only the rows the RecyclerView has laid out as children, taking the first shown
        // text of each.
        return (0 until list.childCount).map { TestApp.texts(list.getChildAt(it)).first() }
    }

    @Test
    fun searchActionOpensSearch() {
        val activity = openSearch()

        assertTrue(activity.currentFragment() is SearchFragment)
        assertTrue(activity.findViewById<View>(R.id.search_view).isShown)
    }

    @Test
    fun typingPartOfTitleListsMatchingNotesInAnyCaseFavouritesFirst() {
        TestApp.storeNote("Morning run", day = 2)
        TestApp.storeNote("Read a book")
        val favourite = TestApp.storeNote("Evening RUN", day = 5)
        // Marking it favourite is what must put it ahead of "Morning run", even though its day, 5,
        // is later than that note's 2.
        TestApp.dao().updateFavorite(favourite.id, 1000L)
        val activity = openSearch()

        // The mixed case against "Morning run" and "Evening RUN" checks that matching ignores
        // case, and "Read a book" holds no "run", so it must be left out.
        type(activity, "rUn")

        assertEquals(listOf("Evening RUN", "Morning run"), titles(activity))
    }

    @Test
    fun queryThatMatchesNothingShowsEmptyText() {
        TestApp.storeNote("Morning run")
        val activity = openSearch()

        type(activity, "swim")

        val list = list(activity)
        // No rows exist, yet the message must appear, so the list itself draws it and it is caught
        // by drawing the list.
        assertEquals(0, list.childCount)
        val drawn = mutableListOf<String>()
        // The canvas records every string passed to drawText. Width and height are kept at least 1
        // because createBitmap throws on a zero size.
        val canvas = object : Canvas(Bitmap.createBitmap(list.width.coerceAtLeast(1), list.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                drawn.add(text)
            }
        }
        list.draw(canvas)
        assertEquals(listOf(activity.getString(R.string.no_search_results)), drawn)
    }

    @Test
    fun tappingResultOpensItsViewer() {
        TestApp.storeNote("Morning run", day = 3)
        val activity = openSearch()
        type(activity, "morning")

        (list(activity).getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        TestApp.settle()

        assertTrue(activity.currentFragment() is NoteViewerFragment)
        // list() looks up recycler_view again, and texts skips views that are not shown, so the
        // title must be on the viewer's visible list.
        assertTrue(TestApp.texts(list(activity)).contains("Morning run"))
    }

    @Test
    fun backReturnsToMainList() {
        TestApp.storeNote("Morning run")
        val activity = openSearch()
        // "read" matches no stored note, so finding "Morning run" after back shows that the main
        // list is not left filtered by the search.
        type(activity, "read")

        activity.onBackPressedDispatcher.onBackPressed()
        TestApp.settle()

        assertTrue(activity.currentFragment() is MainFragment)
        assertEquals(listOf("Morning run"), titles(activity))
    }
}
