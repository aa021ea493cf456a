/*
 * Stateless helpers grouped in a companion. They cover the default SharedPreferences, banner
 * sizing, manifest metadata, time formatting, keyboard control, toasts, clipboard and sharing.
 * Most of them accept a null Context and then return the default, null, or nothing. Both share
 * helpers pass through startChooser, which adds NEW_TASK for non-activity contexts. hideKeyboard
 * walks wrapper contexts through findActivity to reach an Activity.
 */
package common.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.preference.PreferenceManager
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.graphics.ColorUtils
import com.google.android.gms.ads.AdSize
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Small app-wide helpers. Java reaches them through AppUtils.Companion.
 */
class AppUtils {
    companion object {
        /**
         * Returns def both for a null context and for a key stored as null.
         */
        fun getPreferenceString(ctx: Context?, key: String, def: String): String {
            if (ctx == null) {
                return def
            }
            return PreferenceManager.getDefaultSharedPreferences(ctx).getString(key, def) ?: def
        }

        /**
         * apply() writes to disk asynchronously, but the new value is visible to
         * getPreferenceString right away.
         */
        fun setPreferenceString(ctx: Context, key: String, value: String) {
            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(key, value).apply()
        }

        /**
         * A key stored with a non-boolean value throws ClassCastException from SharedPreferences.
         */
        fun getBoolean(ctx: Context?, key: String, def: Boolean): Boolean {
            if (ctx == null) {
                return def
            }
            return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(key, def)
        }

        /**
         * Anchored adaptive banner size for the full screen width.
         */
        fun getAdaptiveAdSize(activity: Activity): AdSize {
            val metrics = activity.resources.displayMetrics
            // Converts the width to dp, truncating. For example, 1080 px at density 2.625 gives
            // 411.4, so 411.
            val widthDp = (metrics.widthPixels / metrics.density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthDp)
        }

        /**
         * A <meta-data> value of the application element in the manifest, or null.
         */
        fun getMetaString(ctx: Context?, name: String): String? {
            if (ctx == null) {
                return null
            }
            return try {
                val info = ctx.packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
                // A missing key, or a value that is not a string, yields null.
                info.metaData?.getString(name)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }

        fun formatTime(millis: Long?, pattern: String?): String? {
            if (millis == null || pattern == null) {
                return null
            }
            // Uses the device's default locale and time zone.
            return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
        }

        /**
         * A span such as 5400000 ms as "1h 30m"; under an hour only the minutes.
         */
        fun formatDuration(millis: Long): String {
            // Integer division drops the seconds. For example, 3659000 ms gives 60 minutes, shown
            // as "1h 0m". A negative span such as -120000 gives "-2m".
            val totalMinutes = millis / 60000
            val hours = totalMinutes / 60
            val minutes = totalMinutes % 60
            return if (hours > 0) "${hours}h ${minutes}m" else "${minutes}m"
        }

        /**
         * Luminance runs from 0 to 1. Black (0) counts as dark and white (1) does not.
         */
        fun isDarkColor(color: Int): Boolean = ColorUtils.calculateLuminance(color) < 0.5

        fun defaultBgColor(): Int = Color.BLACK

        fun dpToPx(ctx: Context?, dp: Float): Int {
            // Without a context, the system display metrics are used.
            val metrics = ctx?.resources?.displayMetrics ?: Resources.getSystem().displayMetrics
            // toInt truncates. For example, 1.5 dp at density 2.625 gives 3.9375 px, so 3.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).toInt()
        }

        fun hideKeyboard(ctx: Context?) {
            // Does nothing when no Activity is found behind the context.
            val activity = findActivity(ctx) ?: return
            // Falls back to the decor view's token when no view has focus.
            val token = (activity.currentFocus ?: activity.window.decorView).windowToken
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(token, 0)
        }

        fun showKeyboard(ctx: Context?, view: View?) {
            if (ctx == null || view == null) {
                return
            }
            // Focus comes first so the input method has a target view to attach to.
            view.requestFocus()
            val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }

        fun showToast(ctx: Context?, msg: String?) {
            if (ctx == null) {
                return
            }
            Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
        }

        fun copyText(ctx: Context?, text: String?) {
            // Returns early for a null context or a missing clipboard service.
            val clipboard = ctx?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager? ?: return
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
        }

        fun shareText(ctx: Context, title: String, text: String?) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, text)
            startChooser(ctx, intent, title)
        }

        /**
         * Draws the view as it is laid out now into a new bitmap.
         */
        fun captureView(view: View): Bitmap {
            // Width and height are raised to at least 1 because createBitmap rejects a zero size.
            // A view not yet laid out therefore gives a blank 1x1 bitmap.
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            return bitmap
        }

        /**
         * Writes the bitmap as PNG into cache/images and shares it through the FileProvider
         * "<package>.fileprovider".
         */
        fun shareImage(ctx: Context?, bitmap: Bitmap, title: String, text: String?) {
            if (ctx == null) {
                return
            }
            val dir = File(ctx.cacheDir, "images")
            dir.mkdirs()
            // The name is fixed, so each share overwrites the previous image.
            val file = File(dir, "share_note.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // The authority and the cache/images path must match a FileProvider declared in the
            // manifest, or getUriForFile throws IllegalArgumentException.
            val uri = FileProvider.getUriForFile(ctx, ctx.packageName + ".fileprovider", file)
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/png"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.putExtra(Intent.EXTRA_TEXT, text)
            // Lets the chosen receiver read the content URI without holding its own permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startChooser(ctx, intent, title)
        }

        @JvmStatic
        fun getVersionName(ctx: Context): String {
            return try {
                // A null versionName becomes an empty string.
                ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
        }

        private fun startChooser(ctx: Context, intent: Intent, title: String) {
            val chooser = Intent.createChooser(intent, title)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (ctx !is Activity) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ctx.startActivity(chooser)
        }

        /**
         * Unwraps baseContext until an Activity appears. The walk stops with null at the first
         * non-wrapper, for example the context behind the Application.
         */
        private fun findActivity(ctx: Context?): Activity? {
            var current = ctx
            while (current is ContextWrapper) {
                if (current is Activity) {
                    return current
                }
                current = current.baseContext
            }
            return null
        }
    }
}
