// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here. The stand-in AdView never fails
// to load, so this type is only named by listeners.
package com.google.android.gms.ads;

public final class LoadAdError {
}
