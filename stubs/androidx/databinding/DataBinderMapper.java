// Stand-in (stubs/) for AndroidX DataBinderMapper: a mapper with the mappers it depends on; no layout uses data binding.
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
