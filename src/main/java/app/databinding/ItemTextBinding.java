/*
 * Holds the title text, count text and their enclosing layout for a list item binding, plus note,
 * category and view model slots; the subclass finds the views and passes them to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import model.Note;
import model.CategoryViewModel;
import viewmodel.MainViewModel;

public abstract class ItemTextBinding extends ViewDataBinding {
  public final TextView titleText;

  public final LinearLayout textLayout;

  public final TextView countText;

  public Note mNoteModel;

  public CategoryViewModel mCategory;

  public MainViewModel mViewModel;

  /**
   * The superclass sizes its table of observed fields from _localFieldCount.
   */
  public ItemTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, LinearLayout textLayout, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.textLayout = textLayout;
    this.countText = countText;
  }
}
