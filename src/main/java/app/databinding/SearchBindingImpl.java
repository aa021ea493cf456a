/*
 * Maps the search layout's nine views into SearchBinding's fields and, on a full bind, uses
 * ViewUtils to connect the scroll arrow to the result list. The constructor clears the binding
 * tags on the two views found by tag, then calls invalidateAll, which sets flag 0x4 and schedules
 * the pass. executeBindings consumes the flags under the instance lock. The fragment and view
 * model setters only store their values and never request a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.meldatro.apps.dailyplanner.BR;
import com.meldatro.apps.dailyplanner.R;
import com.meldatro.apps.dailyplanner.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.dailyplanner.custom.toolbar.CustomToolbar;
import com.meldatro.apps.dailyplanner.ui.main.search.SearchFragment;
import com.meldatro.apps.dailyplanner.view.ScrollArrowView;
import com.meldatro.apps.dailyplanner.view.SearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import common.utils.ViewUtils;
import viewmodel.MainViewModel;

public class SearchBindingImpl extends SearchBinding {

    /**
     * Slots 2 to 8 come from these ids. Slot 0 (contentLayout, the root) and slot 1 (scrollArrow)
     * are found by tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinator, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.collapsing_toolbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.search_view, 7);
        sViewsWithIds.put(R.id.ad_container, 8);
    }

    public SearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots, 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    public SearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[8]
                , (AppBarLayout) bindings[4]
                , (CollapsingToolbarLayout) bindings[5]
                , (CoordinatorLayout) bindings[2]
                , (KRecyclerView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (ScrollArrowView) bindings[1]
                , (SearchView) bindings[7]
                , (CustomToolbar) bindings[6]
        );
        // Clears the tags on the two tag-located views once the fields hold them.
        contentLayout.setTag(null);
        scrollArrow.setTag(null);
        setRootTag(root);
        // The field initializer has just set every bit; invalidateAll replaces that with 0x4.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit this class ever sets, so any pending state means a full rebind.
            mDirtyFlags = 0x4L;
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
        // Returns false for unknown ids. A value of the wrong class throws ClassCastException at
        // the cast.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((SearchFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(SearchFragment Fragment) {
        // Sets no flag and requests no rebind, and nothing in this class reads mFragment.
        this.mFragment = Fragment;
    }

    public void setViewModel(MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags together under the lock, so a concurrent invalidateAll
        // schedules a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll the flags are 0x4 and the arrow is attached. A second
        // executeBindings with no new invalidation sees 0 and skips this block.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewUtils.attachScrollArrowToList(this.scrollArrow, this.recyclerView);
        }
    }
    // Pending rebind flags: 0x4 a full rebind; every bit is set until the first bind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
