/*
 * Tests the note viewer reached from the main list. openViewer stores one note with fixed
 * background and text colours, starts MainActivity and taps the first row's card. The viewer's
 * recycler shows the note's card at position 1. Its buttons copy the text, share it through a list
 * dialog and an Android chooser, open the note editor, or delete after a confirm. Sharing is
 * checked by unwrapping the chooser intent that Robolectric records as the next started activity.
 */
package com.meldatro.apps.dailyplanner

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NoteInputFragmentBinding
import app.databinding.FragmentNoteViewerBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.meldatro.apps.dailyplanner.ui.main.main.MainActivity
import com.meldatro.apps.dailyplanner.ui.main.main.MainFragment
import com.meldatro.apps.dailyplanner.ui.main.note.NoteInputFragment
import com.meldatro.apps.dailyplanner.ui.main.note.NoteViewerFragment
import com.meldatro.apps.dailyplanner.ui.viewholder.NoteViewerViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/** The note viewer: opened from a row of the main list, it shows, copies, shares, edits and deletes. */
@RunWith(RobolectricTestRunner::class)
class NoteViewerTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Stores a note, starts the app and taps the note's card in the main list. */
    private fun openViewer(): MainActivity {
        TestApp.storeNote("Buy milk", bgColor = 0xFF3366CC.toInt(), textColor = 0xFFFFFF00.toInt())
        val activity = TestApp.start()
        val list = (activity.currentFragment() as MainFragment).binding!!.recyclerView
        // The card is taken as the row's first child, so this depends on the row layout keeping
        // the CardView at index 0.
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup
        (row.getChildAt(0) as CardView).performClick()
        TestApp.settle()
        return activity
    }

    private fun viewer(activity: MainActivity): FragmentNoteViewerBinding = (activity.currentFragment() as NoteViewerFragment).binding!!

    /**
     * The card is the viewer list's item at position 1; the cast fails if a different holder sits
     * there.
     */
    private fun card(activity: MainActivity): NoteViewerViewHolder =
        viewer(activity).recyclerView.findViewHolderForAdapterPosition(1) as NoteViewerViewHolder

    private fun mainTexts(activity: MainActivity): List<String> =
        TestApp.texts((activity.currentFragment() as MainFragment).binding!!.recyclerView)

    /** The intent a chooser wraps, from the next started activity. */
    private fun sentIntent(): Intent {
        // nextStartedActivity removes the recorded intent, so each share is read exactly once.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser must wrap an ACTION_SEND intent, checked as it is returned.
        @Suppress("DEPRECATION")
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.also { assertEquals(Intent.ACTION_SEND, it.action) }
    }

    /** Taps the share button and then the share dialog's list item at [index]. */
    private fun share(activity: MainActivity, index: Int) {
        viewer(activity).shareButton.performClick()
        TestApp.settle()
        // The share options are a MaterialDialog list: index 0 sends the text and index 1 an
        // image, as the test below checks.
        val list: RecyclerView = (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView()
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        TestApp.settle()
    }

    @Test
    fun tappingARowShowsTheNotesCard() {
        val activity = openViewer()
        val b = card(activity).binding
        // The expected times use the app's format_day_hour_minute_second pattern in the default
        // locale.
        val format = SimpleDateFormat(app.getString(R.string.format_day_hour_minute_second), Locale.getDefault())
        assertEquals("Buy milk", b.dateText.text.toString())
        assertEquals(format.format(TestApp.at(9)) + " ~ " + format.format(TestApp.at(10)), b.titleText.text.toString())
        assertEquals("1h 0m", b.bodyText.text.toString())
        assertEquals(0xFF3366CC.toInt(), (b.colorLayout.background as ColorDrawable).color)
        assertEquals(0xFFFFFF00.toInt(), b.dateText.currentTextColor)
        // The title text sits directly inside tagLayout.
        assertSame(b.tagLayout, b.titleText.parent)
    }

    @Test
    fun copyPutsTheTextOnTheClipboard() {
        val activity = openViewer()
        viewer(activity).copyButton.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip's first item holds the note text, and a toast confirms the copy.
        assertEquals("Buy milk", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(app.getString(R.string.txt_copy_to_clipboard), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareSendsTheTextOrAnImageOfTheCard() {
        val activity = openViewer()
        share(activity, 0)
        // Index 0 sends the note text as EXTRA_TEXT.
        assertEquals("Buy milk", sentIntent().getStringExtra(Intent.EXTRA_TEXT))

        share(activity, 1)
        val sent = sentIntent()
        assertEquals("image/png", sent.type)
        @Suppress("DEPRECATION")
        val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The image is written to images/share_note.png in the cache directory and shared through
        // the FileProvider authority, so the URI must match that authority and path.
        val file = File(app.cacheDir, "images/share_note.png")
        assertEquals(FileProvider.getUriForFile(app, "com.meldatro.apps.dailyplanner.fileprovider", file), uri)
        val png = BitmapFactory.decodeFile(file.path)
        val cardView = card(activity).binding.card
        // The PNG has the card's laid-out size, so it is a render of that view.
        assertEquals(cardView.width, png.width)
        assertEquals(cardView.height, png.height)
    }

    @Test
    fun editSavesAndTheViewerShowsTheNewText() {
        val activity = openViewer()
        viewer(activity).editButton.performClick()
        TestApp.settle()
        val editor = (activity.currentFragment() as NoteInputFragment).binding as NoteInputFragmentBinding
        assertEquals("Buy milk", editor.contentEdit.text.toString())
        editor.contentEdit.setText("Buy bread")
        editor.saveButton.performClick()
        // Saving returns to the viewer, whose card now shows the new text.
        TestApp.settle()
        assertEquals("Buy bread", card(activity).binding.dateText.text.toString())
    }

    @Test
    fun deleteAsksThenRemovesTheNoteFromTheMainList() {
        val activity = openViewer()
        // The confirm dialog's positive button deletes the note, and the viewer then closes to the
        // main list.
        viewer(activity).deleteButton.performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        TestApp.settle()
        assertTrue(activity.currentFragment() is MainFragment)
        assertFalse(mainTexts(activity).contains("Buy milk"))
        assertTrue(TestApp.dao().queryNotesByDayOfWeek(TestApp.today())!!.isEmpty())
    }

    @Test
    fun backReturnsToTheReloadedMainList() {
        val activity = openViewer()
        // This note is stored after the main list has loaded, so seeing it after back shows the
        // list reloads when it is shown again.
        TestApp.storeNote("Walk the dog", startHour = 11, endHour = 12)
        activity.onBackPressedDispatcher.onBackPressed()
        TestApp.settle()
        assertTrue(activity.currentFragment() is MainFragment)
        assertTrue(mainTexts(activity).containsAll(listOf("Buy milk", "Walk the dog")))
    }
}
