/*
 * Abstract binding for the family home screen that exposes the first-entry guide layout, the close
 * and more buttons and the top bar as public final fields. A subclass constructor supplies every
 * view after mapping the inflated layout. The fields never change afterwards.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class FamilyHomeBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button btnClose;
    @NonNull
    public final Button btnMore;
    @NonNull
    public final ConstraintLayout clFirstEnterGuide;
    @NonNull
    public final QMUITopBar topBar;

    /**
     * Views are matched by parameter position, so callers must pass each view in its matching
     * slot. Several parameters share the Button and TextView types, so a swap would still compile.
     */
    protected FamilyHomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clFirstEnterGuide,
                                    FrameLayout fragmentContent, ImageView ivFamily, Button btnClose, Button btnMore,
                                    QMUITopBar topBar, TextView tvFamily, TextView tvFamily2, TextView tvFamily3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clFirstEnterGuide = clFirstEnterGuide;
        this.btnClose = btnClose;
        this.btnMore = btnMore;
        this.topBar = topBar;
    }
}
