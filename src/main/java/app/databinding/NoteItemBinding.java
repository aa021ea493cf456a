/*
 * Holds every view of a note card binding (the card, its four buttons, icons, text views and
 * layouts) plus note, view holder and view model slots. The subclass maps all seventeen views and
 * passes them to the constructor in one fixed order. Adding a view therefore needs a matching
 * parameter, field and assignment here and a matching slot and argument in the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.dailyplanner.ui.viewholder.NoteViewHolder;

import model.Note;
import viewmodel.MainViewModel;

public abstract class NoteItemBinding extends ViewDataBinding {
  /**
   * Despite its name, the subclass fills this from slot 12; the layout root it passes is
   * contentLayout.
   */
  public final LinearLayout root;

  public final CardView card;

  public final AppCompatImageView thumbnail;

  public final AppCompatImageButton editButton;

  public final AppCompatImageButton deleteButton;

  public final AppCompatImageButton shareButton;

  public final AppCompatImageButton moreButton;

  public final LinearLayout colorLayout;

  public final LinearLayout tagLayout;

  public final LinearLayout dateLayout;

  /**
   * This is the outermost view, taken from slot 0 by the subclass.
   */
  public final LinearLayout contentLayout;

  public final AppCompatImageView alarmIcon;

  public final AppCompatImageView pinIcon;

  public final TextView titleText;

  public final View divider;

  public final TextView dateText;

  public final TextView bodyText;

  /**
   * Read on each rebind to fill the date text and to hand to the more button's binding.
   */
  public Note mNoteModel;

  /**
   * Read by the subclass at click time; all five click callbacks go to this holder.
   */
  public NoteViewHolder mHolder;

  public MainViewModel mViewModel;

  /**
   * The superclass sizes its table of observed fields from _localFieldCount.
   */
  public NoteItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, CardView card, AppCompatImageView thumbnail,
      AppCompatImageButton editButton, AppCompatImageButton deleteButton,
      AppCompatImageButton shareButton, AppCompatImageButton moreButton,
      LinearLayout colorLayout, LinearLayout tagLayout, LinearLayout dateLayout,
      LinearLayout contentLayout, AppCompatImageView alarmIcon, AppCompatImageView pinIcon,
      TextView titleText, View divider, TextView dateText, TextView bodyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.card = card;
    this.thumbnail = thumbnail;
    this.editButton = editButton;
    this.deleteButton = deleteButton;
    this.shareButton = shareButton;
    this.moreButton = moreButton;
    this.colorLayout = colorLayout;
    this.tagLayout = tagLayout;
    this.dateLayout = dateLayout;
    this.contentLayout = contentLayout;
    this.alarmIcon = alarmIcon;
    this.pinIcon = pinIcon;
    this.titleText = titleText;
    this.divider = divider;
    this.dateText = dateText;
    this.bodyText = bodyText;
  }
}
