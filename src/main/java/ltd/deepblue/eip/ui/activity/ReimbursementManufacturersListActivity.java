/*
 * Lists reimbursement vendors from the server in a RecyclerView, or shows an empty view when none
 * come back. Router injection in initViews fills isAdmin and enterpriseId from the intent, and the
 * adapter built on a successful response receives both. A static weak reference to the latest
 * instance lets finishActivity close the screen from elsewhere.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qmuiteam.qmui.widget.QMUITopBar;

import java.lang.ref.WeakReference;
import java.util.List;

import ltd.deepblue.eip.databinding.ManufacturerListBaseBinding;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.http.model.reimvendors.ReimVendor;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.request.reimvendors.GetReimVendorsRequest;
import ltd.deepblue.eip.http.response.reimvendors.GetReimVendorsResponse;
import ltd.deepblue.eip.api2.ReimVendorApi;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.ui.adapter.decoration.DividerDecoration;
import ltd.deepblue.eip.ui.adapter.RecyclerView.ReimVendorAdapter;
import ltd.deepblue.wallet.R;

public class ReimbursementManufacturersListActivity extends DataBindingActivity<ManufacturerListBaseBinding> {

    /**
     * The reference is weak so the static field does not keep a closed activity in memory. Each
     * initData overwrites it, so only the most recent instance can be finished.
     */
    private static WeakReference<ReimbursementManufacturersListActivity> instance;

    private ReimVendorAdapter adapter;

    private RecyclerView recyclerView;

    //由ARouter注入器从Intent参数赋值
    boolean isAdmin = false;

    /**
     * This field and isAdmin are package-private so the same-package injector can assign them
     * directly. This one stays null when mEnterpriseId is missing from the intent.
     */
    String enterpriseId;

    @Override
    protected void initViews() {
        ARouter.getInstance().inject(this);
    }

    /**
     * Does nothing if no instance was ever registered or if it has already been collected.
     */
    public static void finishActivity() {
        if (null != instance && instance.get() != null) {
            instance.get().finish();
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void initData() {
        // The instance is registered before the request starts, so finishActivity works even while
        // the vendor list is still loading.
        instance = new WeakReference<>(this);
        QMUITopBar topBar = binding.topBar;
        recyclerView = binding.recyclerView;

        topBar.setTitle(getString(R.string.eip_reimbursement_manufacturers));
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        //数据源
        addDisposable(ReimVendorApi
                .getService()
                .getReimVendors(new GetReimVendorsRequest())
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<GetReimVendorsResponse>() {
                    @Override
                    public void onSuccess(GetReimVendorsResponse response) {
                        List<ReimVendor> data = response.getData();

                        // Null or empty data hides the list and shows emptyView. Otherwise the
                        // list is shown and a fresh adapter is built with the vendors plus the
                        // injected isAdmin and enterpriseId.
                        if (null == data || data.size() == 0) {
                            binding.recyclerView.setVisibility(View.GONE);
                            binding.emptyView.setVisibility(View.VISIBLE);
                        } else {
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            binding.emptyView.setVisibility(View.GONE);

                            adapter = new ReimVendorAdapter(data,isAdmin,enterpriseId);
                            recyclerView.setLayoutManager(new LinearLayoutManager(ReimbursementManufacturersListActivity.this));
                            //Recyclerview添加分割线
                            recyclerView.addItemDecoration(new DividerDecoration());
                            //为Recyclerview加载adapter
                            recyclerView.setAdapter(adapter);
                        }
                    }
                })
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reimbursement_manufacturers_list;
    }
}
