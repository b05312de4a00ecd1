package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class TopBarRelativeBaseBinding extends ViewDataBinding {

    /**
     * Takes six views and keeps none of them. The arguments only fix the constructor signature
     * that a subclass must call.
     */
    protected TopBarRelativeBaseBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout relativeTop, ImageView imgBack, RelativeLayout relativeBottom, QMUITopBar topbar, TextView txtPosition, TextView txtComplete) {
        super(bindingComponent, root, localFieldCount);
    }
}
