// Stand-in for the Google Play Billing Library, which is not rebuilt here. The stand-in only ever
// passes no purchases (null).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
