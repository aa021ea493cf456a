/*
 * Tests the app's custom views one at a time, outside the app's screens. Each test puts a view, or
 * a layout inflated through data binding, into a bare AppCompatActivity and drives it with clicks,
 * touches, key events and text changes. show sets the content and idles the main looper so the
 * view is laid out before touches or scrolls read its size. Keyboard state is read from
 * Robolectric's InputMethodManager shadow, which records show and hide requests.
 */
package com.meldatro.apps.dailyplanner

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NoteInputFragmentBinding
import app.databinding.SearchBinding
import com.meldatro.apps.dailyplanner.view.KEditText
import com.meldatro.apps.dailyplanner.view.ScrollArrowView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app's own views KEditText, ScrollArrowView and SearchView. */
@RunWith(RobolectricTestRunner::class)
class ViewsTest {
    /**
     * Built on first use; every view and the keyboard shadow in a test share this one activity.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }
    private val keyboard get() = shadowOf(activity.getSystemService(InputMethodManager::class.java))

    private fun <V : View> show(view: V): V {
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    private fun <B : ViewDataBinding> inflate(layout: Int): B =
        DataBindingUtil.inflate<B>(LayoutInflater.from(activity), layout, null, false).also {
            // Pending bindings run before the view is shown, so bound values are in place when it
            // lays out.
            it.executePendingBindings()
            show(it.root)
        }

    private fun touch(view: View, x: Float) {
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Both events land at the same vertically centred point, forming a tap at x.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, view.height / 2f, 0))
        }
    }

    @Test
    fun clearIconShowsWhileFocusedWithTextAndClearsOnTouch() {
        // Only a KEditText given clearIcon has an icon to show; the plain one below has none.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.clearIcon, "@drawable/ic_close").build()
        val edit = KEditText(activity, attrs)
        val other = EditText(activity)
        show(LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; addView(edit); addView(other) })
        var cleared = 0
        edit.setOnClearClickListener { cleared++ }
        var touches = 0
        edit.setOnTouchListener { _, _ -> touches++; false }
        // Index 2 of compoundDrawables is the right-hand drawable, where the clear icon sits.
        fun icon() = edit.compoundDrawables[2]

        other.requestFocus()
        val focusChanges = mutableListOf<Boolean>()
        // Set after other takes focus, so only the two changes below are recorded; text set while
        // unfocused must not bring the icon.
        edit.setOnFocusChangeListener { _, hasFocus -> focusChanges += hasFocus }
        edit.setText("milk")
        assertNull(icon())
        edit.requestFocus()
        assertSame(edit.clearIcon, icon())
        other.requestFocus()
        assertNull(icon())
        // The app's own focus listener is still called while KEditText uses focus changes for its
        // icon.
        assertEquals(listOf(true, false), focusChanges)

        edit.requestFocus()
        // touches reads 2 because the down and the up each reach the listener.
        touch(edit, 2f)                                   // on the text: passed on, text kept
        assertEquals(listOf("milk", "2"), listOf(edit.text.toString(), touches.toString()))
        // 2 px inside the right padding puts the touch over the icon. Clearing calls the clear
        // listener once, and the now-empty text hides the icon.
        touch(edit, edit.width - edit.paddingRight - 2f)  // on the icon
        assertEquals(listOf("", "1"), listOf(edit.text.toString(), cleared.toString()))
        assertNull(icon())
        // Text coming back while focused brings the icon back.
        edit.setText("eggs")
        assertSame(edit.clearIcon, icon())

        val plain = KEditText(activity, Robolectric.buildAttributeSet().build())  // no clear icon
        var plainTouches = 0
        plain.setOnTouchListener { _, _ -> plainTouches++; false }
        touch(plain, 2f)
        // Without an icon, both events reach the listener and nothing is cleared.
        assertEquals(2, plainTouches)
    }

    @Test
    fun backInTheNoteEditHidesTheKeyboardUnlessForceBack() {
        val root = show(LayoutInflater.from(activity).inflate(R.layout.note_input_fragment, null))
        val edit = root.findViewById<KEditText>(R.id.content_edit)
        // Only a down event is sent. true from dispatchKeyEventPreIme means the edit used back
        // itself to close the keyboard.
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        edit.requestFocus()
        activity.getSystemService(InputMethodManager::class.java).showSoftInput(edit, 0)
        assertTrue(edit.dispatchKeyEventPreIme(back))
        assertFalse(keyboard.isSoftInputVisible)

        // With forceBack the key is not taken, so it goes on and the keyboard stays up.
        edit.setForceBack(true)
        activity.getSystemService(InputMethodManager::class.java).showSoftInput(edit, 0)
        assertFalse(edit.dispatchKeyEventPreIme(back))
        assertTrue(keyboard.isSoftInputVisible)
    }

    @Test
    fun scrollArrowReadsItsAttributesAndShowsOnRequest() {
        // Attributes are given as resource references, as in XML; arrowType picks the rotation.
        fun arrow(type: String) = ScrollArrowView(activity, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.arrowBackground, "@drawable/rounded_lightgray_background")
            .addAttribute(R.attr.arrowTint, "@color/arrow_tint")
            .addAttribute(R.attr.arrowType, type).build())
        val down = arrow("down")
        val header = down.binding.headerLayout
        assertEquals(R.drawable.rounded_lightgray_background, shadowOf(header.background).createdFromResId)
        assertEquals(ContextCompat.getColor(activity, R.color.arrow_tint),
            ImageViewCompat.getImageTintList(down.binding.imageView)!!.defaultColor)
        // The down arrow is the same image turned over: 180 degrees against 0.
        assertEquals(listOf(180f, 0f), listOf(down.binding.imageView.rotation, arrow("up").binding.imageView.rotation))

        // The arrow starts hidden, and setVisibleArrow alone changes that.
        assertEquals(View.GONE, header.visibility)
        down.setVisibleArrow(View.VISIBLE)
        assertEquals(View.VISIBLE, header.visibility)
        down.setVisibleArrow(View.GONE)
        assertEquals(View.GONE, header.visibility)
    }

    @Test
    fun tappingTheArrowOfAListGoesBackToTheTop() {
        // This test never links the arrow to the list, so the layout's own binding must do it for
        // the tap to scroll.
        val binding = inflate<SearchBinding>(R.layout.search_fragment)
        val list = binding.recyclerView
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // 100 rows of at least 120 px make a list far taller than the screen, so scrolling to
            // 60 moves the first visible row past 0.
            override fun getItemCount() = 100
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { minHeight = 120 }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = "Row $position"
            }
        }
        list.scrollToPosition(60)
        shadowOf(Looper.getMainLooper()).idle()
        // A lambda, so each call reports the layout as it is then.
        val first = { (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() }
        assertTrue(first() > 0)

        binding.scrollArrow.setVisibleArrow(View.VISIBLE)
        binding.scrollArrow.binding.headerLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, first())
    }

    @Test
    fun tappingTheArrowOfTheNoteEditorGoesBackToTheTop() {
        val binding = inflate<NoteInputFragmentBinding>(R.layout.note_input_fragment)
        // 150 lines make the editor tall enough to scroll by 800 px.
        binding.contentEdit.setText((1..150).joinToString("\n") { "line $it" })
        shadowOf(Looper.getMainLooper()).idle()
        binding.scrollView.scrollTo(0, 800)
        assertTrue(binding.scrollView.scrollY > 0)

        binding.scrollArrow.setVisibleArrow(View.VISIBLE)
        binding.scrollArrow.binding.headerLayout.performClick()
        // The smooth scroll advances as frames are drawn.
        val frame = Bitmap.createBitmap(binding.root.width, binding.root.height, Bitmap.Config.ARGB_8888)
        // 60 frames of 16 ms give the smooth scroll about a second to reach the top.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            binding.root.draw(Canvas(frame))
        }
        assertEquals(0, binding.scrollView.scrollY)
    }

    @Test
    fun searchViewForwardsTextAndActionsAndItsButtonTogglesTheKeyboard() {
        val search = inflate<SearchBinding>(R.layout.search_fragment).searchView
        // The watcher and action listener are set on the SearchView but must get events from its
        // inner searchEdit.
        val edit = search.binding.searchEdit
        val typed = mutableListOf<String>()
        search.setTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) { typed += s.toString() }
        })
        var action = -1
        search.setOnEditorActionListener { _, id, _ -> action = id; true }

        edit.setText("milk")
        assertEquals(listOf("milk"), typed)
        edit.clearFocus()
        assertFalse(edit.isFocused)

        // With the edit unfocused, the button focuses it, shows the keyboard and puts the cursor
        // after "milk", at 4.
        search.binding.clearButton.performClick()
        assertTrue(edit.isFocused)
        assertTrue(keyboard.isSoftInputVisible)
        assertEquals(4, edit.selectionStart)
        // Pressed while the keyboard is up, the same button hides it.
        search.binding.clearButton.performClick()
        assertFalse(keyboard.isSoftInputVisible)

        // A third press toggles the keyboard on again, so the check after the search action shows
        // that the action hides it.
        search.binding.clearButton.performClick()
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The listener got IME_ACTION_SEARCH passed on from the inner edit.
        assertEquals(EditorInfo.IME_ACTION_SEARCH, action)
        assertFalse(keyboard.isSoftInputVisible)
    }
}
