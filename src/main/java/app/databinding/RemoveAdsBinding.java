/*
 * Holds the views of the remove-ads screen binding (the title, price, description and restore
 * texts, scroll view, button layout, toolbar and root layout) plus activity and view model slots.
 * The subclass maps the eight views and passes them to the constructor in a fixed order, and it
 * keeps the two clickable containers in its own fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.dailyplanner.custom.toolbar.CustomToolbar;
import com.meldatro.apps.dailyplanner.ui.purchase.RemoveAdsActivity;

import purchase.PurchaseViewModel;

public abstract class RemoveAdsBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView priceText;

  public final TextView descriptionText;

  /**
   * This is the outermost view, slot 0 in the subclass, and the binding's root.
   */
  public final ConstraintLayout root;

  public final NestedScrollView scrollView;

  public final LinearLayout buttonLayout;

  public final CustomToolbar toolbar;

  public final TextView restoreText;

  /**
   * The subclass sends both clicks to this activity; while it is null, clicks do nothing.
   */
  public RemoveAdsActivity mActivity;

  public PurchaseViewModel mViewModel;

  /**
   * The superclass sizes its table of observed fields from _localFieldCount.
   */
  public RemoveAdsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView priceText, TextView descriptionText, ConstraintLayout root,
      NestedScrollView scrollView, LinearLayout buttonLayout, CustomToolbar toolbar,
      TextView restoreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.priceText = priceText;
    this.descriptionText = descriptionText;
    this.root = root;
    this.scrollView = scrollView;
    this.buttonLayout = buttonLayout;
    this.toolbar = toolbar;
    this.restoreText = restoreText;
  }
}
