/*
 * Binds the card layout. The id table and mapBindings find the card and info views, the
 * constructor hands them and the root to the base class, and then it marks a full rebind.
 * setVariable stores a title for id 3, checks the value for id 5 and clears the item, and refuses
 * any other id. Pending work is held in mDirtyFlags under the instance lock: invalidateAll sets
 * it, hasPendingBindings tests it, and executeBindings takes and clears it without changing any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.dailyplanner.R;

import model.CategoryModel;
import util.BindingGuard;

public class CardContainerBindingImpl extends CardContainerBinding {

  /**
   * Maps view ids to slots in the bindings array: the card goes to slot 1 and the info layout to
   * slot 2, and slot 0 holds the root layout.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cardView, 1);
    sViewsWithIds.put(R.id.infoLayout, 2);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports work even before invalidateAll runs.
   */
  public long mDirtyFlags = -1L;

  public CardContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Asks for a three-slot array, one slot for each view the base class needs.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  public CardContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (CardView) bindings[1]
        , (RelativeLayout) bindings[0]
        );
    // Mapping finds this view by its layout tag, so the tag is cleared once the view is held in a
    // field.
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    // Marks a full rebind so the first executeBindings pass covers everything.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // The method returns false for an id this layout does not declare, so the caller can tell the
    // variable was not taken.
    boolean variableSet = true;
    if (3 == variableId) {
      setTitle((String) variable);
    }
    else if (5 == variableId) {
      BindingGuard.check(variable);
      setItem(null);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit value 4 is the full-rebind mark; it replaces any earlier bits rather than adding to
      // them.
      mDirtyFlags = 4L;
    }
    // requestRebind schedules executeBindings instead of running it at once.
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

  public void setTitle(String Title) {
    mTitle = Title;
  }

  public void setItem(CategoryModel Item) {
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
    // The flags are copied and zeroed under the same lock the setters use, so a bit set after the
    // copy waits for the next pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
}
