/*
 * Adds a loading dialog to BaseObserver: the dialog is shown when the subscription starts and
 * dismissed in onFinished, after a reply or an error. The Context passed to the constructor is
 * unwrapped to its Activity, and dismissal is skipped once that Activity is finishing or
 * destroyed.
 */
package ltd.deepblue.eip.http.observer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.NonNull;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.view.MessageLoadingDialog;
import ltd.deepblue.wallet.R;

public abstract class LoadingObserver<E extends ApiResponseBase> extends BaseObserver<E> {

    private MessageLoadingDialog loadingDialog;
    private Context context;
    public LoadingObserver(@NonNull Context context) {
        this.context = context;
        loadingDialog = new MessageLoadingDialog(context, R.style.dialog_for_loading);
    }

    /**
     * Uses the dialog constructor that takes a message instead of the loading style.
     */
    public LoadingObserver(@NonNull Context context, String msg) {
        this.context = context;
        loadingDialog = new MessageLoadingDialog(context, msg);
    }
    @Override
    protected void onStart() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        super.onStart();
    }

    @Override
    protected void onFinished() {
        super.onFinished();
        Activity mActivity = findActivity(context);
        // Dismissing a dialog whose Activity window is gone can throw, so the dialog is left alone
        // in that case.
        if (!mActivity.isFinishing()  && !mActivity.isDestroyed()) {
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }
    /**
     * Lets a subclass hide the dialog early; unlike onFinished, it does not check the Activity
     * state.
     */
    protected void dismissLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void onError(String msg) {
        showToast(msg);
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it reaches an Activity, and
     * returns null when the chain ends without one.
     */
    private static Activity findActivity(Context context)
    {
        if(context == null)
            return null;
        if (context instanceof Activity)
        {
            return (Activity) context;
        }
        else if (context instanceof ContextWrapper)
        {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
