/*
 * A data binding mapper whose own layout lookup table holds zero layouts; its work is done by
 * collectDependencies, which returns the mappers of three library modules so their bindings can be
 * resolved.
 */
package com.galrifen.dogbreed;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;
  static {
    final int numLayouts = 0;
    INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(numLayouts);
  }

  @Override
  public final List collectDependencies() {
    // The initial capacity of 3 matches the three mappers added below.
    ArrayList result = new ArrayList(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.hn.commons.DataBinderMapperImpl());
    result.add(new com.ht.commons.DataBinderMapperImpl());
    return result;
  }

}
