// Stand-in for the AndroidX data-binding runtime (androidx.databinding.DataBindingComponent),
// which no registry we reach serves. The app only passes it along; it has no binding adapters.
package androidx.databinding;

/**
 * Carries the binding adapters of a data-binding layout to its binding; the app declares none.
 */
public interface DataBindingComponent {
}
