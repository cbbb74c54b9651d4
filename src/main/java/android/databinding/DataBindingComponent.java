package android.databinding;

/**
 * The component handed to every binding. It has no getters: none of this app's bindings calls an
 * instance binding adapter.
 */
public interface DataBindingComponent {
}
