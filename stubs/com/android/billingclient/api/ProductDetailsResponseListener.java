// Stand-in for the Google Play Billing Library, which is not rebuilt here. The stand-in only ever
// passes an empty list.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {

    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
