/*
 * Binds a note card. mapBindings finds seventeen views: slots 1 to 6 by layout tag, 7 to 16
 * through the id table, and the content layout as root in slot 0. Five click listeners carry
 * source ids that _internalCallbackOnClick turns into calls on the current view holder. Setting
 * the note or holder marks a dirty bit and schedules a rebind. executeBindings writes the note's
 * relative time into the date text and passes the note to ViewUtils.bindNote, and it attaches the
 * listeners only on a full pass; the view model is only stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.meldatro.apps.dailyplanner.BR;
import com.meldatro.apps.dailyplanner.R;
import com.meldatro.apps.dailyplanner.ui.viewholder.NoteViewHolder;

import callback.ClickListener;
import common.utils.ViewUtils;
import model.Note;
import viewmodel.MainViewModel;

public class NoteItemBindingImpl extends NoteItemBinding implements ClickListener.ClickHandler {

  /**
   * Covers slots 7 to 16; the card, date text and four buttons in slots 1 to 6 are found by their
   * tags instead.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.color_layout, 7);
    sViewsWithIds.put(R.id.divider, 8);
    sViewsWithIds.put(R.id.pin_icon, 9);
    sViewsWithIds.put(R.id.thumbnail, 10);
    sViewsWithIds.put(R.id.date_layout, 11);
    sViewsWithIds.put(R.id.root, 12);
    sViewsWithIds.put(R.id.alarm_icon, 13);
    sViewsWithIds.put(R.id.title_text, 14);
    sViewsWithIds.put(R.id.body_text, 15);
    sViewsWithIds.put(R.id.tag_layout, 16);
  }

  /**
   * Each listener is final and made once in the constructor, so executeBindings only needs to
   * attach them once.
   */
  public final View.OnClickListener mEditClickListener;

  public final View.OnClickListener mShareClickListener;

  public final View.OnClickListener mDeleteClickListener;

  public final View.OnClickListener mMoreClickListener;

  public final View.OnClickListener mRootClickListener;

  /**
   * Every bit stays set until invalidateAll writes the full mark.
   */
  public long mDirtyFlags = -1L;

  public NoteItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are seventeen slots: the root at 0, six tagged views at 1 to 6 and ten views with ids
    // at 7 to 16.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
  }

  public NoteItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must follow the base constructor's parameter order; for example, slot 12 becomes
    // root and slot 0 becomes contentLayout.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[12]
        , (CardView) bindings[1]
        , (AppCompatImageView) bindings[10]
        , (AppCompatImageButton) bindings[5]
        , (AppCompatImageButton) bindings[6]
        , (AppCompatImageButton) bindings[4]
        , (AppCompatImageButton) bindings[3]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[16]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[0]
        , (AppCompatImageView) bindings[13]
        , (AppCompatImageView) bindings[9]
        , (TextView) bindings[14]
        , (View) bindings[8]
        , (TextView) bindings[2]
        , (TextView) bindings[15]
        );
    // The six tagged views and the root had tags only so mapping could place them, and those tags
    // are cleared here.
    this.card.setTag(null);
    this.editButton.setTag(null);
    this.deleteButton.setTag(null);
    this.shareButton.setTag(null);
    this.moreButton.setTag(null);
    this.contentLayout.setTag(null);
    this.dateText.setTag(null);
    setRootTag(root);
    // Source ids: 1 calls openNote, 2 toggleSelected, 3 showToastMessage, 4 openEditor and 5
    // showDeleteDialog.
    this.mEditClickListener = new ClickListener(this, 4);
    this.mMoreClickListener = new ClickListener(this, 2);
    this.mDeleteClickListener = new ClickListener(this, 5);
    this.mShareClickListener = new ClickListener(this, 3);
    this.mRootClickListener = new ClickListener(this, 1);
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
      setHolder((NoteViewHolder) variable);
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
      // Bit value 8 is the full mark, and both masks in executeBindings contain it.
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
        // Bit 0x1 marks a note change; the 0x9 mask in executeBindings picks it up.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.noteModel);
    super.requestRebind();
  }

  public void setHolder(NoteViewHolder Holder) {
    mHolder = Holder;
    synchronized (this) {
        // Bit 0x2 matches neither mask, so no view changes; the holder is read fresh on each
        // click.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.holder);
    super.requestRebind();
  }

  public void setViewModel(MainViewModel ViewModel) {
    // Only stores the value; no dirty bit is set and no rebind is asked for.
    mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // Source ids outside 1 to 5 do nothing.
    switch(sourceId) {
      case 1: {
        // Each case copies mHolder once so the null check and the call see the same holder; with
        // no holder the click is ignored.
        NoteViewHolder model1 = mHolder;
        if (model1 != null) {
          model1.openNote(callbackArg_0);
        }
        break;
      }
      case 2: {
        NoteViewHolder model2 = mHolder;
        if (model2 != null) {
          model2.toggleSelected(callbackArg_0);
        }
        break;
      }
      case 3: {
        NoteViewHolder model3 = mHolder;
        if (model3 != null) {
          model3.showToastMessage(callbackArg_0);
        }
        break;
      }
      case 4: {
        NoteViewHolder model4 = mHolder;
        if (model4 != null) {
          model4.openEditor(callbackArg_0);
        }
        break;
      }
      case 5: {
        NoteViewHolder model5 = mHolder;
        if (model5 != null) {
          model5.showDeleteDialog(callbackArg_0);
        }
        break;
      }
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Stays null when there is no note, and setText then receives that null.
    java.lang.String dateTextNoteModelTimeAgo = null;
    Note noteModel = mNoteModel;

    // Mask 0x9 means the note bit or the full bit. After setNoteModel alone the flags are 0x1: 0x1
    // & 0x9 is non-zero, so the time is read, while 0x1 & 0x8 is zero, so the listeners are left
    // alone.
    if ((dirtyFlags & 0x9L) != 0) {



        if (noteModel != null) {
          // read noteModel.timeAgo
          dateTextNoteModelTimeAgo = noteModel.getTimeAgo();
        }
    }
    // The listeners are final, so attaching them on the full pass is enough: the card opens the
    // note, and edit, delete, share and more go to their own ids.
    if ((dirtyFlags & 0x8L) != 0) {
      this.card.setOnClickListener(mRootClickListener);
      this.editButton.setOnClickListener(mEditClickListener);
      this.deleteButton.setOnClickListener(mDeleteClickListener);
      this.shareButton.setOnClickListener(mShareClickListener);
      this.moreButton.setOnClickListener(mMoreClickListener);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      // bindNote receives the more button and the note, even when the note is null.
      ViewUtils.bindNote(this.moreButton, noteModel);
      TextViewBindingAdapter.setText(this.dateText, dateTextNoteModelTimeAgo);
    }
  }
}
