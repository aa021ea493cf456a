package com.meldatro.apps.dailyplanner.ui.setting

import android.os.Bundle
import android.view.View
import app.databinding.SettingActivityBinding
import base.BaseActivity
import com.meldatro.apps.dailyplanner.R
import setting.SettingViewModel

class SettingActivity : BaseActivity<SettingActivityBinding, SettingViewModel>(R.layout.activity_setting, SettingViewModel::class) {
    override fun onPrepare(savedInstanceState: Bundle?) {}

    override fun onCreateContent(savedInstanceState: Bundle?) {}

    fun onClickTheme(view: View) {}
    fun onClickLanguage(view: View) {}
    fun onClickMoreApps(view: View) {}
    fun onClickRating(view: View) {}
    fun onClickShare(view: View) {}
    fun onClickSendEmail(view: View) {}
    fun onClickBlog(view: View) {}
    fun onClickPrivacyPolicy(view: View) {}
}
