/*
 * Inflates the layout named by getLayoutId through data binding only once and keeps the binding,
 * so a recreated view reuses the same root. In onViewCreated, initData and then initListeners run
 * before BaseFragment's onViewCreated, so subclass setup is done before any EventBus registration.
 */
package ltd.deepblue.eip.ui.fragment.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class DataBindingFragment<B extends ViewDataBinding> extends BaseFragment {

    public B binding;

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initData();
        initListeners();
        super.onViewCreated(view, savedInstanceState);
    }

    protected void initData() {
    }

    protected void initListeners() {
    }
}
