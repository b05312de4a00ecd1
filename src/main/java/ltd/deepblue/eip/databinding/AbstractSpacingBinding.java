/*
 * Abstract binding base for the spacing row. It forwards only the component, the root and the
 * field count to ViewDataBinding.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

/** Base of the home list's spacing row binding. */
public abstract class AbstractSpacingBinding extends ViewDataBinding {
    protected AbstractSpacingBinding(Object bindingComponent, View root, int localFieldCount, TextView tvSpacing) {
        super(bindingComponent, root, localFieldCount);
    }
}
