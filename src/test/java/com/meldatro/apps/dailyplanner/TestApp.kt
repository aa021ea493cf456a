/*
 * Helpers shared by the Robolectric tests. start builds MainActivity through setup and then
 * settles it. storeNote writes a Note straight through the Room DAO, so tests create data without
 * the UI. texts walks a view tree to read what is shown. The app loads data off the main thread,
 * so callers settle after start and after each UI action before reading views.
 */
package com.meldatro.apps.dailyplanner

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.meldatro.apps.dailyplanner.room.database.DatabaseManager
import com.meldatro.apps.dailyplanner.ui.main.main.MainActivity
import common.utils.JsonUtils
import com.meldatro.apps.dailyplanner.data.CalculationData
import model.Note
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.Date

/** Shared steps of the tests: start the app, let it settle, store notes, read the screen. */
object TestApp {
    fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }

    /** Runs the main looper until the coroutines that hop IO -> Main have finished. */
    fun settle(rounds: Int = 10) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            // The sleep lets work on other threads finish and post back, since idling alone runs
            // only what is already queued. With the default of ten rounds at 30 ms, that allows
            // about 300 ms in all.
            Thread.sleep(30)
        }
        // A last idle runs anything posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun dao() = DatabaseManager.getInstance(RuntimeEnvironment.getApplication())!!.noteDao()!!

    /**
     * Calendar counts Sunday as 1 through Saturday as 7, and that is the number given to
     * dayOfWeek.
     */
    fun today(): Int = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)

    fun storeNote(title: String, day: Int = today(), startHour: Int = 9, endHour: Int = 10,
                  bgColor: Int = 0xFF3366CC.toInt(), textColor: Int = 0xFFFFFFFF.toInt()): Note {
        // Times are kept both as Note fields and inside resultJson, serialized from
        // CalculationData, while the colours live only in the JSON.
        val data = CalculationData()
        data.startTime = at(startHour)
        data.endTime = at(endHour)
        data.bgColor = bgColor
        data.textColor = textColor
        val note = Note()
        note.title = title
        note.dayOfWeek = day
        note.startTime = data.startTime
        note.endTime = data.endTime
        note.resultJson = JsonUtils.getInstance()!!.toJson(data)
        // The id returned by the insert is written back, so a test can update the stored row, as
        // SearchTest does with updateFavorite.
        note.id = dao().insertNote(note)!!
        return note
    }

    /**
     * Today's date at the given time, with seconds and milliseconds zeroed so that equal hours
     * give equal Dates.
     */
    fun at(hour: Int, minute: Int = 0): Date = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    /** The texts of the shown TextViews under the view, in tree order. */
    fun texts(view: View): List<String> {
        // A hidden view hides its whole subtree, so nothing below it is read.
        if (!view.isShown) return emptyList()
        // Blank texts are dropped, so an empty field adds nothing to the list.
        if (view is TextView) return listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        if (view is ViewGroup) return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        return emptyList()
    }
}
