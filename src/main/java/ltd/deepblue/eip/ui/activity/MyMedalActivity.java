/*
 * Shows the user's medals in a two-column grid, loaded once from the medal service, and opens the
 * medal detail route when one is tapped. The medals field starts as an empty list. loadMedals
 * replaces it only when the response has ResCode 1000 and non-empty Data. onFinished then gives
 * whatever medals holds to the adapter, so any other response leaves the grid empty. The tap
 * handler reads medals at tap time, passing the medal's Icon and the medal model as route extras.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.Postcard;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.api2.MedalApi;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.databinding.ListTopBarBase;
import ltd.deepblue.eip.http.model.tasks.UserMedalModel;
import ltd.deepblue.eip.http.request.GetUserMedalsRequest;
import ltd.deepblue.eip.http.response.GetUserMedalsResponse;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.ui.adapter.MedalAdapter;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.wallet.R;

@Route(path = "/App/MyTask/MyMedalActivity")
public class MyMedalActivity extends DataBindingActivity<ListTopBarBase> {


    private MedalAdapter medalAdapter;
    private List<UserMedalModel> medals = new ArrayList<>();

    @Override
    protected void initViews() {
        super.initViews();
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        setupAdapter();
        loadMedals();
    }

    @Override
    protected void initTopBarWithTitle() {

        // Colours the status bar like the top bar with alpha 0. Light mode then draws dark
        // status-bar icons on it.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.qmui_topbar_normal), 0);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        binding.topBar.setBackgroundDividerEnabled(false);
        binding.topBar.setBackgroundColor(getResources().getColor(R.color.qmui_topbar_normal));
        // The left button only closes the screen.
        binding.topBar.addLeftImageButton(R.drawable.eip_back_black, R.id.back).setOnClickListener(v -> finish());
    }

    private void setupAdapter() {
        medalAdapter = new MedalAdapter(medals);
        // Two columns, scrolling vertically.
        GridLayoutManager lm = new GridLayoutManager(this, 2);
        lm.setOrientation(GridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(lm);
        binding.recyclerView.setAdapter(medalAdapter);
        medalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Postcard request = com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/App/MyTask/MedalDetailActivity");
                // Reads the field at tap time, so it indexes the list last passed to setNewData.
                request.withString("iconURL",medals.get(position).Icon);
                request.withObject("medalModel",medals.get(position));
                request.navigation();

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_medal;
    }


    private void loadMedals() {
        MedalApi.getMedalService().getUserMedals(new GetUserMedalsRequest())
                .compose(LoginTransformers.<GetUserMedalsResponse>ioToMainTransformer())
                .subscribe(new BaseObserver<GetUserMedalsResponse>() {
                    @Override
                    public void onSuccess(GetUserMedalsResponse response) {
                        // Only ResCode 1000 with at least one medal replaces the list; an empty or
                        // null Data keeps the current one.
                        if (response.ResCode == 1000) {
                            if (response.Data != null && response.Data.size() > 0) {
                                medals = response.Data;
                            }
                        }

                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        // Runs after onSuccess, so the adapter gets the new list when one was
                        // accepted and the old one otherwise.
                        medalAdapter.setNewData(medals);
                    }
                });
    }
}
