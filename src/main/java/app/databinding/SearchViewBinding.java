/*
 * Holds a search bar's root, text field, input layout and clear button as final fields set once
 * through the constructor, plus a writable mSearchView that SearchViewBindingImpl's setter fills
 * in. The constructor's parameters run in a different order from the fields, so subclasses must
 * pass views by parameter position.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.dailyplanner.view.SearchView;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SearchViewBinding extends ViewDataBinding {
    public final ImageButton clearButton;

    public final ConstraintLayout rootLayout;

    public final AppCompatEditText searchEdit;

    public final TextInputLayout inputLayout;

    /**
     * Only stored; no bind step reads it.
     */
    public SearchView mSearchView;

    public SearchViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             ConstraintLayout rootLayout, AppCompatEditText searchEdit,
                             ImageButton clearButton, TextInputLayout inputLayout) {

        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.rootLayout = rootLayout;
        this.searchEdit = searchEdit;
        this.inputLayout = inputLayout;
    }

}
