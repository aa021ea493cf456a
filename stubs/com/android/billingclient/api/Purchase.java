// Stand-in for the Google Play Billing Library, which is not rebuilt here. No Purchase is ever made.
package com.android.billingclient.api;

public final class Purchase {

    private Purchase() {
    }
}
