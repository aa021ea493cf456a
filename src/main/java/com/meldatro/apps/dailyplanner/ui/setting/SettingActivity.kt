/*
 * Settings screen whose click handlers each start one action. Theme and language open
 * single-choice dialogs that write the chosen value to the default preferences. Theme is applied
 * at once, while language takes effect by recreating the activity. Store, email and share links go
 * out as implicit intents, with a missing handler only logged. Blog and privacy pages open in
 * WebViewActivity.
 */
package com.meldatro.apps.dailyplanner.ui.setting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import app.databinding.SettingActivityBinding
import base.BaseActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.meldatro.apps.dailyplanner.R
import com.meldatro.apps.dailyplanner.ui.webview.WebViewActivity
import common.utils.AppUtils
import logging.AppLog
import setting.SettingViewModel

/**
 * Settings: theme and language (kept in the default preferences "night_mode" and "language", applied by
 * BaseActivity), store links, share, support email, and the blog and privacy policy pages.
 */
class SettingActivity : BaseActivity<SettingActivityBinding, SettingViewModel>(R.layout.activity_setting, SettingViewModel::class) {
    override fun onPrepare(savedInstanceState: Bundle?) {}

    override fun onCreateContent(savedInstanceState: Bundle?) {}

    fun onClickTheme(view: View) {
        val values = resources.getStringArray(R.array.theme_values)
        // The index is -1 when the stored value is not listed in theme_values, which leaves no
        // item preselected.
        val current = values.indexOf(AppUtils.getPreferenceString(this, "night_mode", values[0]))
        MaterialDialog(this)
            .title(R.string.setting_theme)
            .listItemsSingleChoice(R.array.theme_names, initialSelection = current) { _, index, _ ->
                AppUtils.setPreferenceString(this, "night_mode", values[index])
                // theme_values entries must parse as integers, or toInt throws
                // NumberFormatException. The mode is applied at once, with no recreate.
                AppCompatDelegate.setDefaultNightMode(values[index].toInt())
            }
            .positiveButton(android.R.string.ok)
            .show()
    }

    fun onClickLanguage(view: View) {
        val values = resources.getStringArray(R.array.language_values)
        val current = values.indexOf(AppUtils.getPreferenceString(this, "language", ""))
        MaterialDialog(this)
            .title(R.string.setting_language)
            .listItemsSingleChoice(R.array.language_names, initialSelection = current) { _, index, _ ->
                AppUtils.setPreferenceString(this, "language", values[index])
                // Recreating reruns activity creation, so the newly stored language is read again.
                recreate()
            }
            .positiveButton(android.R.string.ok)
            .show()
    }

    fun onClickMoreApps(view: View) {
        startIntent(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_apps_url))))
    }

    fun onClickRating(view: View) {
        // This needs a store app to handle the market scheme; without one, startIntent only logs.
        startIntent(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    }

    fun onClickShare(view: View) {
        AppUtils.shareText(this, getString(R.string.setting_share), getString(R.string.share_app_text, packageName))
    }

    fun onClickSendEmail(view: View) {
        startIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + viewModel.email.value)))
    }

    fun onClickBlog(view: View) {
        openWebView(R.string.setting_blog, R.string.blog_url)
    }

    fun onClickPrivacyPolicy(view: View) {
        openWebView(R.string.setting_privacy_policy, R.string.privacy_policy_url)
    }

    /**
     * title and url are string resource IDs. They are resolved here and sent as the "title" and
     * "url" extras.
     */
    private fun openWebView(title: Int, url: Int) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("title", getString(title))
        intent.putExtra("url", getString(url))
        startActivity(intent)
    }

    private fun startIntent(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // A missing handler is only logged, and the user sees nothing.
            AppLog.debug("no activity for : " + intent.data)
        }
    }
}
