/*
 * Wires the note viewer layout to its fragment. The constructor looks up the views, clears their
 * binding tags, creates four click listeners and marks everything for a rebind. executeBindings
 * then attaches those listeners to the share, copy, edit and delete buttons and links the scroll
 * arrow to the list. Each click comes back through _internalCallbackOnClick to the fragment's
 * onClick. mDirtyFlags is the state shared by the setters and executeBindings, and it is only read
 * or changed under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.meldatro.apps.dailyplanner.BR;
import com.meldatro.apps.dailyplanner.R;
import com.meldatro.apps.dailyplanner.custom.toolbar.CustomToolbar;
import com.meldatro.apps.dailyplanner.ui.main.note.NoteViewerFragment;
import com.meldatro.apps.dailyplanner.view.ScrollArrowView;

import callback.ClickListener;
import common.utils.ViewUtils;
import viewmodel.MainViewModel;

public class FragmentNoteViewerBindingImpl extends FragmentNoteViewerBinding implements ClickListener.ClickHandler {

    /**
     * Maps layout ids to slots in the bindings array. Slots 6 to 10 are found through this table;
     * slots 0 to 5 are not in it, so mapBindings locates them by their layout tags.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinator, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.toolbar_title, 9);
        sViewsWithIds.put(R.id.ad_container, 10);
    }
    // OnClickListener
    public final android.view.View.OnClickListener mCallback4;
    public final android.view.View.OnClickListener mCallback1;
    public final android.view.View.OnClickListener mCallback2;
    public final android.view.View.OnClickListener mCallback3;

    public FragmentNoteViewerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 11-slot array, slots 0 to 10, and the next constructor casts each
        // slot into place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    public FragmentNoteViewerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: this binding observes no fields, which is why
        // onFieldChange has nothing to handle. Each cast must match the view type at its slot, or
        // the constructor throws ClassCastException.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[10]
                , (CoordinatorLayout) bindings[6]
                , (ImageButton) bindings[2]
                , (AppCompatImageButton) bindings[3]
                , (AppCompatImageButton) bindings[4]
                , (RecyclerView) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (ScrollArrowView) bindings[5]
                , (AppCompatImageButton) bindings[1]
                , (CustomToolbar) bindings[8]
                , (TextView) bindings[9]
        );
        // Clears the tags on the six views taken from slots 0 to 5, which were located by tag,
        // once the fields hold them.
        copyButton.setTag(null);
        deleteButton.setTag(null);
        editButton.setTag(null);
        contentLayout.setTag(null);
        scrollArrow.setTag(null);
        shareButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickListener(this, 4);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        // Field initializers run right after super returns, so mDirtyFlags holds all ones at this
        // point. invalidateAll overwrites it with 0x4 and schedules the first bind.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 rather than ORing them in, so a pending 0x1 is dropped. Nothing
     * is lost, because a 0x4 pass rewires everything.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or any setter until the next executeBindings, since those are the
        // only places that set flags and only executeBindings clears them.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false, and a mistyped value throws ClassCastException.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((NoteViewerFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1 and requests a rebind, but executeBindings acts only on 0x4, so that pass just
     * clears the flag. The new fragment still takes effect, because click handling reads mFragment
     * at click time.
     */
    public void setFragment(NoteViewerFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    /**
     * Only stores the view model: no flag, notification or rebind follows, and executeBindings
     * never reads it.
     */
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
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // All four cases make the same call, so onClick must tell the buttons apart by the view it
        // receives. Ids outside 1 to 4 are ignored.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                NoteViewerFragment fragment = mFragment;


                // Reading mFragment once into a local means a setFragment(null) on another thread
                // cannot slip in between this check and the call.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                NoteViewerFragment fragment = mFragment;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                NoteViewerFragment fragment = mFragment;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                NoteViewerFragment fragment = mFragment;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step. A setter that runs during binding
        // therefore sets fresh bits and triggers another pass instead of being erased.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Share uses id 1, copy 2, edit 3 and delete 4. The ids only pick a case.
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are attached only on a full rebind: flags of 0x1 alone skip this block,
            // while 0x5 runs it. Attaching them once is enough, because the listeners are final
            // and reused.
            this.copyButton.setOnClickListener(mCallback2);
            this.deleteButton.setOnClickListener(mCallback4);
            this.editButton.setOnClickListener(mCallback3);
            // Runs on every 0x4 pass, for example after each invalidateAll.
            ViewUtils.attachScrollArrowToList(this.scrollArrow, this.recyclerView);
            this.shareButton.setOnClickListener(mCallback1);
        }
    }
    // Pending rebind flags: 0x1 the fragment changed, 0x4 a full rebind; every bit is set until the first bind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
