/*
 * Screen for buying or restoring the "remove ads" in-app product. onPrepare asks BillingManager to
 * load its billing info. onCreateContent then fills the texts from the stored product, builds the
 * billing client and starts its connection. Both buttons query that client asynchronously. A
 * purchase flow reports back through purchasesUpdatedListener, and onDestroy ends the connection.
 */
package com.meldatro.apps.dailyplanner.ui.purchase

import android.os.Bundle
import android.view.View
import app.databinding.RemoveAdsBinding
import base.BaseActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.meldatro.apps.dailyplanner.R
import com.meldatro.apps.dailyplanner.data.ProductDetailsData
import com.meldatro.apps.dailyplanner.manager.BillingManager
import common.utils.AppUtils
import logging.AppLog
import purchase.PurchaseViewModel

/**
 * Shows the "remove ads" product stored by BillingManager (the layout's texts when none is stored) and
 * offers buying and restoring it through the billing client. This screen never sets "remove_ads".
 */
class RemoveAdsActivity : BaseActivity<RemoveAdsBinding, PurchaseViewModel>(R.layout.activity_remove_ads, PurchaseViewModel::class) {
    /**
     * Assigned in onCreateContent. A click handler or onDestroy reached before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient

    private val purchasesUpdatedListener = PurchasesUpdatedListener { _, purchases ->
        AppLog.debug("onPurchasesUpdated : $purchases")
        // The billing result code is ignored. A null or empty list shows the "not purchased"
        // toast, and a non-empty list is only logged.
        if (purchases.isNullOrEmpty()) {
            AppUtils.showToast(this, getString(R.string.remove_ads_not_purchased))
        }
    }

    override fun onPrepare(savedInstanceState: Bundle?) {
        BillingManager.INSTANCE.loadBillingInfo(this)
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        // The safe cast yields null for a missing map, a missing key or a value of another type.
        // In each of those cases the layout's own texts stay.
        val product = BillingManager.INSTANCE.inventoryProductMap?.get(getString(R.string.remove_ads_product_id)) as? ProductDetailsData
        if (product != null) {
            binding.titleText.text = product.title
            binding.priceText.text = product.formattedPrice
            binding.descriptionText.text = product.description
        }

        billingClient = BillingClient.newBuilder(this)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        // Both setup callbacks are empty. Nothing waits for the connection, and the click handlers
        // query the client directly.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {}

            override fun onBillingServiceDisconnected() {}
        })
    }

    override fun onDestroy() {
        // The connection is closed before the activity's own teardown runs.
        billingClient.endConnection()
        super.onDestroy()
    }

    fun onClickRestorePurchase(view: View) {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        // The toast goes through runOnUiThread, so it shows on the main thread whichever thread
        // delivers the callback.
        billingClient.queryPurchasesAsync(params) { _, purchases ->
            AppLog.debug("onQueryPurchasesResponse : $purchases")
            if (purchases.isEmpty()) {
                runOnUiThread { AppUtils.showToast(this, getString(R.string.remove_ads_nothing_to_restore)) }
            }
        }
    }

    fun onClickRemoveAds(view: View) {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(getString(R.string.remove_ads_product_id))
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        // Only the first returned product is offered. The purchase outcome then arrives at
        // purchasesUpdatedListener.
        billingClient.queryProductDetailsAsync(params) { _, productDetailsList ->
            runOnUiThread {
                if (productDetailsList.isEmpty()) {
                    AppUtils.showToast(this, getString(R.string.remove_ads_not_purchased))
                } else {
                    val detailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetailsList[0])
                        .build()
                    billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(detailsParams)).build())
                }
            }
        }
    }
}
