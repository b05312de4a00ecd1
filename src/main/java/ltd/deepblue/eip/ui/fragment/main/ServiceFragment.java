/*
 * Shows the service tab: a data-binding fragment that inflates the service layout and, when its
 * listeners are set up, sets the title bar from a string resource.
 */
package ltd.deepblue.eip.ui.fragment.main;

import ltd.deepblue.eip.databinding.FragmentServiceBinding;
import ltd.deepblue.eip.ui.fragment.base.DataBindingFragment;
import ltd.deepblue.wallet.R;

public class ServiceFragment extends DataBindingFragment<FragmentServiceBinding> {


    @Override
    protected void initListeners() {
        super.initListeners();
        binding.titleBar.setTitle(R.string.eip_title_service);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service;
    }
}
