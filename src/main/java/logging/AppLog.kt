package logging

import android.util.Log

/**
 * Debug log of the app under one tag. log() formats its message with String.format when
 * arguments are given.
 */
class AppLog {
    companion object {
        private const val TAG = "DailyPlanner"

        fun debug(msg: String?) {
            Log.d(TAG, msg ?: "null")
        }

        fun log(msg: String?, vararg args: Any?) {
            val text = if (msg != null && args.isNotEmpty()) String.format(msg, *args) else msg
            Log.d(TAG, text ?: "null")
        }
    }
}
