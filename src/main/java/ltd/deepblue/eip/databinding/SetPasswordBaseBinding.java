/*
 * Abstract base for a set-password layout. It receives eighteen positional views, forwards the
 * component, root and field count to ViewDataBinding, and keeps six of the views as public final,
 * non-null fields. The guidelines, image, labels, top bar and most divider views are accepted but
 * not stored.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.eip.view.ClearEditText;

public abstract class SetPasswordBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button okButton;

    @NonNull
    public final ClearEditText passwordEdit;

    @NonNull
    public final ClearEditText confirmPasswordEdit;

    @NonNull
    public final Group group;

    @NonNull
    public final View confirmPasswordView;

    @NonNull
    public final View confirmPasswordLine;

    /**
     * Parameters are in alphabetical order of their names, not slot order, so SetPasswordBinding
     * reorders its slots to match.
     */
    protected SetPasswordBaseBinding(Object bindingComponent, View root, int localFieldCount, Button btnOk, ClearEditText edConfirmPassWord, ClearEditText edPassWord, Group group, Guideline guideLineEnd, Guideline guideLineStart, ImageView imageView, TextView labelBindPhone, QMUITopBar topbar, TextView tvLableConfirmPassWord, TextView tvLablePassWord, View viewConfirmPassword, View viewLineConfirmPasswordBottom, View viewLineConfirmPasswordTop, View viewLinePasswordBottom, View viewLinePasswordTop, View viewPassword, View viewShadow) {
        super(bindingComponent, root, localFieldCount);
        this.okButton = btnOk;
        this.passwordEdit = edConfirmPassWord;
        this.confirmPasswordEdit = edPassWord;
        this.group = group;
        this.confirmPasswordView = viewConfirmPassword;
        this.confirmPasswordLine = viewPassword;
    }
}
