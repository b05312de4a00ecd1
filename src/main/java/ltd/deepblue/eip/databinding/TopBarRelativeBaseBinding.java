/*
 * Abstract base for a layout with a top bar and top and bottom relative rows. It forwards the
 * component, root and field count to ViewDataBinding. The top bar and relativeBottom arguments are
 * not stored.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class TopBarRelativeBaseBinding extends ViewDataBinding {
    public final ImageView logo;
    public final TextView name;
    public final TextView account;
    public final RelativeLayout unbindButton;

    /**
     * Takes six views and keeps the four the unbind screen fills.
     */
    protected TopBarRelativeBaseBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout relativeTop, ImageView imgBack, RelativeLayout relativeBottom, QMUITopBar topbar, TextView txtPosition, TextView txtComplete) {
        super(bindingComponent, root, localFieldCount);
        // Fields follow argument position, not name: logo is imgBack, name is txtPosition, account
        // is txtComplete, and unbindButton is relativeTop.
        this.logo = imgBack;
        this.name = txtPosition;
        this.account = txtComplete;
        this.unbindButton = relativeTop;
    }
}
