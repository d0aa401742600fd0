package androidx.databinding;

/**
 * The component type that the data-binding runtime's signatures name but do not ship: the
 * data-binding compiler writes it into each app. This app's bindings use no instance binding
 * adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
