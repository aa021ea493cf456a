// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here. Only named as a binding variable type.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
