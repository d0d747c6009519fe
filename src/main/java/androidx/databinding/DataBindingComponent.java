package androidx.databinding;

/** The bindings' adapter instances; the app's binding adapters are all static, so it has none. */
public interface DataBindingComponent {
}
