/*
 * Binds the settings screen. Eight rows get click listeners that lead to SettingActivity, one row
 * gets a market link for the current language, versionText shows the app's version name, and
 * emailText follows the view model's email LiveData. setActivity and setViewModel store their
 * variable and set a dirty bit, and the LiveData observer sets bit 0x1 through onFieldChange.
 * executeBindings then reads and clears the bits and refreshes only what they cover. Listeners,
 * the market link and the version text are set only on a full rebind, while the email text is
 * refreshed on a full rebind, a view-model change or an email change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.meldatro.apps.dailyplanner.BR;
import com.meldatro.apps.dailyplanner.R;
import com.meldatro.apps.dailyplanner.custom.toolbar.CustomToolbar;
import com.meldatro.apps.dailyplanner.ui.setting.SettingActivity;

import callback.ClickListener;
import common.utils.AppUtils;
import common.utils.CommonDataBindingUtils;
import setting.SettingViewModel;
import strings.AppStrings;

public class SettingActivityBindingImpl extends SettingActivityBinding implements ClickListener.ClickHandler {

    /**
     * Eight listeners numbered 1 to 8; the number passed to each ClickListener, not the field
     * name, picks the SettingActivity method.
     */
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback7;
    @Nullable
    public final View.OnClickListener mCallback5;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback8;
    @Nullable
    public final View.OnClickListener mCallback6;
    @Nullable
    public final View.OnClickListener mCallback4;

    /**
     * Maps layout ids to slots 12 to 17 of the 18-slot array. Slots 0 to 11 hold the views whose
     * tags the constructor clears.
     */
    @NonNull
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.toolbar_title, 13);
        sViewsWithIds.put(R.id.scroll_view, 14);
        sViewsWithIds.put(R.id.setting_actions_layout, 15);
        sViewsWithIds.put(R.id.setting_title_text, 16);
        sViewsWithIds.put(R.id.setting_bottom_layout, 17);
    }

    // Dirty flags: 0x1 viewModel.email, 0x2 activity, 0x4 viewModel, 0x8 full rebind
    public long mDirtyFlags = -1L;

    /**
     * These rows have no field in SettingActivityBinding, and each name ends in its slot number.
     * Slot 4 gets the market link, and slots 1, 3 and 5 to 10 get click listeners.
     */
    @NonNull
    public final LinearLayout mboundView1;
    @NonNull
    public final TextView mboundView10;
    @NonNull
    public final LinearLayout mboundView3;
    @NonNull
    public final TextView mboundView4;
    @NonNull
    public final TextView mboundView5;
    @NonNull
    public final TextView mboundView6;
    @NonNull
    public final TextView mboundView7;
    @NonNull
    public final TextView mboundView8;
    @NonNull
    public final TextView mboundView9;

    public SettingActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count, one more than the highest slot used (17).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    public SettingActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-value slot, index 0, which holds the email LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (TextView) bindings[16]
            , (ConstraintLayout) bindings[0]
            , (NestedScrollView) bindings[14]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[2]
            , (CustomToolbar) bindings[12]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[17]
            , (TextView) bindings[11]
            );
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rootLayout.setTag(null);
        this.emailText.setTag(null);
        this.versionText.setTag(null);
        setRootTag(root);
        // The numbers become sourceId, and executeBindings pairs each listener with a row. For
        // example, mCallback8 goes on slot 10 and leads to onClickPrivacyPolicy.
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback7 = new ClickListener(this, 7);
        this.mCallback5 = new ClickListener(this, 5);
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback8 = new ClickListener(this, 8);
        this.mCallback6 = new ClickListener(this, 6);
        this.mCallback4 = new ClickListener(this, 4);
        // Replaces the initial -1 flags with 8, the full-rebind bit, so the first pass sets every
        // listener and text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including 0x2 from setActivity, even though executeBindings does
            // nothing for that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((SettingActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No branch of executeBindings tests bit 0x2. Listeners read mActivity at click time, so a new
     * activity takes effect without rewiring.
     */
    public void setActivity(@Nullable SettingActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    /**
     * Bit 0x4 makes the next pass fetch the new model's email LiveData and register it again at
     * slot 0.
     */
    public void setViewModel(@Nullable SettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the email LiveData, is the only registered observable; a change from any other
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LiveData<?>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(LiveData<?> ViewModelEmail, int fieldId) {
        // fieldId 0 sets bit 0x1 and returns true, which tells the caller that the binding needs
        // refreshing; any other fieldId returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every step of this pass sees the same model even if
        // setViewModel runs meanwhile.
        SettingViewModel viewModel = mViewModel;
        String viewModelEmailGet = null;
        LiveData<String> viewModelEmail = null;
        // the current language is only read on a full rebind
        String language = (dirtyFlags & 0x8L) != 0 ? AppStrings.INSTANCE.getCurrentLanguage() : null;

        // 0xd combines bits 0x1, 0x4 and 0x8. For example, an email update alone leaves the flags
        // at 0x1: 0x1 & 0xd is nonzero, so the email is re-read, while 0x1 & 0x8 is zero, so the
        // listeners are left alone. A change of activity alone gives 0x2 & 0xd = 0 and skips this
        // block.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                }
                // Runs even when viewModelEmail is null, so slot 0 is updated to match the current
                // model's LiveData or the lack of one.
                updateLiveDataRegistration(0, viewModelEmail);

                // A null model or LiveData leaves viewModelEmailGet null, and that null is then
                // passed to setText below.
                if (viewModelEmail != null) {
                    // read viewModel.email.getValue()
                    viewModelEmailGet = viewModelEmail.getValue();
                }
        }
        // language was read above under the same bit, so the market link always gets the language
        // current at this full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView10.setOnClickListener(mCallback8);
            this.mboundView3.setOnClickListener(mCallback2);
            CommonDataBindingUtils.setMarketLink(this.mboundView4, language);
            this.mboundView5.setOnClickListener(mCallback3);
            this.mboundView6.setOnClickListener(mCallback4);
            this.mboundView7.setOnClickListener(mCallback5);
            this.mboundView8.setOnClickListener(mCallback6);
            this.mboundView9.setOnClickListener(mCallback7);
            // The version name comes from the root view's context, behind a fixed "ver " prefix,
            // and is written only on a full rebind.
            TextViewBindingAdapter.setText(this.versionText, "ver " + AppUtils.getVersionName(getRoot().getContext()));
        }
        // Uses the same mask as the read above, so the text is written only when the value was
        // freshly read in this pass.
        if ((dirtyFlags & 0xdL) != 0) {
            CommonDataBindingUtils.setText(this.emailText, viewModelEmailGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Copied once, so each case checks and calls the same reference.
        SettingActivity activity = mActivity;

        // sourceId maps to rows by slot: 1 to slot 1, 2 to slot 3, 3 to slot 5, 4 to slot 6, 5 to
        // slot 7, 6 to slot 8, 7 to slot 9 and 8 to slot 10. A null activity or an unknown id does
        // nothing.
        switch(sourceId) {
            case 1: {
                if (activity != null) {
                    activity.onClickTheme(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (activity != null) {
                    activity.onClickLanguage(callbackArg_0);
                }
                break;
            }
            case 3: {
                if (activity != null) {
                    activity.onClickMoreApps(callbackArg_0);
                }
                break;
            }
            case 4: {
                if (activity != null) {
                    activity.onClickRating(callbackArg_0);
                }
                break;
            }
            case 5: {
                if (activity != null) {
                    activity.onClickShare(callbackArg_0);
                }
                break;
            }
            case 6: {
                if (activity != null) {
                    activity.onClickSendEmail(callbackArg_0);
                }
                break;
            }
            case 7: {
                if (activity != null) {
                    activity.onClickBlog(callbackArg_0);
                }
                break;
            }
            case 8: {
                if (activity != null) {
                    activity.onClickPrivacyPolicy(callbackArg_0);
                }
                break;
            }
        }
    }
}
