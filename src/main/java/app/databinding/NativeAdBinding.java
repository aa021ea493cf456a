/*
 * Holds final references to the views of a native ad layout: the NativeAdView container, media,
 * headline, body, icon, price, store, call-to-action button, progress bar and the surrounding
 * layouts. NativeAdBindingImpl supplies all of them through the constructor, and none is
 * reassigned afterward. The class stores views only and declares no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class NativeAdBinding extends ViewDataBinding {
    public final AdChoicesView adChoices;

    public final TextView headlineText;

    public final TextView bodyText;

    public final ImageView iconImage;

    public final ProgressBar progressBar;

    public final ConstraintLayout contentLayout;

    public final Button callToActionButton;

    public final LinearLayout buttonsLayout;

    /**
     * The ad container view. In the subclass's slot mapping it is a child at slot 1, not the root.
     */
    public final NativeAdView nativeAdView;

    public final MediaView mediaView;

    public final TextView priceText;

    public final TextView storeText;

    public final RelativeLayout headerLayout;

    public final ImageView advertiserIcon;

    public final RelativeLayout footerLayout;

    public final LinearLayout ratingLayout;

    /**
     * Sixteen views arrive in a fixed order that does not follow their types. Several parameters
     * share TextView, ImageView, RelativeLayout or LinearLayout, so a reordered call still
     * compiles; for example it could put the store view into priceText.
     */
    public NativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           AdChoicesView adChoices, TextView headlineText, TextView bodyText,
                           ImageView iconImage, ProgressBar progressBar,
                           ConstraintLayout contentLayout, Button callToActionButton,
                           LinearLayout buttonsLayout, NativeAdView nativeAdView,
                           MediaView mediaView, TextView priceText, TextView storeText,
                           RelativeLayout headerLayout, ImageView advertiserIcon,
                           RelativeLayout footerLayout, LinearLayout ratingLayout) {

        super(_bindingComponent, _root, _localFieldCount);
        this.adChoices = adChoices;
        this.headlineText = headlineText;
        this.bodyText = bodyText;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.callToActionButton = callToActionButton;
        this.buttonsLayout = buttonsLayout;
        this.nativeAdView = nativeAdView;
        this.mediaView = mediaView;
        this.priceText = priceText;
        this.storeText = storeText;
        this.headerLayout = headerLayout;
        this.advertiserIcon = advertiserIcon;
        this.footerLayout = footerLayout;
        this.ratingLayout = ratingLayout;
    }

}
