/*
 * Screen that hosts an invoice management fragment beside a folder drawer, configured by a URI
 * received through routing. initViews injects loginUrl, then initData creates the fragment, adds
 * the drawer, reads the URI's query parameters into the fragment's fields and only then commits
 * the fragment. Pressing back either posts an edit-mode event or closes the screen and opens the
 * caller's callback URL with a Result parameter.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaeger.library.StatusBarUtil;

import java.util.Arrays;

import ltd.deepblue.eip.event.message.CountHolder;
import ltd.deepblue.eip.event.message.InvoiceQueryHolder;
import ltd.deepblue.eip.databinding.InvoiceManageBinding;
import ltd.deepblue.eip.util.UrlUtils;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.ui.fragment.main.InvoiceFolderFragment;
import ltd.deepblue.eip.ui.fragment.main.InvoiceManageFragment3;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/App/Invoice/InvoiceManageActivity")
public class InvoiceManageActivity extends DataBindingActivity<InvoiceManageBinding> {

    String loginUrl;

    DrawerLayout drawerLayout;

    InvoiceManageFragment3 fragment;

    String callbackUrl;
    /**
     * Reported back to the caller; it stays "cancel" unless the feature is "invoiceList".
     */
    String result = "cancel";

    private void handleFeatureUri(Uri uri) {
        // Keys are lowercased before lookup, so the URI must carry "feature", "callbackurl",
        // "title" and "selectinvoices".
        String feature = UrlUtils.urlDecode(uri.getQueryParameter("Feature".toLowerCase()));
        callbackUrl = UrlUtils.urlDecode(uri.getQueryParameter("CallbackUrl".toLowerCase()));
        String title = UrlUtils.urlDecode(uri.getQueryParameter("Title".toLowerCase()));
        if (!TextUtils.isEmpty(title)) {
            fragment.pickerTitle = title;
        }
        // Any other feature value leaves the fragment's mode fields untouched.
        switch (feature) {
            case "selectInvoice":
                String invoices = UrlUtils.urlDecode(uri.getQueryParameter("SelectInvoices".toLowerCase()));
                if (!TextUtils.isEmpty(invoices)) {
                    // "a,b" yields ["a","b"], while "," yields an empty array and keeps the
                    // current selection.
                    String[] ids = invoices.split(",");
                    if (ids.length > 0) {
                        fragment.selectedInvoiceIds =Arrays.asList(ids);
                    }
                }
                fragment.selectMode = true;
                // The fragment gets the callback URL only in select mode, so it can return picked
                // invoices itself.
                fragment.callbackUrl =callbackUrl;
                break;
            case "invoiceList":
                result = "success";
                fragment.showFolderDrawer = true;
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoices_manage;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        fragment = InvoiceManageFragment3.newInstance();
        // The fragment must exist before handleFeatureUri writes its fields, and those fields must
        // be set before the commit below shows it.
        setupDrawer();
        handleFeatureUri(Uri.parse(loginUrl));
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, fragment, "").commit();
    }

    private void setupDrawer() {
        drawerLayout = binding.drawerLayout;
        StatusBarUtil.setColorForDrawerLayout(this, binding.drawerLayout, ContextCompat.getColor(this, R.color.EipcolorPrimary), 0);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_left, InvoiceFolderFragment.newInstance()).commit();
        // Locked closed, so a swipe cannot open the drawer.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    public InvoiceManageFragment3 getFragment() {
        return fragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Leave the fragment's edit mode first unless invoices are being picked for a caller
        if (fragment.isEditModeActive() && !fragment.selectMode) {
            EventBus.getDefault().post(new CountHolder(1));
        } else {
            finish();
            if (!TextUtils.isEmpty(callbackUrl)) {
                String s = String.format("%s%sResult=%s",
                        callbackUrl, callbackUrl.contains("?") ? "&" : "?", UrlUtils.urlEncode(result));
                Uri uri = Uri.parse(s);
                Intent intent = new Intent();
                intent.setData(uri);
                startActivity(intent);
            }
        }
        // Returning true consumes the back key in both branches, so the default back handling
        // never runs.
        return true;
    }

    /**
     * Delivered on the main thread, and the search is handed to the hosted fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(InvoiceQueryHolder obj) {
        fragment.handleSearch(obj);
    }
}
