package com.meldatro.apps.dailyplanner.ui.purchase

import android.os.Bundle
import android.view.View
import app.databinding.RemoveAdsBinding
import base.BaseActivity
import com.meldatro.apps.dailyplanner.R
import purchase.PurchaseViewModel

class RemoveAdsActivity : BaseActivity<RemoveAdsBinding, PurchaseViewModel>(R.layout.activity_remove_ads, PurchaseViewModel::class) {
    override fun onPrepare(savedInstanceState: Bundle?) {}

    override fun onCreateContent(savedInstanceState: Bundle?) {}

    fun onClickRestorePurchase(view: View) {}
    fun onClickRemoveAds(view: View) {}
}
