/*
 * Holds the root, card and info views of a card layout binding, plus a title variable; the
 * subclass finds the three views and passes them to the constructor, which keeps them in final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardContainerBinding extends ViewDataBinding {
  public final LinearLayout infoLayout;

  public final CardView cardView;

  public final RelativeLayout rootLayout;

  public String mTitle;

  /**
   * The superclass sizes its table of observed fields from _localFieldCount; the subclass passes
   * 0.
   */
  public CardContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout infoLayout, CardView cardView, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoLayout = infoLayout;
    this.cardView = cardView;
    this.rootLayout = rootLayout;
  }
}
