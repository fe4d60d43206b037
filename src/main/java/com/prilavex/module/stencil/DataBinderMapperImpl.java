/*
 * Maps the stencil module's one data-binding layout to its generated binding class. getDataBinder
 * turns a layout resource id into a small local id through a lookup table, checks the root view's
 * tag and builds the binding. getLayoutId does the reverse, from tag to resource id.
 * collectDependencies returns the base adapters mapper alongside this one, so the data-binding
 * runtime can consult both.
 */
package com.prilavex.module.stencil;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prilavex.module.stencil.databinding.ModuleStencilActivityShareBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are layout resource ids and values are local ids starting at 1; SparseIntArray.get
   * returns 0 for an unknown key, and callers read 0 as a layout this mapper does not handle.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R$layout.module_stencil_activity_share, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: any layout other than the share layout gives 0, so the method goes straight to
    // returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly; a root whose tag names some other layout variant throws
          // rather than being bound to the wrong class.
          if ("layout/module_stencil_activity_share_0".equals(tag)) {
            return new ModuleStencilActivityShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_stencil_activity_share is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup; for the known layout, a first root
    // with no tag throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/module_stencil_activity_share_0".equals(tag) ? R$layout.module_stencil_activity_share : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR id 0 has a name; every other id maps to null.
    return localId == 0 ? "_all" : null;
  }
}
