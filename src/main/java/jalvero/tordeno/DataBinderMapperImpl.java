/*
 * Makes data binding consult two further mappers; collectDependencies builds a fresh two-element
 * list on every call, always in the same order.
 */
package jalvero.tordeno;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new jalvero.starship.core.utils.DataBinderMapperImpl());
        return result;
    }
}
