/*
 * Logs each banner ad lifecycle callback by name through AppLog after the base AdListener runs,
 * and changes no ad or screen state.
 */
package com.meldatro.apps.dailyplanner.ui.main.note

import logging.AppLog
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * NoteInputFragment.loadBannerAd attaches this to its AdView. A load failure is logged by name
 * only, without the LoadAdError details.
 */
class NoteAdListener : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        AppLog.log("onAdClicked")
    }

    override fun onAdClosed() {
        super.onAdClosed()
        AppLog.log("onAdClosed")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        AppLog.log("onAdFailedToLoad")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        AppLog.log("onAdImpression")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        AppLog.log("onAdLoaded")
    }

    override fun onAdOpened() {
        super.onAdOpened()
        AppLog.log("onAdOpened")
    }
}
