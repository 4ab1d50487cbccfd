/*
 * Maps layout resource ids and view tags to binding classes for six dialog and include layouts. A
 * layout id is first turned into a local number from 1 to 6 through INTERNAL_LAYOUT_ID_LOOKUP. The
 * single-view getDataBinder then checks the root view's tag against one exact string before it
 * builds the matching binding. getLayoutId goes the other way, from a tag string back to a layout
 * id, through InnerLayoutIdLookup. Both tables must list the same six layouts with the same tag
 * strings, or the two directions disagree.
 */
package com.valbetro.ezViewX;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valbetro.ezViewX.databinding.A000PasswordDialogBindingImpl;
import com.valbetro.ezViewX.databinding.A100LoginGuestCodeDialogBindingImpl;
import com.valbetro.ezViewX.databinding.A100LoginServerSettingDialogBindingImpl;
import com.valbetro.ezViewX.databinding.A300UiFacetofaceDialogBindingImpl;
import com.valbetro.ezViewX.databinding.IncludeFacetofaceBottomBindingImpl;
import com.valbetro.ezViewX.databinding.IncludeFacetofaceStatusbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_A000PASSWORDDIALOG = 1;

  private static final int LAYOUT_A100LOGINGUESTCODEDIALOG = 2;

  private static final int LAYOUT_A100LOGINSERVERSETTINGDIALOG = 3;

  private static final int LAYOUT_A300UIFACETOFACEDIALOG = 4;

  private static final int LAYOUT_INCLUDEFACETOFACEBOTTOM = 5;

  private static final int LAYOUT_INCLUDEFACETOFACESTATUSBAR = 6;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local numbers start at 1 and a result
   * of 0 means the layout is not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a000_password_dialog, LAYOUT_A000PASSWORDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a100_login_guest_code_dialog, LAYOUT_A100LOGINGUESTCODEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a100_login_server_setting_dialog, LAYOUT_A100LOGINSERVERSETTINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a300_ui_facetoface_dialog, LAYOUT_A300UIFACETOFACEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_facetoface_bottom, LAYOUT_INCLUDEFACETOFACEBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_facetoface_statusbar, LAYOUT_INCLUDEFACETOFACESTATUSBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0 and skips straight to returning null, so this mapper reports
    // that it has no binding for it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag cannot be matched, so this throws instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_A000PASSWORDDIALOG: {
          // Only this exact tag is accepted; any other tag on a known layout throws below rather
          // than falling through to the final null.
          if ("layout/a000_password_dialog_0".equals(tag)) {
            return new A000PasswordDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for a000_password_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_A100LOGINGUESTCODEDIALOG: {
          if ("layout/a100_login_guest_code_dialog_0".equals(tag)) {
            return new A100LoginGuestCodeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for a100_login_guest_code_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_A100LOGINSERVERSETTINGDIALOG: {
          if ("layout/a100_login_server_setting_dialog_0".equals(tag)) {
            return new A100LoginServerSettingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for a100_login_server_setting_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_A300UIFACETOFACEDIALOG: {
          if ("layout/a300_ui_facetoface_dialog_0".equals(tag)) {
            return new A300UiFacetofaceDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for a300_ui_facetoface_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEFACETOFACEBOTTOM: {
          if ("layout/include_facetoface_bottom_0".equals(tag)) {
            return new IncludeFacetofaceBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_facetoface_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEFACETOFACESTATUSBAR: {
          if ("layout/include_facetoface_statusbar_0".equals(tag)) {
            return new IncludeFacetofaceStatusbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_facetoface_statusbar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so no tag check or exception happens.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; for any of the six layouts this path still ends in
      // null, because none of them has a multi-view binding.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // This is the reverse of the table used in getDataBinder; the null check avoids unboxing a
    // missing entry.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for every id except 0, the only entry, which matches BR._all.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base-adapters mapper is the single dependency listed.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * This nested class is initialised only on its first use, so the name table is built when a BR
   * id is first converted.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keys must equal the tag strings compared in getDataBinder, and values the layout ids in
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/a000_password_dialog_0", R.layout.a000_password_dialog);
      sKeys.put("layout/a100_login_guest_code_dialog_0", R.layout.a100_login_guest_code_dialog);
      sKeys.put("layout/a100_login_server_setting_dialog_0", R.layout.a100_login_server_setting_dialog);
      sKeys.put("layout/a300_ui_facetoface_dialog_0", R.layout.a300_ui_facetoface_dialog);
      sKeys.put("layout/include_facetoface_bottom_0", R.layout.include_facetoface_bottom);
      sKeys.put("layout/include_facetoface_statusbar_0", R.layout.include_facetoface_statusbar);
    }
  }
}
