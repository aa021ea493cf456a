package app

import android.app.Activity

/**
 * Holds the activity that is currently resumed. BaseActivity sets it in onResume and clears it when
 * that activity is destroyed.
 */
object AppLanguage {
    @JvmField
    var currentActivity: Activity? = null
}
