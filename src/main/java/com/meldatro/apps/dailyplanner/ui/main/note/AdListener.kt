/*
 * Writes a log entry for each AdMob banner lifecycle callback through AppLog. Each override first
 * passes the event to the base AdListener and then logs only the event name, so nothing about ad
 * loading or display changes.
 */
package com.meldatro.apps.dailyplanner.ui.main.note

import logging.AppLog
import com.google.android.gms.ads.LoadAdError

internal class AdListener : com.google.android.gms.ads.AdListener() {
    override fun onAdClosed() {
        super.onAdClosed()
        AppLog.log("onAdClosed")
    }

    /**
     * Only the event name is logged here, not the contents of loadAdError.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        AppLog.log("onAdFailedToLoad")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        AppLog.log("onAdLoaded")
    }

    override fun onAdClicked() {
        super.onAdClicked()
        AppLog.log("onAdClicked")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        AppLog.log("onAdImpression")
    }

    override fun onAdOpened() {
        super.onAdOpened()
        AppLog.log("onAdOpened")
    }
}
