package com.meldatro.apps.dailyplanner.ui.main.note

import log.AppLog
import y3.d_2
import y3.m_2

/**
 * Each override calls super, then only logs the event name.
 */
internal class AdListener : d_2() {
    override fun e() {
        super.e()
        AppLog.log("onAdClosed")
    }

    override fun f(loadAdError: m_2) {
        super.f(loadAdError)
        AppLog.log("onAdFailedToLoad")
    }

    override fun n() {
        super.n()
        AppLog.log("onAdLoaded")
    }

    override fun Q0() {
        super.Q0()
        AppLog.log("onAdClicked")
    }

    override fun i() {
        super.i()
        AppLog.log("onAdImpression")
    }

    override fun r() {
        super.r()
        AppLog.log("onAdOpened")
    }
}
