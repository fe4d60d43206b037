/*
 * Maps this module's single data-bound layout, module_common_input_view, to its generated binding
 * class. A global layout resource id is first turned into a local index through layoutIds, the
 * root view's tag is checked, and only then is the binding built. Layouts this mapper does not
 * know yield null, and the data binding library then consults the mappers returned by
 * collectDependencies. getLayoutId and convertBrIdToString are the reverse lookups for tags and
 * variable ids.
 */
package com.fz.module.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fz.module.common.databinding.ModuleCommonInputViewBindingImpl;
import com.prilavex.peiyin.genius.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for an absent key, so any layout other than
   * module_common_input_view gets index 0 and falls through to null.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.module_common_input_view, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the mappers of the base adapters, image loader and UI libraries so their layouts can
    // be resolved as well.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fz.lib.imageloader.DataBinderMapperImpl());
    result.add(new com.fz.lib.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is written onto the layout root when the layout is processed for data binding; a
      // view without one cannot be matched.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The suffix _0 is the tag the root of this layout carries; any other tag for this
          // layout id throws instead of returning null.
          if ("layout/module_common_input_view_0".equals(tag)) {
            return new ModuleCommonInputViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_common_input_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The array overload is for roots made of several views; only the first view's tag is checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Even for the known layout this overload returns null, so only the single-view overload
    // creates bindings.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Unknown tags give 0, meaning no layout.
    return "layout/module_common_input_view_0".equals(tag) ? R.layout.module_common_input_view : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // BR.ALL (1) is the only id with a name; any other id gives null.
    return localId == BR.ALL ? "ALL" : null;
  }
}
