/*
 * Base activity that handles lifecycle chores for a screen. It creates a CompositeDisposable in
 * onCreate and disposes it in onDestroy. It registers with EventBus when useEventBus returns true,
 * tracks the page through AppLog in onResume and onPause when shouldTrackPage allows, and plays a
 * zoom transition on finish. Subclasses override the boolean hooks to opt in or out. useEventBus
 * is read both when registering and when unregistering, so it must return the same value for the
 * activity's whole life.
 */
package ltd.deepblue.eip.ui.activity.base;

import com.adtrack.applog.sdk.AppLog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;

import ltd.deepblue.eip.util.InputMethodLeakFixer;
import ltd.deepblue.eip.util.ToastUtils;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.EventBus;

public class BasicAnimActivity extends AppCompatActivity {

    private CompositeDisposable compositeDisposable;
    /**
     * Simple class name of the concrete subclass. onDestroy uses it as the key for removing this
     * screen's invoice items from SessionCache.
     */
    public final String tag = getClass().getSimpleName();
    public ToastUtils toastUtils;
    /**
     * Same singleton as toastUtils; onCreate assigns both.
     */
    public ToastUtils toastHelper;
    /**
     * Works only after onCreate has created compositeDisposable; an earlier call throws
     * NullPointerException. Anything added after onDestroy is disposed at once by the already
     * disposed composite.
     */
    public void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    public void addSubscription(Disposable disposable) {
        addDisposable(disposable);
    }

    /**
     * 隐藏虚拟键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        // Without a focused view that has a window token there is nothing to hide the keyboard
        // from, so the call is skipped.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the transition applies to this closing activity. A subclass
        // returns false from shouldAnimateFinish to keep the default animation.
        if (shouldAnimateFinish())
            overridePendingTransition(R.anim.zoom_finish_in, R.anim.zoom_finish_out);
    }
    @Override
    public Resources getResources() {
        // Every call overwrites the returned resources' configuration with defaults (for example
        // fontScale 1), so the system font size setting does not change text in layouts.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();                // Make sure its in its original state
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    protected boolean isStatusBarEnabled() {
        return true;
    }
    protected boolean useEventBus() {
        return false;
    }
    protected boolean shouldAnimateFinish() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        compositeDisposable = new CompositeDisposable();
        toastUtils = ToastUtils.getInstance();
        toastHelper = toastUtils;

        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs before super.onDestroy. It removes the session invoice items keyed by tag,
        // undoes the EventBus registration made in onCreate, clears input method references and
        // finally disposes all pending subscriptions.
        SessionCache.getInstance().removeInvoiceItems(tag);
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        InputMethodLeakFixer.clearInputMethodLeak(this);
        compositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden before super.onPause, while the focused view still holds its
        // window token.
        hideKeyboard();
        super.onPause();
        if(shouldTrackPage()){
            AppLog.onPause(this);
        }
    }

    protected boolean shouldTrackPage(){
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(shouldTrackPage()){
            AppLog.onResume(this);
        }
    }
}
