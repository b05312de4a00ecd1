/*
 * Base for the app's fragments that ties shared chores to lifecycle callbacks. It keeps the host
 * Activity from onAttach, gets the ToastUtils instance in onCreate, and reports page start and
 * page end to analytics in onResume and onPause, under the class's simple name. A subclass that
 * overrides isEventBusEnabled to return true is registered on the EventBus from onViewCreated
 * until onDestroyView. onDestroyView also disposes the Rx subscriptions collected through
 * addDisposable and removes the invoice items cached in SessionCache under the same simple name.
 */
package ltd.deepblue.eip.ui.fragment.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class BaseFragment extends Fragment {

    public final String simpleName;

    protected ToastUtils toastUtils;

    protected Activity activity;

    protected CompositeDisposable disposables;

    public BaseFragment() {
        // getClass() returns the runtime subclass, so each subclass gets its own name for
        // analytics and for the SessionCache key.
        this.simpleName = getClass().getSimpleName();
    }

    protected void addDisposable(Disposable disposable) {
        // Created lazily. disposeAll clears this container but leaves it usable, so anything
        // added afterwards is kept until the next disposeAll.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void onAttach(Context context) {
        // activity stays null if the context is not an Activity.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }

        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toastUtils = ToastUtils.getInstance();
    }

    @Override
    public void onDestroyView() {
        disposeAll();

        SessionCache.getInstance().removeInvoiceItems(this.simpleName);

        // Register and unregister both check isEventBusEnabled, so it must return the same value
        // for the whole life of the fragment, or the two calls would not pair up.
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }


    @Override
    public void onPause() {
        MobclickAgent.onPageEnd(simpleName);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(simpleName);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }

    protected void disposeAll() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    protected boolean isEventBusEnabled() {
        return false;
    }
}
