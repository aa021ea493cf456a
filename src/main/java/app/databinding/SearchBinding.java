/*
 * Holds the search screen's views, together with the fragment and view model that
 * SearchBindingImpl's setters assign. The nine view fields are final and set once from the
 * constructor, in parameter order rather than field order. mFragment and mViewModel stay writable
 * but are only stored, since no click handling or bind step reads them.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.dailyplanner.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.dailyplanner.custom.toolbar.CustomToolbar;
import com.meldatro.apps.dailyplanner.ui.main.search.SearchFragment;
import com.meldatro.apps.dailyplanner.view.ScrollArrowView;
import com.meldatro.apps.dailyplanner.view.SearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import viewmodel.MainViewModel;

public abstract class SearchBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final CoordinatorLayout coordinatorLayout;

    public final KRecyclerView recyclerView;

    public final RelativeLayout rootLayout;

    public final ScrollArrowView scrollArrow;

    public final SearchView searchView;

    public final ConstraintLayout contentLayout;

    public final CustomToolbar toolbar;

    /**
     * Set by SearchBindingImpl.setFragment, which triggers no rebind.
     */
    public SearchFragment mFragment;

    public MainViewModel mViewModel;

    /**
     * Subclasses must follow this parameter order. recyclerView is typed KRecyclerView, so the
     * view at its slot must be of that class.
     */
    public SearchBinding(Object _bindingComponent, View _root,
                         int _localFieldCount, RelativeLayout rootLayout,
                         AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar,
                         CoordinatorLayout coordinatorLayout, KRecyclerView recyclerView,
                         ConstraintLayout contentLayout, ScrollArrowView scrollArrow,
                         SearchView searchView, CustomToolbar toolbar) {

        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.contentLayout = contentLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.scrollArrow = scrollArrow;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

}
