// Stand-in for the data-binding runtime's DataBindingComponent (the library is not served here):
// the component handed through to the bindings; this app's layouts use no binding adapters, so it
// declares nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
