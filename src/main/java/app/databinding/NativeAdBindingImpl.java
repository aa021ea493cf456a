/*
 * Maps a native ad layout's sixteen views into NativeAdBinding's fields, with the root as
 * footerLayout and the rest found through sViewsWithIds. No listeners or bound values are set up,
 * and executeBindings only clears the dirty flags. setVariable accepts a single variable id and
 * hands its value to BindingGuard.check. invalidateAll, hasPendingBindings and executeBindings
 * share the flag field under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.meldatro.apps.dailyplanner.R;

import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.google.android.gms.ads.nativead.NativeAd;
import util.BindingGuard;

public class NativeAdBindingImpl extends NativeAdBinding {

    /**
     * Slots 1 to 15 come from these ids, and slot 0, the root, is not listed. color_card at slot 2
     * becomes ratingLayout, and native_ad_content at slot 5 becomes contentLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.native_ad_view, 1);
        sViewsWithIds.put(R.id.color_card, 2);
        sViewsWithIds.put(R.id.native_ad_header, 3);
        sViewsWithIds.put(R.id.native_ad_advertiser_icon, 4);
        sViewsWithIds.put(R.id.native_ad_content, 5);
        sViewsWithIds.put(R.id.native_ad_price, 6);
        sViewsWithIds.put(R.id.ad_headline, 7);
        sViewsWithIds.put(R.id.native_ad_store, 8);
        sViewsWithIds.put(R.id.native_ad_media, 9);
        sViewsWithIds.put(R.id.ad_icon, 10);
        sViewsWithIds.put(R.id.ad_choices, 11);
        sViewsWithIds.put(R.id.native_ad_buttons, 12);
        sViewsWithIds.put(R.id.native_ad_call_to_action, 13);
        sViewsWithIds.put(R.id.ad_body, 14);
        sViewsWithIds.put(R.id.ad_progress, 15);
    }

    public NativeAdBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots: the root at 0 plus the ids mapped to 1 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    public NativeAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AdChoicesView) bindings[11]
                , (TextView) bindings[7]
                , (TextView) bindings[14]
                , (ImageView) bindings[10]
                , (ProgressBar) bindings[15]
                , (ConstraintLayout) bindings[5]
                , (Button) bindings[13]
                , (LinearLayout) bindings[12]
                , (NativeAdView) bindings[1]
                , (MediaView) bindings[9]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (RelativeLayout) bindings[3]
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[0]
                , (LinearLayout) bindings[2]
        );
        // The root is the one view not located by id, so it is the only tag to clear.
        footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2 alone. executeBindings never tests that bit, so its only effect is to
            // make hasPendingBindings true until the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 4 is accepted, and its value goes to BindingGuard.check. setNativeAd then
        // receives null and has an empty body, so nothing is stored. Any other id returns false.
        if (4 == variableId) {
            BindingGuard.check(variable);
            setNativeAd(null);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNativeAd(NativeAd nativeAd) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the flags without touching any view.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // Pending rebind flags; every bit is set until the first bind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
