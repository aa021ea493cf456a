/*
 * Wires the main screen's click targets to a MainFragment and attaches a scroll arrow to the list,
 * driven by a dirty-flag rebind cycle. The constructor finds views through mapBindings and
 * sViewsWithIds, builds four ClickListener instances numbered 1 to 4 that call back into this
 * object, and then calls invalidateAll so that the first executeBindings pass installs them.
 * setFragment only swaps the stored fragment; the listeners stay in place, and
 * _internalCallbackOnClick reads mFragment at click time and routes by the listener's number.
 * After construction, each read and write of mDirtyFlags happens inside synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meldatro.apps.dailyplanner.BR;
import com.meldatro.apps.dailyplanner.R;
import com.meldatro.apps.dailyplanner.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.dailyplanner.custom.toolbar.CustomToolbar;
import com.meldatro.apps.dailyplanner.ui.main.main.MainFragment;
import com.meldatro.apps.dailyplanner.view.ScrollArrowView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import callback.ClickListener;
import common.utils.ViewUtils;
import viewmodel.MainViewModel;

/**
 * Implementing ClickListener.ClickHandler lets each ClickListener built with this object lead to
 * _internalCallbackOnClick, the handler method overridden below.
 */
public class MainFragmentBindingImpl extends MainFragmentBinding implements ClickListener.ClickHandler {

    /**
     * Each of the four listeners carries the number given in the constructor, and that number, not
     * the field name, decides which fragment method is called.
     */
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback4;

    /**
     * Maps layout ids to slots of the array that mapBindings fills. Slots 0 to 5 are absent here;
     * they are the views whose tags the constructor clears. Some fields take a view whose id
     * differs from the field name: emptyText receives toolbar_title (slot 12), and contentLayout
     * receives ad_container (slot 15).
     */
    @NonNull
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinator, 6);
        sViewsWithIds.put(R.id.swipe_refresh, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.app_bar, 9);
        sViewsWithIds.put(R.id.collapsing_toolbar, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.toolbar_title, 12);
        sViewsWithIds.put(R.id.bottom_sheet, 13);
        sViewsWithIds.put(R.id.tab_layout, 14);
        sViewsWithIds.put(R.id.ad_container, 15);
    }

    // Dirty flags: 0x1 fragment, 0x4 full rebind
    public long mDirtyFlags = -1L;

    public MainFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count, one more than the highest slot used (15).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    public MainFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means nothing here is observed, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[15]
            , (ExtendedFloatingActionButton) bindings[4]
            , (AppCompatButton) bindings[1]
            , (AppBarLayout) bindings[9]
            , (CollapsingToolbarLayout) bindings[10]
            , (CoordinatorLayout) bindings[6]
            , (KRecyclerView) bindings[8]
            , (ImageButton) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (ScrollArrowView) bindings[5]
            , (ImageButton) bindings[3]
            , (SwipeRefreshLayout) bindings[7]
            , (TabLayout) bindings[14]
            , (CustomToolbar) bindings[11]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[13]
            );
        // These six views fill slots 0 to 5, the slots missing from sViewsWithIds.
        this.addButton.setTag(null);
        this.filterButton.setTag(null);
        this.searchButton.setTag(null);
        this.headerLayout.setTag(null);
        this.scrollArrow.setTag(null);
        this.menuButton.setTag(null);
        setRootTag(root);
        // The numbers 1 to 4 become sourceId in _internalCallbackOnClick. For example, mCallback4
        // is later set on addButton and leads to onWeekClick.
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback4 = new ClickListener(this, 4);
        // Replaces the initial -1 flags with 4, the full-rebind bit, and schedules the pass that
        // attaches the listeners.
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
            // Any set bit counts, so a pending 0x1 from setFragment reports true even though
            // executeBindings acts only on 0x4.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false.
        if (BR.fragment == variableId) {
            setFragment((MainFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1 and requests a rebind, but executeBindings does nothing for that bit alone.
     * The new fragment still takes effect, because each click reads mFragment when it happens.
     */
    public void setFragment(@Nullable MainFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    /**
     * Only stores the reference; it sets no dirty bit, sends no notification and requests no
     * rebind.
     */
    public void setViewModel(@Nullable MainViewModel ViewModel) {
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
            // The flags are taken and cleared under one lock, so a setter that runs during the
            // pass leaves its bit for the next pass rather than losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This block runs only on a full rebind. The listeners and the scroll-arrow hookup depend
        // on no variable, so they are installed once.
        if ((dirtyFlags & 0x4L) != 0) {
            this.addButton.setOnClickListener(mCallback4);
            this.filterButton.setOnClickListener(mCallback1);
            this.searchButton.setOnClickListener(mCallback2);
            ViewUtils.attachScrollArrowToList(this.scrollArrow, this.recyclerView);
            this.menuButton.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Copied to a local so that the null check and the call use the same reference.
        MainFragment fragment = mFragment;

        boolean fragmentJavaLangObjectNull = false;

        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            // sourceId comes from the listener: 1 is filterButton, 2 is searchButton, 3 is
            // menuButton and 4 is addButton. Any other id matches no case and does nothing.
            switch(sourceId) {
                case 2: {
                    fragment.onSettingClick(callbackArg_0);
                    break;
                }
                case 4: {
                    fragment.onWeekClick(callbackArg_0);
                    break;
                }
                case 3: {
                    fragment.onRemoveAdsClick(callbackArg_0);
                    break;
                }
                case 1: {
                    fragment.showAddNoteDialog(callbackArg_0);
                    break;
                }
            }
        }
    }
}
