// Stand-in for the Google Play Billing Library, which is not rebuilt here. A result carries nothing:
// RemoveAdsActivity reads no response code.
package com.android.billingclient.api;

public final class BillingResult {

    BillingResult() {
    }
}
