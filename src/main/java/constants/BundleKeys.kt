package constants

/**
 * Keys of the fragment arguments and fragment results passed between the note screens.
 */
object BundleKeys {
    fun noteIdKey(): String = "noteId"

    fun dayOfWeekKey(): String = "dayOfWeek"

    fun requestKey(): String = "requestKey"

    fun resultKey(): String = "resultCode"

    fun noteInfoKey(): String = "noteInfo"

    fun newNoteInfoKey(): String = "newNoteInfo"
}
