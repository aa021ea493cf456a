/*
 * Tests the remove-ads activity and the banner it controls. Each test reaches RemoveAdsActivity
 * through MainActivity's toolbar button, builds it from the recorded intent, and checks state in
 * the default SharedPreferences. The product is read from JSON under
 * PLAY_STORE_IN_APP_BILLING_INFO, keyed by product id. A boolean remove_ads decides whether
 * MainActivity's ad container shows.
 */
package com.meldatro.apps.dailyplanner

import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import com.meldatro.apps.dailyplanner.ui.main.main.MainActivity
import com.meldatro.apps.dailyplanner.ui.purchase.RemoveAdsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The remove-ads screen: the stored product, buying and restoring through the billing stand-in, and the banner rule. */
@RunWith(RobolectricTestRunner::class)
class RemoveAdsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The screens and these checks read the same default preferences, and commit() writes before
     * the screen reads them.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    /** MainActivity -> the toolbar's remove-ads button -> the activity it starts. */
    private fun openRemoveAds(): RemoveAdsActivity {
        TestApp.start().findViewById<View>(R.id.remove_ads_button)!!.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(RemoveAdsActivity::class.java.name, intent.component?.className)
        // Robolectric records the started intent without launching it, so the activity is built
        // from that intent and taken through setup.
        return Robolectric.buildActivity(RemoveAdsActivity::class.java, intent).setup().get()
    }

    private fun banner(main: MainActivity): ViewGroup = main.findViewById<ViewGroup>(R.id.ad_container)!!

    @Test
    fun showsStoredProduct() {
        prefs.edit().putString("PLAY_STORE_IN_APP_BILLING_INFO",
            """{"remove_ads":{"productId":"remove_ads","productType":"inapp","title":"No ads (Daily Planner)",""" +
                """"description":"Hide every banner for good","formattedPrice":"$2.49"}}""").commit()
        val texts = TestApp.texts(openRemoveAds().window.decorView)
        // The texts list is the failure message, so a missing entry shows everything that was on
        // screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("No ads (Daily Planner)", "$2.49", "Hide every banner for good")))
    }

    @Test
    fun buyEndsUnpaidAndBannersStay() {
        openRemoveAds().findViewById<View>(R.id.buy_row)!!.performClick()
        TestApp.settle()
        // A buy that ends unpaid shows remove_ads_not_purchased and leaves the flag false.
        assertEquals(app.getString(R.string.remove_ads_not_purchased), ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.getBoolean("remove_ads", false))
        val main = TestApp.start()
        // A new MainActivity still shows the ad container, with content in it.
        assertEquals(View.VISIBLE, banner(main).visibility)
        assertTrue(banner(main).childCount > 0)
    }

    @Test
    fun restoreFindsNothing() {
        openRemoveAds().findViewById<View>(R.id.restore_row)!!.performClick()
        TestApp.settle()
        assertEquals(app.getString(R.string.remove_ads_nothing_to_restore), ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.getBoolean("remove_ads", false))
    }

    @Test
    fun removeAdsSetHidesBanner() {
        prefs.edit().putBoolean("remove_ads", true).commit()
        // With the flag set before start, the ad container is GONE.
        assertEquals(View.GONE, banner(TestApp.start()).visibility)
    }
}
