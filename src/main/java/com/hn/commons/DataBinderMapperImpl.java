/*
 * Data binding mapper that delegates to two other mappers, the base adapters one and the
 * com.ht.commons one, so binding lookups reach classes generated for those packages.
 */
package com.hn.commons;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    static {
        new SparseIntArray(0);
    }

    @Override
    public final List collectDependencies() {
        ArrayList<DataBinderMapper> result
                = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.ht.commons.DataBinderMapperImpl());
        return result;
    }
}
