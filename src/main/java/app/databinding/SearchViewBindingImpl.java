/*
 * Maps a search bar layout's four views into SearchViewBinding's fields, the root as rootLayout
 * and the rest through sViewsWithIds. Its one variable, the search view, is only stored. A bind
 * pass only clears the dirty flags, so no listeners or values are pushed onto the views here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.meldatro.apps.dailyplanner.BR;
import com.meldatro.apps.dailyplanner.R;
import com.meldatro.apps.dailyplanner.view.SearchView;
import com.google.android.material.textfield.TextInputLayout;

public class SearchViewBindingImpl extends SearchViewBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // search_button fills slot 1 and is passed as clearButton; search_input_layout and
        // search_edit fill slots 2 and 3.
        sViewsWithIds.put(R.id.search_button, 1);
        sViewsWithIds.put(R.id.search_input_layout, 2);
        sViewsWithIds.put(R.id.search_edit, 3);
    }

    public SearchViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public SearchViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parameter list (root, edit text, button, input layout), drawn from
        // slots 0, 3, 1 and 2.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (AppCompatEditText) bindings[3]
                , (ImageButton) bindings[1]
                , (TextInputLayout) bindings[2]
        );
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x2, which executeBindings never tests. It only keeps hasPendingBindings true
            // until the next pass.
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
        // Any other id returns false. A value that is not a SearchView throws ClassCastException.
        if (BR.searchView == variableId) {
            setSearchView((SearchView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSearchView(SearchView SearchView) {
        // No flag or rebind follows, since nothing binds this value.
        this.mSearchView = SearchView;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // Pending rebind flags; every bit is set until the first bind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
