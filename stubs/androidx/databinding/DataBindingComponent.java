// Stand-in for the data binding library's DataBindingComponent (the app declares no binding adapters of its own).
package androidx.databinding;

public interface DataBindingComponent {
}
