/*
 * Binds a loading row whose three views are all found by layout tags, since there is no id table.
 * A state or item change sets its own dirty bit and schedules a rebind. executeBindings then makes
 * the bar and button visible on a state or full pass, and attaches the button's click listener
 * only on a full pass. A click goes through ClickListener to _internalCallbackOnClick, which
 * forwards it to the current item.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import model.ItemModel;
import state.LoadingState;
import util.BindingGuard;

public class LoadingBindingImpl extends LoadingBinding implements ClickListener.ClickHandler {

  public static final SparseIntArray sViewsWithIds;
  static {
    // With no id table, mapBindings places views by tag alone: the container goes to slot 0, the
    // progress bar to 1 and the button to 2.
    sViewsWithIds = null;
  }

  /**
   * Created once in the constructor with source id 1 and this binding as its handler, and kept for
   * the binding's lifetime.
   */
  public final View.OnClickListener mCallback;

  public long mDirtyFlags = -1L;

  public LoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  public LoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[1]
        , (ImageButton) bindings[2]
        , (RelativeLayout) bindings[0]
        );
    // The tags that placed each view are cleared after mapping.
    this.progressBar.setTag(null);
    this.button.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    // Created before invalidateAll so the first full pass has a listener to attach.
    this.mCallback = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // For id 3 the value goes to BindingGuard.check, and then state is set to null whatever was
    // passed.
    if (3 == variableId) {
      BindingGuard.check(variable);
      setState(null);
    }
    else if (5 == variableId) {
      setItem((ItemModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 4 is the full mark, and both masks in executeBindings include it.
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

  public void setState(LoadingState State) {
    synchronized (this) {
        // Bit 0x1 marks a state change; the 0x5 mask picks it up, so the next pass sets
        // visibility.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  public void setItem(ItemModel Item) {
    mItem = Item;
    synchronized (this) {
        // Bit 0x2 is matched by neither mask in executeBindings, so no view is redrawn; the item
        // is read only when the button is clicked.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // The field is read once so the null check and the call see the same item; with no item the
    // click does nothing.
    ItemModel model = mItem;
    if (model != null) {
      model.onClickButton(callbackArg_0);
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Mask 0x5 means the state bit or the full bit. After setState alone the flags are 0x1, so
    // visibility is set (0 is View.VISIBLE) but the listener is not attached again.
    if ((dirtyFlags & 0x5L) != 0) {
      this.progressBar.setVisibility(0);
      this.button.setVisibility(0);
    }
    // The listener is final, so attaching it on the full pass is enough.
    if ((dirtyFlags & 0x4L) != 0) {
      this.button.setOnClickListener(mCallback);
    }
  }
}
