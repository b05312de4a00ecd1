// Stand-in for android.databinding.DataBindingComponent of the data binding runtime (generated per app; the app
// declares no binding adapters, so it has no members).
package android.databinding;

public interface DataBindingComponent {
}
