/*
 * Abstract base binding for the mail check screen; SendCheckMailBinding casts eight mapped views
 * and passes them in this constructor's parameter order. Only the binding component, root and
 * local field count are forwarded to ViewDataBinding.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.eip.view.NoPaddingTextView;

public abstract class MailVerifyBaseBinding extends ViewDataBinding {
    protected MailVerifyBaseBinding(Object bindingComponent, View root, int localFieldCount
            , Guideline guideLineEnd
            , Guideline guideLineStart
            , ImageView ivIcon
            , TextView lableYourEmail
            , Button mBtnResetSecureMail
            , Button mBtnSendCheckMail
            , QMUITopBar topbar
            , NoPaddingTextView tvTips) {
        super(bindingComponent, root, localFieldCount);
    }
}
