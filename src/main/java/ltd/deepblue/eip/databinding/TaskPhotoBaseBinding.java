/*
 * Abstract binding base for the photo task layout. Its constructor takes sixteen views in a fixed
 * order: image views, text views, relative layouts, a tab row and a fragment container. It passes
 * only the binding component, root and field count on to ViewDataBinding.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class TaskPhotoBaseBinding extends ViewDataBinding {
    /**
     * TaskPhotoBinding supplies these arguments by slot, for example fragmentContainer from slot 5
     * and top from slot 10.
     */
    protected TaskPhotoBaseBinding(Object bindingComponent, View root, int localFieldCount
            , android.view.View bottom
            , android.widget.FrameLayout fragmentContainer //fragment_container
            , android.view.View lSwitch
            , android.support.v7.widget.AppCompatImageView mBtnClosed
            , android.support.v7.widget.AppCompatImageView mBtnFlash
            , android.widget.TextView mBtnMultiple
            , android.widget.TextView mBtnSinle
            , android.view.View mIncludeSample
            , android.support.v7.widget.AppCompatImageView mIvPic
            , android.view.View mLMultiple
            , android.widget.RelativeLayout mRlMul
            , android.widget.RelativeLayout mRlNum
            , android.widget.LinearLayout mTab
            , android.widget.TextView mTvLightTip
            , android.support.v7.widget.AppCompatTextView mTvNum
            , android.widget.RelativeLayout top
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
