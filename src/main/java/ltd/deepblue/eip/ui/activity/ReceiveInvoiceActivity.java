/*
 * Shows the receive-invoice screen. initData runs router injection, then sets up the top bar with
 * a title, a back button and a search button, and then adds a ReceiveInvoiceFragment into the
 * fragment_content container of the layout that getLayoutId supplies.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import android.view.View;

import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.eip.util.LoginRequiredClickListener;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.ui.fragment.main.ReceiveInvoiceFragment;
import ltd.deepblue.wallet.R;

/**
 * 收票
 */
public class ReceiveInvoiceActivity extends DataBindingActivity {


    @Override
    public void initData() {

        ARouter.getInstance().inject(this);


        QMUITopBar topBar = findViewById(R.id.topbar);

        topBar.setTitle(R.string.eip_title_receive_invoice);

        topBar.setBackgroundDividerEnabled(false);
        // A tap anywhere on the bar opens the search route directly. The right-hand button does
        // the same navigation, but through LoginRequiredClickListener's onLoggedInClick.
        topBar.setOnClickListener(v -> ARouter.getInstance().build("/App/Search").navigation());


        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());


        topBar.addRightImageButton(R.drawable.ic_titile_search, QMUIViewHelper.generateViewId()).setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onLoggedInClick(View view) {
                ARouter.getInstance()
                        .build("/App/Search")
                        .navigation();
            }
        });

        // The fragment is added, not replaced, into fragment_content, and it is given an empty
        // tag.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, ReceiveInvoiceFragment.Companion.newInstance(), "").commit();


    }




    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_invoices;
    }
}
