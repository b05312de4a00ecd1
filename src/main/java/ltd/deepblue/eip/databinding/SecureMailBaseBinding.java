/*
 * Abstract base binding for the secure mail screen; SetSecureMailBinding passes it twelve views in
 * this constructor's parameter order. It forwards only the binding component, root and local field
 * count to ViewDataBinding.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.eip.view.ClearEditText;
import ltd.deepblue.eip.view.NoPaddingTextView;

public abstract class SecureMailBaseBinding extends ViewDataBinding {
    /**
     * Parameters are in ASCII name order, so the uppercase ViewSecureMail comes first;
     * SetSecureMailBinding passes slot 10 there.
     */
    protected SecureMailBaseBinding(Object bindingComponent, View root, int localFieldCount
            , View ViewSecureMail
            , Guideline guideLineEnd
            , Guideline guideLineStart
            , ImageView ivIcon
            , NoPaddingTextView lableSetSecureMailBox
            , NoPaddingTextView lableYourEmail
            , Button mBtnOk
            , ClearEditText mEtSecureMail
            , QMUITopBar topbar
            , NoPaddingTextView tvTips
            , TextView tvYourEmail
            , View viewYourMail
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
