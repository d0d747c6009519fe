/*
 * Maps layouts and binding-variable ids to data-binding classes for this module, and lists the
 * mappers of three other modules it depends on. The layout tables are empty. As a result, both
 * getDataBinder overloads return null once the tag check passes, and getLayoutId returns 0 for
 * every tag. Only the variable-name table has entries, and convertBrIdToString reads from it.
 */
package com.dalvodex.citylib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Layout ids whose root views must carry a tag. It is empty, so every lookup gets
   * SparseIntArray's default of 0.
   */
  private static final SparseIntArray layoutsNeedingTag;

  static  {
    layoutsNeedingTag = new SparseIntArray(0);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A value above 0 marks a layout that needs a tag. For such a layout, a view without a tag
    // raises an error instead of getting null.
    int localizedLayoutId = layoutsNeedingTag.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array has no first view to check, so the method returns null before it would
    // index views[0].
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutsNeedingTag.get(layoutId);
    if(localizedLayoutId > 0)  {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids missing from the table, for example 2, give null from SparseArray.get.
    return BrIdHolder.brNames.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lorvaria.base.DataBinderMapperImpl());
    result.add(new com.starbab.page.DataBinderMapperImpl());
    return result;
  }

  static class BrIdHolder {
    static final SparseArray<String> brNames;

    static  {
      brNames = new SparseArray<String>(3);
      brNames.put(0, "_all");
      brNames.put(1, "item");
    }
  }

  static class LayoutIdHolder {
    static final HashMap<String, Integer> layoutIds;

    static  {
      layoutIds = new HashMap<String, Integer>(0);
    }
  }
}
