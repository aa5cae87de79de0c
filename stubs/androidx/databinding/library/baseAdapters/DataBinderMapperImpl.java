// Stand-in (stubs/) for the data-binding base adapters' mapper: no layouts, no dependencies.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
