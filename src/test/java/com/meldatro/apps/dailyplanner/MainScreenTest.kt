/*
 * Robolectric tests that store notes through TestApp, start MainActivity and check what
 * MainFragment shows: Monday-first day tabs with today preselected, the chosen day's rows, the
 * empty text, the banner container, back handling and the notification permission request. Rows
 * are read from the bindings of attached child views and the empty text from a recording Canvas.
 * TestApp.settle is called after each change before checking.
 */
package com.meldatro.apps.dailyplanner

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.preference.PreferenceManager
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.NoteItemBinding
import com.google.android.gms.ads.AdView
import com.meldatro.apps.dailyplanner.custom.adapter.CustomMultiItemAdapter
import com.meldatro.apps.dailyplanner.ui.main.main.MainActivity
import com.meldatro.apps.dailyplanner.ui.main.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main screen, its day tabs and the shown day's notes. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * The cast fails if the activity shows a fragment other than MainFragment.
     */
    private fun fragment(activity: MainActivity) = activity.currentFragment() as MainFragment

    /** The note texts of the rows the list shows. */
    private fun shownNotes(activity: MainActivity): List<String> {
        val list = fragment(activity).binding!!.recyclerView
        return (0 until list.childCount).map {
            // Only attached child views are read, so rows scrolled out of view are left out.
            DataBindingUtil.getBinding<NoteItemBinding>(list.getChildAt(it))!!.dateText.text.toString()
        }
    }

    /** The texts the view draws itself (KRecyclerView draws its empty text on the canvas). */
    private fun drawnTexts(view: View): List<String> {
        val drawn = mutableListOf<String>()
        // The bitmap only gives the Canvas its size; this drawText overload records strings
        // instead of painting, and other overloads are not recorded.
        val canvas = object : Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                drawn += text
            }
        }
        view.draw(canvas)
        return drawn
    }

    /** The tab of a Calendar.DAY_OF_WEEK (tabs run Monday to Sunday). */
    private fun tabOf(day: Int) = (day + 5) % 7

    @Test
    fun startsOnTodaysTabWithTodaysNotes() {
        TestApp.storeNote("Today's plan")
        // today() % 7 + 1 gives the next day in 1 to 7: 3 becomes 4, and 7 wraps to 1.
        TestApp.storeNote("Other day's plan", day = TestApp.today() % 7 + 1)
        val activity = TestApp.start()
        val tabs = fragment(activity).binding!!.tabLayout

        assertEquals(listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"), TestApp.texts(tabs))
        // Sunday, 1, maps to tab (1 + 5) % 7 = 6, and Monday, 2, maps to tab 0.
        assertEquals(tabOf(TestApp.today()), tabs.selectedTabPosition)
        assertEquals(listOf("Today's plan"), shownNotes(activity))
    }

    @Test
    fun onlyAnEmptyDayShowsTheEmptyText() {
        val otherDay = TestApp.today() % 7 + 1
        TestApp.storeNote("Plan", day = otherDay)
        val activity = TestApp.start()
        val binding = fragment(activity).binding!!
        // The day shown at start has no notes, so the empty text is drawn.
        assertTrue(drawnTexts(binding.recyclerView).contains("No plans for this day"))

        // Once the tab of the day with a note is selected and the load has settled, the empty text
        // must be gone.
        binding.tabLayout.getTabAt(tabOf(otherDay))!!.select()
        TestApp.settle()
        assertFalse(drawnTexts(binding.recyclerView).contains("No plans for this day"))
    }

    @Test
    fun selectingATabLoadsThatDay() {
        val otherDay = TestApp.today() % 7 + 1
        TestApp.storeNote("Tomorrow's plan", day = otherDay)
        val activity = TestApp.start()
        assertEquals(emptyList<String>(), shownNotes(activity))

        fragment(activity).binding!!.tabLayout.getTabAt(tabOf(otherDay))!!.select()
        // The list's rows change on the main thread only, not while the day is read.
        val rows = (fragment(activity).binding!!.recyclerView.adapter as CustomMultiItemAdapter).dataSet
        // Half a second on the test thread, while the main looper does not run, must leave the
        // rows unchanged until settle.
        Thread.sleep(500)
        assertEquals(emptyList<Any>(), rows)
        TestApp.settle()
        assertEquals(listOf("Tomorrow's plan"), shownNotes(activity))
    }

    @Test
    fun reselectingTheTabScrollsToTheTop() {
        // Twelve notes, from hour 1 to hour 12 one hour apart, make the list long enough to
        // scroll.
        repeat(12) { TestApp.storeNote("Plan $it", startHour = it + 1, endHour = it + 2) }
        val activity = TestApp.start()
        val binding = fragment(activity).binding!!
        val layout = binding.recyclerView.layoutManager as LinearLayoutManager
        binding.recyclerView.scrollToPosition(11)
        TestApp.settle()
        assertTrue(layout.findFirstVisibleItemPosition() > 0)

        // Selecting the tab that is already selected is a reselect, which must scroll back to
        // position 0.
        binding.tabLayout.getTabAt(binding.tabLayout.selectedTabPosition)!!.select()
        TestApp.settle()
        assertEquals(0, layout.findFirstVisibleItemPosition())
    }

    @Test
    fun theBannerPlaceholderShowsUnlessAdsAreRemoved() {
        // Without the remove_ads preference, the container is visible and holds an AdView as first
        // child.
        val shown = fragment(TestApp.start()).binding!!.contentLayout
        assertTrue(shown.isShown && shown.getChildAt(0) is AdView)

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putBoolean("remove_ads", true).commit()
        // The flag is committed before a new start, which must leave the container GONE and empty.
        val hidden = fragment(TestApp.start()).binding!!.contentLayout
        assertEquals(View.GONE, hidden.visibility)
        assertEquals(0, hidden.childCount)
    }

    @Test
    fun backExitsTheApp() {
        val activity = TestApp.start()
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        // MainFragment's own back callback finishes without a transition.
        assertEquals(0, shadowOf(activity).pendingTransitionEnterAnimationResourceId)
    }

    @Test
    fun asksForTheNotificationPermission() {
        val activity = TestApp.start()
        // Robolectric records the activity's most recent permission request.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
    }
}
