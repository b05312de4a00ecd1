package ltd.deepblue.eip.exception;

import android.text.TextUtils;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.util.ToastUtils;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.wallet.R;

/**
 * Unchecked, so it can be thrown from an interceptor without being declared.
 */
public class TokenRefreshException extends RuntimeException{
    public TokenRefreshException() {
        // Constructing this has a side effect: a toast appears, but only while getToken() is
        // non-empty.
        if (!TextUtils.isEmpty(SessionCache.getInstance().getToken()))
            ToastUtils.getInstance().show(App.getAppContext().getString(R.string.eip_tips_token_refresh));
    }
}
