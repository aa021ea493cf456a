/*
 * Callback receiving a keyboard height in pixels and an animation duration.
 */
package keyboard

interface KeyboardHeightListener {
    fun onKeyboardHeightChanged(height: Int, duration: Int)
}
