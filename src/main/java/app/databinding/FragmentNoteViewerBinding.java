/*
 * Holds typed references to the note viewer screen's views, plus the fragment and view model that
 * screen is bound to. FragmentNoteViewerBindingImpl passes the views into the constructor, which
 * stores each one in a final field. mFragment and mViewModel stay writable so the subclass setters
 * can replace them later. Clicks read mFragment when they arrive, so buttons do nothing until it
 * is set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meldatro.apps.dailyplanner.custom.toolbar.CustomToolbar;
import com.meldatro.apps.dailyplanner.ui.main.note.NoteViewerFragment;
import com.meldatro.apps.dailyplanner.view.ScrollArrowView;

import viewmodel.MainViewModel;

public abstract class FragmentNoteViewerBinding extends ViewDataBinding {
    public final AppCompatImageButton deleteButton;

    public final AppCompatImageButton editButton;

    public final RecyclerView recyclerView;

    public final AppCompatImageButton shareButton;

    public final TextView titleText;

    public final ImageButton copyButton;

    public final ConstraintLayout contentLayout;

    public final CoordinatorLayout coordinatorLayout;

    public final CustomToolbar toolbar;

    public final RelativeLayout rootLayout;

    public final ScrollArrowView scrollArrow;

    /**
     * Written by the subclass's setFragment. Click handling calls whatever instance is here when a
     * click arrives, and does nothing while it is null.
     */
    public NoteViewerFragment mFragment;

    public MainViewModel mViewModel;

    /**
     * The parameter order differs from the field order, and subclasses must follow the parameters.
     * Three parameters share AppCompatImageButton, so a swapped call still compiles but wires the
     * wrong button.
     */
    public FragmentNoteViewerBinding(Object _bindingComponent, View _root,
                              int _localFieldCount, RelativeLayout rootLayout,
                              CoordinatorLayout coordinatorLayout, ImageButton copyButton,
                              AppCompatImageButton editButton, AppCompatImageButton deleteButton,
                              RecyclerView recyclerView, ConstraintLayout contentLayout,
                              ScrollArrowView scrollArrow, AppCompatImageButton shareButton,
                              CustomToolbar toolbar, TextView titleText) {

        super(_bindingComponent, _root, _localFieldCount);
        this.copyButton = copyButton;
        this.contentLayout = contentLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.scrollArrow = scrollArrow;
        this.shareButton = shareButton;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

}
