/*
 * Wires the note input screen to its fragment. The constructor looks up 27 views, clears binding
 * tags on the seven that carry them, builds five click listeners and schedules a full bind.
 * executeBindings attaches those listeners to five views and links the scroll arrow to the scroll
 * view. Each click comes back through _internalCallbackOnClick to a fragment method: a time
 * picker, a colour picker or saveNote. setFragment and the bind pass coordinate through
 * mDirtyFlags under the instance lock, while clicks read mFragment when they happen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.meldatro.apps.dailyplanner.BR;
import com.meldatro.apps.dailyplanner.R;
import com.meldatro.apps.dailyplanner.custom.toolbar.CustomToolbar;
import com.meldatro.apps.dailyplanner.ui.main.note.NoteInputFragment;
import com.meldatro.apps.dailyplanner.view.KEditText;
import com.meldatro.apps.dailyplanner.view.ScrollArrowView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import callback.ClickListener;
import common.utils.ViewUtils;
import viewmodel.MainViewModel;

public class NoteInputBindingImpl extends NoteInputFragmentBinding implements ClickListener.ClickHandler {

    /**
     * Slots 7 to 26 are located by these ids. Slots 0 to 6 are not listed and are found by their
     * layout tags instead, which is why exactly seven views have their tags cleared below.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinator, 7);
        sViewsWithIds.put(R.id.scroll_view, 8);
        sViewsWithIds.put(R.id.color_card, 9);
        sViewsWithIds.put(R.id.time_rows_layout, 10);
        sViewsWithIds.put(R.id.day_input_layout, 11);
        sViewsWithIds.put(R.id.day_input, 12);
        sViewsWithIds.put(R.id.content_input_layout, 13);
        sViewsWithIds.put(R.id.content_edit, 14);
        sViewsWithIds.put(R.id.footer_layout, 15);
        sViewsWithIds.put(R.id.color_rows_layout, 16);
        sViewsWithIds.put(R.id.time_label, 17);
        sViewsWithIds.put(R.id.end_time_layout, 18);
        sViewsWithIds.put(R.id.day_label, 19);
        sViewsWithIds.put(R.id.bg_color_icon, 20);
        sViewsWithIds.put(R.id.bg_color_text, 21);
        sViewsWithIds.put(R.id.text_color_icon, 22);
        sViewsWithIds.put(R.id.text_color_text, 23);
        sViewsWithIds.put(R.id.toolbar, 24);
        sViewsWithIds.put(R.id.toolbar_title, 25);
        sViewsWithIds.put(R.id.ad_container, 26);
    }
    // OnClickListener
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback1;
    public final android.view.View.OnClickListener mCallback4;
    public final android.view.View.OnClickListener mCallback2;
    public final android.view.View.OnClickListener mCallback5;

    public NoteInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 27 slots, 0 to 26, one for each view passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }

    public NoteInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the views purely by position. Each slot must match its
        // parameter's type, or the constructor throws ClassCastException; a same-typed swap
        // instead wires the wrong field silently.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[26]
                , (AppCompatImageView) bindings[20]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[21]
                , (LinearLayout) bindings[10]
                , (CoordinatorLayout) bindings[7]
                , (TextInputLayout) bindings[11]
                , (MaterialAutoCompleteTextView) bindings[12]
                , (TextView) bindings[19]
                , (RelativeLayout) bindings[18]
                , (AppCompatTextView) bindings[2]
                , (TextView) bindings[17]
                , (AppCompatImageButton) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (ScrollArrowView) bindings[6]
                , (NestedScrollView) bindings[8]
                , (RelativeLayout) bindings[16]
                , (AppCompatTextView) bindings[1]
                , (CardView) bindings[9]
                , (AppCompatImageView) bindings[22]
                , (RelativeLayout) bindings[4]
                , (TextView) bindings[23]
                , (LinearLayout) bindings[15]
                , (KEditText) bindings[14]
                , (TextInputLayout) bindings[13]
                , (CustomToolbar) bindings[24]
                , (TextView) bindings[25]
        );
        // These are the seven views from tagged slots 0 to 6. Clearing runs after super, so the
        // fields are already assigned.
        inputLayout.setTag(null);
        reminderText.setTag(null);
        saveButton.setTag(null);
        contentLayout.setTag(null);
        scrollArrow.setTag(null);
        colorLabel.setTag(null);
        dueLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        mCallback4 = new ClickListener(this, 4);
        mCallback2 = new ClickListener(this, 2);
        mCallback5 = new ClickListener(this, 5);
        // mDirtyFlags holds all ones from its initializer at this point. invalidateAll resets it
        // to 0x4, the one bit executeBindings acts on.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites every flag with 0x4, so a pending 0x1 from setFragment is folded into
            // this full pass.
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
        // Unknown ids return false. A value of the wrong class for fragment or viewModel throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((NoteInputFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x1 and requests a rebind, but executeBindings only reacts to 0x4, so that pass just
     * clears the flag. The new fragment is used from the next click on, because the handlers read
     * mFragment then.
     */
    public void setFragment(NoteInputFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    /**
     * Only stores the value: no flag or rebind follows, and the bind pass does not read it.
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
        // Routing by id: 1 showStartTimePicker, 2 showEndTimePicker, 3 showBackgroundColorPicker,
        // 4 showTextColorPicker, 5 saveNote. Any other id falls through and does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                NoteInputFragment fragment = mFragment;


                // Reading mFragment once into a local means a concurrent setFragment(null) cannot
                // slip in between this check and the call below.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.showStartTimePicker(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                NoteInputFragment fragment = mFragment;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.showEndTimePicker(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                NoteInputFragment fragment = mFragment;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.showBackgroundColorPicker(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                NoteInputFragment fragment = mFragment;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.showTextColorPicker(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                NoteInputFragment fragment = mFragment;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // As in every case, a null fragment silently drops the click, so a save press
                    // does nothing until setFragment has run.
                    fragment.saveNote(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // The snapshot and the clear happen in one locked step, so a setter racing with this pass
        // sets new bits for a later pass instead of being erased.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind. Flags of 0x1 skip this block; flags of 0x4
        // or 0x5 run it.
        if ((dirtyFlags & 0x4L) != 0) {
            // The resulting routes are colorLabel to showStartTimePicker, reminderText to
            // showEndTimePicker, inputLayout to showBackgroundColorPicker, dueLayout to
            // showTextColorPicker and saveButton to saveNote.
            this.inputLayout.setOnClickListener(mCallback3);
            this.reminderText.setOnClickListener(mCallback2);
            this.saveButton.setOnClickListener(mCallback5);
            // Uses ViewUtils.attachScrollArrow with the NestedScrollView, not the list variant the
            // other screens pass a RecyclerView to.
            ViewUtils.attachScrollArrow(this.scrollArrow, this.scrollView);
            this.colorLabel.setOnClickListener(mCallback1);
            this.dueLayout.setOnClickListener(mCallback4);
        }
    }
    // Pending rebind flags: 0x1 the fragment changed, 0x4 a full rebind; every bit is set until the first bind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
