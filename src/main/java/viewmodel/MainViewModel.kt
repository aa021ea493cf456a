package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import model.Note

/**
 * Fills the note lists and holds the editor's colours.
 */
class MainViewModel : ViewModel() {

    /** Empty first row of the viewer list. */
    object ViewerSpacer

    /** The viewer list's note row, shown as a viewer card. */
    class ViewerNote(val note: Note)

    val bgColor: MutableLiveData<Int> = MutableLiveData()
    val textColor: MutableLiveData<Int> = MutableLiveData()

    fun setBgColor(color: Int) {
        bgColor.value = color
    }

    fun setTextColor(color: Int) {
        textColor.value = color
    }

    /** The main list: one row per note. */
    fun setItems(list: MutableList<Any>, notes: List<Note>?) {
        list.clear()
        notes?.let { list.addAll(it) }
    }

    /** The viewer list: a spacer at position 0 and the note's card at position 1. */
    fun loadNote(list: MutableList<Any>, note: Note?) {
        list.clear()
        list.add(ViewerSpacer)
        note?.let { list.add(ViewerNote(it)) }
    }
}
