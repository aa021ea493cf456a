/*
 * Binds the note viewer card. mapBindings fills twelve slots: the date layout as root in slot 0,
 * the date text in slot 1 by its layout tag, and the rest through the id table. Only the note
 * changes a view: setting it marks bit 0x1 and schedules a rebind, and executeBindings writes its
 * relative time into the date text. The holder and view model setters only store their values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.meldatro.apps.dailyplanner.BR;
import com.meldatro.apps.dailyplanner.R;
import com.meldatro.apps.dailyplanner.ui.viewholder.NoteViewerViewHolder;

import model.Note;
import viewmodel.MainViewModel;

public class NoteViewerBindingImpl extends NoteViewerBinding {

  /**
   * Covers slots 2 to 11; slot 1, the date text, is found by its tag instead.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.color_layout, 2);
    sViewsWithIds.put(R.id.divider, 3);
    sViewsWithIds.put(R.id.pin_icon, 4);
    sViewsWithIds.put(R.id.thumbnail, 5);
    sViewsWithIds.put(R.id.tag_layout, 6);
    sViewsWithIds.put(R.id.card, 7);
    sViewsWithIds.put(R.id.root, 8);
    sViewsWithIds.put(R.id.alarm_icon, 9);
    sViewsWithIds.put(R.id.title_text, 10);
    sViewsWithIds.put(R.id.body_text, 11);
  }

  /**
   * Every bit stays set until invalidateAll writes the full mark.
   */
  public long mDirtyFlags = -1L;

  public NoteViewerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are twelve slots, one for each view the base class holds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  public NoteViewerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the base constructor's parameter order; for example, slot 8 becomes root
    // and slot 0 becomes dateLayout.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[8]
        , (CardView) bindings[7]
        , (AppCompatImageView) bindings[5]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[0]
        , (AppCompatImageView) bindings[9]
        , (AppCompatImageView) bindings[4]
        , (TextView) bindings[10]
        , (View) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[11]
        );
    // The two views placed by tag have their tags cleared after mapping.
    this.dateLayout.setTag(null);
    this.dateText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Unknown ids leave this false so the caller knows this layout does not declare them.
    boolean variableSet = true;
    if (BR.noteModel == variableId) {
      setNoteModel((Note) variable);
    }
    else if (BR.holder == variableId) {
      setHolder((NoteViewerViewHolder) variable);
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
      // Bit value 8 is the full mark and is inside the 0x9 mask.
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
    mNoteModel = NoteModel;
    synchronized (this) {
        // Bit 0x1 marks a note change for the 0x9 mask.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.noteModel);
    super.requestRebind();
  }

  public void setHolder(NoteViewerViewHolder Holder) {
    // This setter and the one below it only store; they set no bit and ask for no rebind.
    mHolder = Holder;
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
    // Copy and clear under the lock so a flag set during the pass waits for the next one.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Stays null without a note, so the date text receives null.
    java.lang.String dateTextNoteModelTimeAgo = null;
    Note noteModel = mNoteModel;

    // After setNoteModel alone the flags are 0x1, and 0x1 & 0x9 is non-zero, so the time is read;
    // a full pass (0x8) reads it as well.
    if ((dirtyFlags & 0x9L) != 0) {



        if (noteModel != null) {
          // read noteModel.timeAgo
          dateTextNoteModelTimeAgo = noteModel.getTimeAgo();
        }
    }
    // Runs under the same condition as the read above, so the text is written on every note or
    // full pass.
    if ((dirtyFlags & 0x9L) != 0) {
      TextViewBindingAdapter.setText(this.dateText, dateTextNoteModelTimeAgo);
    }
  }
}
