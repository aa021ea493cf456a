/*
 * Holds a progress bar, an image button and their container for a loading row binding, plus an
 * item slot that the subclass reads when the button is clicked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import model.ItemModel;

public abstract class LoadingBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final ImageButton button;

  public final RelativeLayout container;

  public ItemModel mItem;

  /**
   * The superclass sizes its table of observed fields from _localFieldCount.
   */
  public LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, ImageButton button, RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.button = button;
    this.container = container;
  }
}
