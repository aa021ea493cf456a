/*
 * Holds typed references to the main screen's views plus two nullable variables, a MainViewModel
 * and the MainFragment that receives clicks. The abstract class only stores what its constructor
 * is handed. A concrete subclass finds each view, passes the views in a fixed argument order and
 * decides how the variables drive rebinding. Every view field is final and set once, so the view
 * references never change for the life of the binding, while the two variables stay public and
 * mutable.
 */
package app.databinding;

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
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meldatro.apps.dailyplanner.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.dailyplanner.custom.toolbar.CustomToolbar;
import com.meldatro.apps.dailyplanner.ui.main.main.MainFragment;
import com.meldatro.apps.dailyplanner.view.ScrollArrowView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import viewmodel.MainViewModel;

public abstract class MainFragmentBinding extends ViewDataBinding {

    /**
     * MainFragmentBindingImpl.setViewModel stores this without marking anything dirty, and no
     * binding step in that subclass reads it.
     */
    @Nullable
    public MainViewModel mViewModel;
    /**
     * MainFragmentBindingImpl._internalCallbackOnClick reads this on each click, so while it is
     * null, clicks on the wired buttons do nothing.
     */
    @Nullable
    public MainFragment mFragment;

    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ExtendedFloatingActionButton addButton;
    @NonNull
    public final AppCompatButton filterButton;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final KRecyclerView recyclerView;
    @NonNull
    public final ImageButton searchButton;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ScrollArrowView scrollArrow;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TabLayout tabLayout;


    @NonNull
    public final CustomToolbar toolbar;

    @NonNull
    public final TextView emptyText;
    @NonNull
    public final LinearLayout bottomSheet;

    /**
     * Arguments reach fields purely by position. A caller that swaps two views of the same type,
     * such as searchButton and menuButton (both ImageButton), still compiles but wires the wrong
     * view.
     */
    public MainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout contentLayout, ExtendedFloatingActionButton addButton, AppCompatButton filterButton, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator, KRecyclerView recyclerView, ImageButton searchButton, ConstraintLayout headerLayout, ScrollArrowView scrollArrow, ImageButton menuButton, SwipeRefreshLayout swipeRefresh, TabLayout tabLayout, CustomToolbar toolbar, TextView emptyText, LinearLayout bottomSheet) {
        // _localFieldCount tells the base class how many observable values this binding tracks;
        // MainFragmentBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.addButton = addButton;
        this.filterButton = filterButton;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.recyclerView = recyclerView;
        this.searchButton = searchButton;
        this.headerLayout = headerLayout;
        this.scrollArrow = scrollArrow;
        this.menuButton = menuButton;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
        this.bottomSheet = bottomSheet;
    }
}
