/*
 * Binds the remove-ads screen. mapBindings fills ten slots: the root layout in slot 0, two tagged
 * containers in slots 1 and 2, and the rest through the id table. The containers are held only in
 * this class and get the restore and remove-ads click listeners on a full pass. A click reaches
 * _internalCallbackOnClick with its source id and is forwarded to the current activity. Setting
 * the activity marks bit 0x1 and schedules a rebind, while the view model setter only stores.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.dailyplanner.BR;
import com.meldatro.apps.dailyplanner.R;
import com.meldatro.apps.dailyplanner.custom.toolbar.CustomToolbar;
import com.meldatro.apps.dailyplanner.ui.purchase.RemoveAdsActivity;

import callback.ClickListener;
import purchase.PurchaseViewModel;

public class RemoveAdsBindingImpl extends RemoveAdsBinding implements ClickListener.ClickHandler {

  /**
   * Covers slots 3 to 9; slots 1 and 2 are found by their tags.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.restore_text, 4);
    sViewsWithIds.put(R.id.scroll_view, 5);
    sViewsWithIds.put(R.id.button_layout, 6);
    sViewsWithIds.put(R.id.price_text, 7);
    sViewsWithIds.put(R.id.purchase_title_text, 8);
    sViewsWithIds.put(R.id.description_text, 9);
  }

  /**
   * Comes from slot 1 and receives the restore listener.
   */
  public final RelativeLayout mboundView1;

  /**
   * Comes from slot 2 and receives the remove-ads listener.
   */
  public final LinearLayout mboundView2;

  /**
   * Created with source id 2, which _internalCallbackOnClick routes to onClickRemoveAds.
   */
  public final View.OnClickListener mRemoveAdsClickListener;

  /**
   * Created with source id 1, which routes to onClickRestorePurchase.
   */
  public final View.OnClickListener mRestoreClickListener;

  /**
   * Every bit stays set until invalidateAll writes the full mark.
   */
  public long mDirtyFlags = -1L;

  public RemoveAdsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are ten slots: the root, the two containers and the seven views with ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  public RemoveAdsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[8]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
        , (ConstraintLayout) bindings[0]
        , (NestedScrollView) bindings[5]
        , (LinearLayout) bindings[6]
        , (CustomToolbar) bindings[3]
        , (TextView) bindings[4]
        );
    // The base class has no field for this view, so it is cast and kept here.
    this.mboundView1 = (RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    // The containers and the root had tags only so mapping could place them, and those tags are
    // cleared here.
    this.root.setTag(null);
    setRootTag(root);
    // Created before invalidateAll so the first full pass can attach them.
    this.mRemoveAdsClickListener = new ClickListener(this, 2);
    this.mRestoreClickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Unknown ids leave this false so the caller knows the variable is not declared here.
    boolean variableSet = true;
    if (BR.activity == variableId) {
      setActivity((RemoveAdsActivity) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((PurchaseViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit value 4 is the full mark, the only bit executeBindings tests.
      mDirtyFlags = 4L;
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

  public void setActivity(RemoveAdsActivity Activity) {
    mActivity = Activity;
    synchronized (this) {
        // Bit 0x1 matches no mask in executeBindings; the activity is read fresh on each click.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.activity);
    super.requestRebind();
  }

  public void setViewModel(PurchaseViewModel ViewModel) {
    // Only stores the value; no bit is set and no rebind is asked for.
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
    // Ids other than 1 and 2 do nothing, and each case copies mActivity once so the null check and
    // the call see the same object.
    switch(sourceId) {
      case 1: {
        RemoveAdsActivity model1 = mActivity;
        if (model1 != null) {
          model1.onClickRestorePurchase(callbackArg_0);
        }
        break;
      }
      case 2: {
        RemoveAdsActivity model2 = mActivity;
        if (model2 != null) {
          model2.onClickRemoveAds(callbackArg_0);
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
    // Only the full bit attaches the listeners. The constructor sets 4, so they are attached on
    // the first pass; a later setActivity gives 0x1, and 0x1 & 0x4 is zero, so nothing is attached
    // again, yet the next click still reaches the new activity.
    if ((dirtyFlags & 0x4L) != 0) {
      this.mboundView1.setOnClickListener(mRestoreClickListener);
      this.mboundView2.setOnClickListener(mRemoveAdsClickListener);
    }
  }
}
