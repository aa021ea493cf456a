/*
 * Connects the web screen's close button to WebViewActivity.onClickClose through one
 * ClickListener, using a dirty-flag rebind cycle. The constructor finds views through mapBindings
 * and sViewsWithIds, creates the listener and calls invalidateAll so that the first
 * executeBindings pass attaches it. setActivity only swaps the stored activity, and the listener
 * reads mActivity at click time, so no rewiring is needed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.meldatro.apps.dailyplanner.BR;
import com.meldatro.apps.dailyplanner.R;
import com.meldatro.apps.dailyplanner.custom.toolbar.CustomToolbar;
import com.meldatro.apps.dailyplanner.ui.webview.WebViewActivity;

import callback.ClickListener;
import webview.WebViewModel;

public class WebViewActivityBindingImpl extends WebViewActivityBinding implements ClickListener.ClickHandler {

    /**
     * Built with number 1, not 2. _internalCallbackOnClick ignores the number, because this screen
     * has a single click target.
     */
    @Nullable
    public final View.OnClickListener mCallback2;

    /**
     * Maps layout ids to slots 2 to 6 of the 7-slot array. Slots 0 and 1, rootLayout and
     * closeButton, are the views whose tags the constructor clears.
     */
    @NonNull
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_bar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.web_view, 6);
    }

    // Dirty flags: 0x1 activity, 0x4 full rebind
    public long mDirtyFlags = -1L;

    public WebViewActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    public WebViewActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means nothing is observed, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (ProgressBar) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (CustomToolbar) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[2]
            , (WebView) bindings[6]
            );
        this.closeButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.mCallback2 = new ClickListener(this, 1);
        // Replaces the initial -1 flags with 4, the full-rebind bit, so the first pass attaches
        // the close listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bit 0x1 from setActivity also counts here, though executeBindings acts only on 0x4.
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
            setActivity((WebViewActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((WebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which executeBindings never tests. Storing the activity is enough, because
     * each click reads it when it happens.
     */
    public void setActivity(@Nullable WebViewActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    /**
     * Only stores the reference, with no dirty bit and no rebind.
     */
    public void setViewModel(@Nullable WebViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a bit set during the pass carries
            // over to the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.closeButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Copied once, so the null test and the call use the same reference.
        WebViewActivity activity = mActivity;

        boolean activityJavaLangObjectNull = false;

        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
            activity.onClickClose(callbackArg_0);
        }
    }
}
