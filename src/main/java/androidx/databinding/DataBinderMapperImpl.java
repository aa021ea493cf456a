/*
 * getDataBinder finds the layout id's index in LAYOUTS, checks the root tag against the name at
 * that index in NAMES, and builds the Impl that the switch picks for the same index. getLayoutId
 * maps a tag back to a layout id, and convertBrIdToString maps a binding variable id to its name.
 * All three depend on the arrays and the switch cases staying aligned by position.
 */
package androidx.databinding;

import android.view.View;

import com.meldatro.apps.dailyplanner.R;

import app.databinding.FragmentNoteViewerBindingImpl;
import app.databinding.ImageHeaderBindingImpl;
import app.databinding.MainBindingImpl;
import app.databinding.MainFragmentBindingImpl;
import app.databinding.NoteInputBindingImpl;
import app.databinding.NoteItemBindingImpl;
import app.databinding.NoteViewerBindingImpl;
import app.databinding.RemoveAdsBindingImpl;
import app.databinding.SearchBindingImpl;
import app.databinding.SearchViewBindingImpl;
import app.databinding.SettingActivityBindingImpl;
import app.databinding.WebViewActivityBindingImpl;

/**
 * Maps each bound layout to its checked-in Impl class. DataBindingUtil creates this class by name.
 * The root view of every bound layout carries the tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Index i here, in NAMES and in the switch of getDataBinder refers to one layout, so a new
   * layout must be added at the same position in all three.
   */
  private static final int[] LAYOUTS = {
      R.layout.activity_main,
      R.layout.main_fragment,
      R.layout.note_item,
      R.layout.note_viewer_item,
      R.layout.fragment_note_viewer,
      R.layout.note_input_fragment,
      R.layout.activity_web_view,
      R.layout.activity_setting,
      R.layout.activity_remove_ads,
      R.layout.search_fragment,
      R.layout.search_view,
      R.layout.scroll_arrow_layout,
  };

  private static final String[] NAMES = {
      "activity_main",
      "main_fragment",
      "note_item",
      "note_viewer_item",
      "fragment_note_viewer",
      "note_input_fragment",
      "activity_web_view",
      "activity_setting",
      "activity_remove_ads",
      "search_fragment",
      "search_view",
      "scroll_arrow_layout",
  };

  /**
   * Each position equals its BR constant, so BR.viewModel, 6, maps to "viewModel".
   */
  private static final String[] BR_NAMES = {
      "_all", "activity", "fragment", "noteModel", "searchView", "holder", "viewModel"
  };

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int index = indexOf(layoutId);
    // An unknown layout id yields null, not an exception.
    if (index < 0) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // For note_item, at index 2, the tag must be exactly "layout/note_item_0". A null tag has
    // already failed above with a RuntimeException.
    if (!("layout/" + NAMES[index] + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + NAMES[index] + " is invalid. Received: " + tag);
    }
    switch (index) {
      case 0: return new MainBindingImpl(component, view);
      case 1: return new MainFragmentBindingImpl(component, view);
      case 2: return new NoteItemBindingImpl(component, view);
      case 3: return new NoteViewerBindingImpl(component, view);
      case 4: return new FragmentNoteViewerBindingImpl(component, view);
      case 5: return new NoteInputBindingImpl(component, view);
      case 6: return new WebViewActivityBindingImpl(component, view);
      case 7: return new SettingActivityBindingImpl(component, view);
      case 8: return new RemoveAdsBindingImpl(component, view);
      case 9: return new SearchBindingImpl(component, view);
      case 10: return new SearchViewBindingImpl(component, view);
      // Index 11, scroll_arrow_layout, is the only index that reaches this branch.
      default: return new ImageHeaderBindingImpl(component, view);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No bound layout has a <merge> root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag != null) {
      for (int i = 0; i < NAMES.length; i++) {
        if (("layout/" + NAMES[i] + "_0").equals(tag)) {
          return LAYOUTS[i];
        }
      }
    }
    // A null tag, or one that matches no name, gives 0. For example, "layout/search_view_0"
    // matches index 10 and gives R.layout.search_view.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 6, such as 7 or -1, give null.
    return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
  }

  /**
   * Linear scan where the first match wins and -1 means the id is not listed.
   */
  private static int indexOf(int layoutId) {
    for (int i = 0; i < LAYOUTS.length; i++) {
      if (LAYOUTS[i] == layoutId) {
        return i;
      }
    }
    return -1;
  }
}
