// Stand-in for the AndroidX data-binding runtime (androidx.databinding.DataBindingUtil, together
// with the mapper list that the data-binding compiler generates for the app), which no registry
// we reach serves. Only the members the app's binding classes use.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds the binding class of a data-binding layout through the app's mapper
 * (com.valbetro.ezViewX.DataBinderMapperImpl) and the mappers it depends on.
 */
public class DataBindingUtil {
    private static final List<DataBinderMapper> sMappers =
            collectMappers(new com.valbetro.ezViewX.DataBinderMapperImpl());

    private DataBindingUtil() {
    }

    /** The app sets no default DataBindingComponent, so this is null. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    /**
     * Inflates {@code layoutId} and binds its root. When attached to {@code parent}, the root is the
     * child the inflation added last.
     */
    static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (parent != null && attachToParent) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(bindingComponent, view, layoutId);
    }

    /**
     * The binding of {@code root}: the one already made for it, or a new one from the first mapper
     * that knows {@code layoutId}; null if none does.
     */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        ViewDataBinding binding = ViewDataBinding.getBinding(root);
        if (binding != null) {
            return (T) binding;
        }
        for (DataBinderMapper mapper : sMappers) {
            binding = mapper.getDataBinder(bindingComponent, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    // The app's mapper first, then the mappers it depends on (each class once).
    private static List<DataBinderMapper> collectMappers(DataBinderMapper appMapper) {
        List<DataBinderMapper> mappers = new ArrayList<>();
        Set<Class<?>> seen = new HashSet<>();
        mappers.add(appMapper);
        seen.add(appMapper.getClass());
        for (int i = 0; i < mappers.size(); i++) {
            for (DataBinderMapper dependency : mappers.get(i).collectDependencies()) {
                if (seen.add(dependency.getClass())) {
                    mappers.add(dependency);
                }
            }
        }
        return mappers;
    }
}
