/*
 * Holds the fragment container, toolbar and root layout of the main screen binding, plus view
 * model and activity slots; the subclass finds the views and passes them to the constructor, which
 * keeps them in final fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.meldatro.apps.dailyplanner.ui.main.main.MainActivity;

import viewmodel.MainViewModel;

public abstract class MainBinding extends ViewDataBinding {
  public final FragmentContainerView fragmentContainer;

  public final ConstraintLayout drawerLayout;

  public final Toolbar toolbar;

  public MainViewModel mViewModel;

  public MainActivity mActivity;

  /**
   * The superclass sizes its table of observed fields from _localFieldCount.
   */
  public MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer, ConstraintLayout drawerLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.drawerLayout = drawerLayout;
    this.toolbar = toolbar;
  }
}
