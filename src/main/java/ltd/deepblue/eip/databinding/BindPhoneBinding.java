/*
 * Abstract ViewDataBinding base whose constructor takes a binding component, a root view, a local
 * field count and sixteen views. Only the first three reach ViewDataBinding and the class declares
 * no view fields, so subclasses supply the views in this parameter order.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.eip.view.ClearEditText;

public abstract class BindPhoneBinding extends ViewDataBinding {

    protected BindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clBindPhone, ConstraintLayout clShowPhone
        , Guideline guideLineEnd, Guideline guideLineStart, ImageView ivPhone
        , LinearLayout llCheckCodeLogin, Button mBtnChangePhone, TextView mBtnGetCode
        , Button mBtnOk, ClearEditText mEditTextCode, ClearEditText mEditTextPhone
        , ImageView mIvType, TextView mTvTips, QMUITopBar topbar, TextView tvPhoneNumber
        , TextView tvTipsName) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
