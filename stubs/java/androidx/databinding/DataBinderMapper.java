// Stand-in for the AndroidX data-binding runtime (androidx.databinding.DataBinderMapper), which
// no registry we reach serves. Only the members the app's DataBinderMapperImpl overrides.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Builds the binding class for a layout id from an inflated view. One mapper per module; a mapper
 * names the mappers of the modules it depends on.
 */
public abstract class DataBinderMapper {
    /**
     * The binding for the single-root layout {@code layoutId} whose root is {@code view}, or null
     * if this mapper does not know the layout.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /** The binding for a layout whose root is a merge of several views, or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
            int layoutId);

    /** The layout id for a root tag such as {@code layout/NAME_0}, or 0. */
    public abstract int getLayoutId(String tag);

    /** The name of a BR field id, or null. */
    public abstract String convertBrIdToString(int id);

    /** The mappers of the modules this one depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
