// Stand-in for the Google Play Billing Library, which is not rebuilt here. No ProductDetails is ever
// made: the stand-in's product query finds none.
package com.android.billingclient.api;

public final class ProductDetails {

    private ProductDetails() {
    }
}
