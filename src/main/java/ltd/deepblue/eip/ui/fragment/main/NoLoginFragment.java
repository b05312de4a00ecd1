/*
 * Placeholder screen for signed-out users: it sets the top bar title and attaches a login-required
 * listener to the login button, whose logged-in action does nothing.
 */
package ltd.deepblue.eip.ui.fragment.main;

import android.view.View;

import ltd.deepblue.eip.databinding.NoLoginBinding;
import ltd.deepblue.eip.util.LoginRequiredClickListener;
import ltd.deepblue.eip.ui.fragment.base.DataBindingFragment;
import ltd.deepblue.wallet.R;

public class NoLoginFragment extends DataBindingFragment<NoLoginBinding> {

    @Override
    protected void initListeners() {
        // The superclass listeners are set up first, and binding must already be inflated when
        // this runs.
        super.initListeners();
        binding.topbar.setTitle(R.string.eip_title_invoice_manage);

        View loginButton = binding.getRoot().findViewById(R.id.btn_login);
        loginButton.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onLoggedInClick(View button) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_no_login;
    }
}
