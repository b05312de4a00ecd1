/*
 * Abstract binding base that keeps three of its six view arguments as public final fields:
 * layoutAdd, layoutWeChat and topBar. imageView3, imageView4 and textView are accepted but not
 * stored, and the component, root and local field count go to ViewDataBinding.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class ConstraintTopBarBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout layoutAdd;
    @NonNull
    public final ConstraintLayout layoutWeChat;
    @NonNull
    public final QMUITopBar topBar;

    protected ConstraintTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView3, ImageView imageView4, ConstraintLayout layoutAdd
        , ConstraintLayout layoutWeChat, TextView textView, QMUITopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutAdd = layoutAdd;
        this.layoutWeChat = layoutWeChat;
        this.topBar = topBar;
    }

}
