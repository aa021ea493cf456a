package data

import androidx.annotation.ColorRes

/**
 * Text a KRecyclerView shows while its adapter is empty, with an optional colour resource.
 */
class RecyclerEmptyData(val text: String) {
    @ColorRes
    var colorRes: Int = 0
        private set

    fun setTextColorRes(@ColorRes colorRes: Int) {
        this.colorRes = colorRes
    }
}
