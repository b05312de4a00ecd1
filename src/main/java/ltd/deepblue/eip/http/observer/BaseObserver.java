/*
 * Turns RxJava events from API calls into a smaller set of callbacks for subclasses. A reply with
 * a success code goes to onSuccess, or to onWarning for one warning code. Any other reply, and any
 * thrown error mapped to a readable message, goes to onError(String), which shows a toast by
 * default. onFinished runs after each reply and after an error, so subclasses have one place for
 * cleanup.
 */
package ltd.deepblue.eip.http.observer;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.exception.TokenRefreshException;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.util.ToastUtils;
import ltd.deepblue.eip.database2.DatabaseNotInitializedException;
import io.reactivex.observers.DisposableObserver;
import ltd.deepblue.wallet.R;

import logging.util.core.Logger;

import retrofit2.HttpException;

public abstract class BaseObserver<E extends ApiResponseBase> extends DisposableObserver<E> {

    @Override
    protected void onStart() {

    }

    @Override
    public void onNext(E apiResponse) {
        // result codes 1000 and 1054 count as success; warn code 3005 is passed to onWarning
        if ((apiResponse.getResCode() == 1000) || (1054 == apiResponse.getResCode())) {
            if (apiResponse.getWarnCode() == 3005) {
                onWarning(apiResponse);
            } else {
                onSuccess(apiResponse);
            }
        } else {
            // The server's own message text is what gets shown for a failed reply.
            onError(apiResponse.getMsg());
        }

        // Runs for success, warning and failure alike; because onComplete does nothing, a stream
        // that completes without any item never reaches onFinished.
        onFinished();
    }


    @Override
    public void onError(Throwable e) {
        String msg = e.getMessage();
        Logger.error(msg);
        // A failed token refresh sends the user back to the login screen.
        if(e instanceof TokenRefreshException){
            // The error still goes through the mapping below, so its message is also shown after
            // the redirect unless that message is empty.
            App.getInstance().toLoginPage();
        }
        // Example: a SocketTimeoutException gets the request-failed string, a JsonSyntaxException
        // gets the data-failed string, and any other type keeps getMessage(), which may be null.
        if (e instanceof HttpException ||
                e instanceof ConnectException ||
                e instanceof UnknownHostException ||
                e instanceof SocketTimeoutException) {
            msg = App.getAppContext().getString(R.string.eip_request_fail);
        } else if (e instanceof EOFException || e instanceof JsonSyntaxException) {
            msg = App.getAppContext().getString(R.string.eip_data_fail);
        }
        // This error type is never passed on to onError(String), but onFinished still runs.
        if(!(e instanceof DatabaseNotInitializedException)){
            onError(msg);
        }
        onFinished();
    }

    @Override
    public void onComplete() {

    }

    protected void onFinished() {

    }

    protected void onWarning(E apiResponse) {

    }

    public abstract void onSuccess(E apiResponse);

    /** A failed call: the server's message or the error's; shown as a toast unless a subclass handles it. */
    protected void onError(String msg) {
        showToast(msg);
    }

    /**
     * TextUtils.isEmpty is also true for null, so a null or empty message shows nothing.
     */
    protected void showToast(String msg) {
        if(!TextUtils.isEmpty(msg))
        ToastUtils.getInstance().show(msg);
    }
}
