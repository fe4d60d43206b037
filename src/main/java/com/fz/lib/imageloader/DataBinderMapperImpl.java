/*
 * Acts as this module's data binding mapper but creates no bindings: both getDataBinder overloads
 * return null, getLayoutId yields 0 and convertBrIdToString yields null. The binding framework
 * also consults the mappers returned by collectDependencies, so lookups for other layouts go to
 * the base adapters mapper.
 */
package com.fz.lib.imageloader;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Data binding mapper of this module; it binds no layouts of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds no entries, so get returns 0 for every layout id and the tag checks below do not throw.
   */
  private static final SparseIntArray viewTagRequired = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (viewTagRequired.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty view array returns null before view[0] is read.
    if(view == null || view.length == 0) {
      return null;
    }
    if (viewTagRequired.get(layoutId) > 0) {
      if(view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // No layouts of its own, so no tag maps to a layout id.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
