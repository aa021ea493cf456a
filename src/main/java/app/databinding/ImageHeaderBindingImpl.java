/*
 * Finds the image header's three views and clears the root's binding tag. No variables or
 * listeners are involved, so a bind pass only resets the dirty flags. invalidateAll sets one flag
 * and schedules that pass, and hasPendingBindings reports true until executeBindings runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.meldatro.apps.dailyplanner.R;

public class ImageHeaderBindingImpl extends ImageHeaderBinding {

    /**
     * arrow_layout fills slot 1 and is passed as headerLayout; arrow_image fills slot 2 and
     * becomes imageView. Slot 0 is the root, which is found by its tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrow_layout, 1);
        sViewsWithIds.put(R.id.arrow_image, 2);
    }

    public ImageHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public ImageHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[0]
        );
        footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Returns true for every id without storing anything, so a caller cannot detect an unknown
        // variable here.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind, so clearing the flags only makes hasPendingBindings false
        // until invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // Pending rebind flags; every bit is set until the first bind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
