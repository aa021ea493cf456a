/*
 * Checks the settings activity and the in-app web page under Robolectric by catching the intents
 * they start. openSettings taps the main screen's setting button, takes the started intent from
 * the application shadow and builds SettingActivity from it. openPage goes one step further,
 * through the privacy row to WebViewActivity. Night mode and the default locale are process-wide,
 * so restore puts both back and empties AppCompatDelegate's activity list after each test, keeping
 * one test's choice from leaking into the next.
 */
package com.meldatro.apps.dailyplanner

import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.checkItem
import com.afollestad.materialdialogs.list.getListAdapter
import com.meldatro.apps.dailyplanner.ui.setting.SettingActivity
import com.meldatro.apps.dailyplanner.ui.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/** The settings screen (opened from the main screen's setting button) and the in-app web page. */
@RunWith(RobolectricTestRunner::class)
class SettingTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Taken when the test instance is made, before the test changes it, so restore can put it
     * back.
     */
    private val locale = Locale.getDefault()

    @After
    fun restore() {
        forgetLiveActivities()
        // Each test starts from follow-system mode; otherwise themeChoiceIsAppliedAndKept would
        // leave MODE_NIGHT_YES behind.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        Locale.setDefault(locale)
    }

    /**
     * Robolectric keeps AppCompatDelegate's static list of live activities across tests, and a
     * night-mode change recreates each of them; the list is emptied before the tests change it.
     */
    private fun forgetLiveActivities() {
        // The field is private, so it is reached by reflection; it is static, hence get(null).
        val field = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
        field.isAccessible = true
        (field.get(null) as MutableCollection<*>).clear()
    }

    /**
     * Pops the next intent the app started, so each call consumes one. If nothing was started it
     * returns null, and the next access fails the test.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    private fun openSettings(): SettingActivity {
        TestApp.start().findViewById<View>(R.id.setting_button).performClick()
        // Under Robolectric a click only records the intent. The activity is built from that same
        // intent so it sees whatever the main screen put in it.
        return Robolectric.buildActivity(SettingActivity::class.java, started()).setup().get()
    }

    /** Taps the row, picks the list item at index in the dialog it opens and confirms. */
    private fun choose(activity: SettingActivity, row: Int, index: Int): MaterialDialog {
        activity.findViewById<View>(row).performClick()
        // The row's click shows its dialog at once, so the latest dialog is the one it opened; the
        // cast fails if the row opens another kind.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.checkItem(index)
        // The choice is applied through the positive button, after the item is checked.
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        return dialog
    }

    /**
     * Choices are stored as strings, so "2" below is a string; null means the key was never
     * written.
     */
    private fun pref(key: String) = PreferenceManager.getDefaultSharedPreferences(app).getString(key, null)

    @Test
    fun showsEmailAndVersion() {
        val texts = TestApp.texts(openSettings().window.decorView)
        assertTrue(texts.toString(), texts.contains("support@example.com"))
        // The message lists every text found, to show what the screen held when the check fails.
        assertTrue(texts.toString(), texts.contains("ver 1.0"))
    }

    @Test
    fun rowsStartTheirIntents() {
        val activity = openSettings()
        fun tap(row: Int): Intent { activity.findViewById<View>(row).performClick(); return started() }

        val moreApps = tap(R.id.more_apps_row)
        assertEquals(Intent.ACTION_VIEW, moreApps.action)
        assertEquals("market://dev?id=0000000000000000000", moreApps.dataString)
        val rating = tap(R.id.rating_row)
        assertEquals(Intent.ACTION_VIEW, rating.action)
        assertEquals("market://details?id=com.meldatro.apps.dailyplanner", rating.dataString)
        val share = tap(R.id.share_row)
        // Share goes through a chooser, and the actual send intent is nested in its EXTRA_INTENT
        // extra.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val send = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.meldatro.apps.dailyplanner"))
        val email = tap(R.id.send_email_row)
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto:support@example.com", email.dataString)
        val blog = tap(R.id.blog_row)
        // The blog opens inside the app: the target is WebViewActivity, with the title and url
        // passed as extras.
        assertEquals(WebViewActivity::class.java.name, blog.component!!.className)
        assertEquals("Blog", blog.getStringExtra("title"))
        assertEquals("https://example.com/blog", blog.getStringExtra("url"))
    }

    @Test
    fun themeChoiceIsAppliedAndKept() {
        val settings = openSettings()
        // MainActivity and SettingActivity are live now. The list is emptied so the night-mode
        // change below does not try to recreate them.
        forgetLiveActivities()
        // Index 2 of the theme list is stored as "2" and gives MODE_NIGHT_YES.
        choose(settings, R.id.theme_row, 2)
        assertEquals("2", pref("night_mode"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // A new start of the app applies the kept choice.
        forgetLiveActivities()
        // Reset first, so that only the start-up reading of the stored "2" can bring
        // MODE_NIGHT_YES back.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        TestApp.start()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun languageChoiceIsAppliedAndKept() {
        // Only English has string resources, so it is the only choice.
        assertEquals(1, choose(openSettings(), R.id.language_row, 0).getListAdapter()!!.itemCount)
        assertEquals("en", pref("language"))

        // With French as the default, the start must apply the stored "en" to both Locale and the
        // activity's configuration.
        Locale.setDefault(Locale.FRENCH)
        val main = TestApp.start()
        assertEquals("en", Locale.getDefault().language)
        assertEquals("en", main.resources.configuration.locales[0].language)
    }

    private fun openPage(title: String?): WebViewActivity {
        openSettings().findViewById<View>(R.id.privacy_policy_row).performClick()
        val intent = started()
        // With null, the intent keeps its own title; a given title, even an empty one, replaces
        // it.
        if (title != null) intent.putExtra("title", title)
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun privacyPolicyOpensThePageWithItsTitle() {
        val page = openPage(null)
        // The url comes from the intent the privacy row built, not from this test.
        assertEquals("https://example.com/privacy", shadowOf(page.binding.webView).lastLoadedUrl)
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.binding.webView.settings.mixedContentMode)
        assertEquals(listOf("Privacy policy"), TestApp.texts(page.binding.toolbar))
        // With a title present the close button stays hidden.
        assertEquals(View.GONE, page.binding.closeButton.visibility)

        page.onBackPressedDispatcher.onBackPressed()
        assertTrue(page.isFinishing)
    }

    @Test
    fun pageWithoutTitleShowsCloseButtonThatCloses() {
        // An empty title counts as no title, so the close button must appear.
        val page = openPage("")
        assertEquals(View.VISIBLE, page.binding.closeButton.visibility)
        page.binding.closeButton.performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun mailPhoneAndMarketLinksInThePageStartIntents() {
        val page = openPage(null)
        val webView = page.binding.webView
        val client = shadowOf(webView).webViewClient
        // Each scheme must be handed to an intent whose action suits it, with the link as its
        // data.
        for ((link, action) in listOf("mailto:a@b.c" to Intent.ACTION_SENDTO, "tel:123" to Intent.ACTION_DIAL, "market://details?id=x.y" to Intent.ACTION_VIEW)) {
            // Returning true means the web view does not load the link itself.
            assertTrue(client.shouldOverrideUrlLoading(webView, request(link)))
            val intent = started()
            assertEquals(action, intent.action)
            assertEquals(link, intent.dataString)
            // The loaded url is still the privacy page, so the web view never navigated to the
            // link.
            assertEquals("https://example.com/privacy", shadowOf(webView).lastLoadedUrl)
        }
    }

    /**
     * A minimal request in which only getUrl carries the link; the rest give fixed values for a
     * tap in the main frame.
     */
    private fun request(link: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(link)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
