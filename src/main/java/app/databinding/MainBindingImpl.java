/*
 * Binds the main screen layout. mapBindings with the id table puts the toolbar in slot 1, the
 * fragment container in slot 2 and the root layout in slot 0. setVariable accepts the activity and
 * view model ids and stores them without marking anything dirty. The only pending work is the full
 * mark set by invalidateAll, and executeBindings clears it under the instance lock without
 * touching a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.meldatro.apps.dailyplanner.BR;
import com.meldatro.apps.dailyplanner.R;
import com.meldatro.apps.dailyplanner.ui.main.main.MainActivity;

import viewmodel.MainViewModel;

public class MainBindingImpl extends MainBinding {

  /**
   * Maps view ids to slots in the bindings array; the root needs no entry because it is always
   * slot 0.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.fragment_container, 2);
  }

  /**
   * All bits stay set until invalidateAll writes the full mark.
   */
  public long mDirtyFlags = -1L;

  public MainBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  public MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FragmentContainerView) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (Toolbar) bindings[1]
        );
    // The root was found by its layout tag, so the tag is cleared once the root is held.
    this.drawerLayout.setTag(null);
    // Lets the binding be looked up later from the root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Any other id leaves this false so the caller knows the variable is not declared here.
    boolean variableSet = true;
    if (BR.activity == variableId) {
      setActivity((MainActivity) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((MainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit value 4 is the full mark and replaces earlier bits.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  /**
   * Both setters only store; neither sets a dirty bit or asks for a rebind.
   */
  public void setViewModel(MainViewModel ViewModel) {
    mViewModel = ViewModel;
  }

  public void setActivity(MainActivity Activity) {
    mActivity = Activity;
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
    // Copy and clear under the lock so a concurrent flag is not lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
}
