/*
 * Holds the twelve views of a note viewer card (card, icons, text views and layouts) plus note,
 * holder and view model slots; the subclass maps the views and passes them to the constructor in a
 * fixed order, and the constructor keeps them in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.dailyplanner.ui.viewholder.NoteViewerViewHolder;

import model.Note;
import viewmodel.MainViewModel;

public abstract class NoteViewerBinding extends ViewDataBinding {
  /**
   * Despite its name, the subclass fills this from slot 8; the layout root it uses is dateLayout.
   */
  public final LinearLayout root;

  public final CardView card;

  public final AppCompatImageView thumbnail;

  public final LinearLayout colorLayout;

  public final LinearLayout tagLayout;

  /**
   * This is the outermost view, taken from slot 0 by the subclass.
   */
  public final LinearLayout dateLayout;

  public final AppCompatImageView alarmIcon;

  public final AppCompatImageView pinIcon;

  public final TextView titleText;

  public final View divider;

  public final TextView dateText;

  public final TextView bodyText;

  /**
   * Read on each rebind to fill the date text.
   */
  public Note mNoteModel;

  /**
   * Set by the subclass without marking a rebind.
   */
  public NoteViewerViewHolder mHolder;

  public MainViewModel mViewModel;

  /**
   * The superclass sizes its table of observed fields from _localFieldCount.
   */
  public NoteViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, CardView card, AppCompatImageView thumbnail, LinearLayout colorLayout,
      LinearLayout tagLayout, LinearLayout dateLayout, AppCompatImageView alarmIcon,
      AppCompatImageView pinIcon, TextView titleText, View divider, TextView dateText,
      TextView bodyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.card = card;
    this.thumbnail = thumbnail;
    this.colorLayout = colorLayout;
    this.tagLayout = tagLayout;
    this.dateLayout = dateLayout;
    this.alarmIcon = alarmIcon;
    this.pinIcon = pinIcon;
    this.titleText = titleText;
    this.divider = divider;
    this.dateText = dateText;
    this.bodyText = bodyText;
  }
}
