/*
 * Activity that gives other screens access to the fragment shown inside fragment_container and
 * opens the settings and remove-ads screens from its click handlers. The layout resource, binding
 * type and view model class are handed to BaseActivity through the constructor, so both setup
 * hooks stay empty here.
 */
package com.meldatro.apps.dailyplanner.ui.main.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.databinding.MainBinding
import base.BaseActivity
import com.meldatro.apps.dailyplanner.R
import com.meldatro.apps.dailyplanner.ui.purchase.RemoveAdsActivity
import com.meldatro.apps.dailyplanner.ui.setting.SettingActivity
import viewmodel.MainViewModel

/**
 * Hosts the navigation graph (main list, editor, viewer, search) in fragment_container.
 */
class MainActivity : BaseActivity<MainBinding, MainViewModel>(R.layout.activity_main, MainViewModel::class) {

    override fun onPrepare(savedInstanceState: Bundle?) {
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
    }

    /** The fragment the NavHost currently shows. */
    fun currentFragment(): Fragment? {
        // The safe cast gives null when fragment_container is missing or holds something other
        // than a NavHostFragment. The method then returns null instead of throwing.
        val navHost = supportFragmentManager.findFragmentById(R.id.fragment_container) as? NavHostFragment
        return navHost?.childFragmentManager?.primaryNavigationFragment
    }

    fun onClickSetting(view: View) {
        startActivity(Intent(this, SettingActivity::class.java))
    }

    fun onClickRemoveAds(view: View) {
        startActivity(Intent(this, RemoveAdsActivity::class.java))
    }
}
