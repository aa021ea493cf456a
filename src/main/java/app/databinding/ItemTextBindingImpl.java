/*
 * Binds a text item layout. The id table and mapBindings locate the title and count texts, and the
 * enclosing layout is the root. setVariable sends the note, category (id 5) and view model ids to
 * setters that only store the value, so setting one marks no dirty bit and schedules no rebind.
 * The constructor's invalidateAll sets the only pending flag, and executeBindings takes and clears
 * the flags under the instance lock without updating a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.dailyplanner.BR;
import com.meldatro.apps.dailyplanner.R;

import model.Note;
import model.CategoryViewModel;
import viewmodel.MainViewModel;

public class ItemTextBindingImpl extends ItemTextBinding {

  /**
   * The title text goes to slot 1 and the count text to slot 2; slot 0 holds the root layout.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.item_title_text, 1);
    sViewsWithIds.put(R.id.count_text, 2);
  }

  /**
   * Every bit stays set until invalidateAll replaces it with the full-rebind mark.
   */
  public long mDirtyFlags = -1L;

  public ItemTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  public ItemTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[2]
        );
    // The root was found by its layout tag, so the tag is cleared once the view is held.
    this.textLayout.setTag(null);
    // Lets the binding be looked up later from its root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Unknown ids leave this false so the caller knows the variable is not declared here.
    boolean variableSet = true;
    if (BR.noteModel == variableId) {
      setNoteModel((Note) variable);
    }
    else if (5 == variableId) {
      setCategory((CategoryViewModel) variable);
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
      // Bit value 8 is this layout's full-rebind mark and overwrites any other bits.
      mDirtyFlags = 8L;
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

  public void setNoteModel(Note NoteModel) {
    // This setter, like the two below it, only stores the value.
    mNoteModel = NoteModel;
  }

  public void setCategory(CategoryViewModel Category) {
    mCategory = Category;
  }

  public void setViewModel(MainViewModel ViewModel) {
    mViewModel = ViewModel;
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
    // The swap happens under the lock so a flag set during the pass is kept for the next one.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
}
