/*
 * Abstract data binding base for a profile layout that has head, name and phone rows, a top bar
 * and two buttons. A subclass maps the views and calls its constructor with them.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ProfileBaseBinding extends ViewDataBinding {
    /**
     * The parameters fix the order in which a subclass passes the fourteen views after the root.
     * ProfileBinding fills them by slot, for example btnNoAll from slot 2 and tvPhone from slot
     * 14.
     */
    protected ProfileBaseBinding(Object bindingComponent, View root, int localFieldCount
                                 , android.widget.Button btnNoAll
                                 , android.widget.Button btnOffAll
                                 , ltd.deepblue.eip.view.RoundedImageView ivHead
                                 , android.widget.ImageView ivHeadNavigation
                                 , android.widget.ImageView ivNameNavigation
                                 , android.widget.ImageView ivPhoneNavigation
                                 , android.widget.FrameLayout llAll
                                 , android.widget.RelativeLayout rlBindPhone
                                 , android.widget.RelativeLayout rlHead
                                 , android.widget.RelativeLayout rlName
                                 , com.qmuiteam.qmui.widget.QMUITopBar topBar
                                 , android.widget.TextView tvMobile
                                 , android.widget.TextView tvNickName
                                 , android.widget.TextView tvPhone) {
        // Only the binding component, root and field count go on to ViewDataBinding; none of the
        // view arguments is assigned to a field in this class.
        super(bindingComponent, root, localFieldCount);
    }

}
