/*
 * Holds the settings screen's views as final fields, together with a nullable SettingViewModel and
 * SettingActivity. The constructor only stores the views it is given, in a fixed argument order.
 * SettingActivityBindingImpl finds the views, sets the two variables through its setters and
 * drives their rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.dailyplanner.custom.toolbar.CustomToolbar;
import com.meldatro.apps.dailyplanner.ui.setting.SettingActivity;

import setting.SettingViewModel;

public abstract class SettingActivityBinding extends ViewDataBinding {

    /**
     * SettingActivityBindingImpl.setViewModel assigns this and also marks it dirty, so that the
     * model's email is re-read on the next pass.
     */
    @Nullable
    public SettingViewModel mViewModel;
    /**
     * Read at click time by SettingActivityBindingImpl, so replacing it needs no rewiring of
     * listeners.
     */
    @Nullable
    public SettingActivity mActivity;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final TextView emailText;

    @NonNull
    public final CustomToolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TextView versionText;

    /**
     * Four of the nine views are TextView, so swapping those arguments still compiles but binds
     * the wrong view.
     */
    public SettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ConstraintLayout rootLayout, NestedScrollView scrollView, LinearLayout actionsLayout, TextView emailText, CustomToolbar toolbar, TextView toolbarTitle, LinearLayout bottomLayout, TextView versionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.actionsLayout = actionsLayout;
        this.emailText = emailText;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.bottomLayout = bottomLayout;
        this.versionText = versionText;
    }
}
