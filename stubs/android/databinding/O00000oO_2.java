// Stand-in for android.databinding.DataBindingComponent under the obfuscated name some item bindings take;
// DataBindingComponent extends it, so the mapper's component passes for it.
package android.databinding;

public interface O00000oO_2 {
}
