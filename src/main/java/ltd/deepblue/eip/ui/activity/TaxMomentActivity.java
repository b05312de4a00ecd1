/*
 * Shows a list of tax-saving items, from the injected momentItems, under the title "节税技巧". A
 * MomentItem received over EventBus on the main thread updates the read and like counts of the
 * matching entry and redraws the list.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import android.support.v7.widget.GridLayoutManager;

import java.util.List;

import ltd.deepblue.eip.databinding.ListTopBarBaseBinding;
import ltd.deepblue.eip.http.model.config.MomentItem;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.ui.adapter.RecyclerView.HotMomentGroupAdapter;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/App/Family/TaxMomentActivity")
public class TaxMomentActivity extends DataBindingActivity<ListTopBarBaseBinding> {

    private HotMomentGroupAdapter momentAdapter;

    List<MomentItem> momentItems;

    private void setupRecyclerView(){

        // One span makes the grid a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,1);
        momentAdapter = new HotMomentGroupAdapter(momentItems);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(momentAdapter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // momentItems is filled here, and initData reads it.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        // A null or empty list shows a toast and ends the screen.
        if (momentItems == null || momentItems.size() == 0) {
            toastHelper.show("数据异常");
            finish();
        }
        setupRecyclerView();
    }

    @Override
    protected void initTopBarWithTitle()
    {
        super.initTopBarWithTitle();
        binding.topBar.setTitle("节税技巧");
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(MomentItem momentItem) {
        // Entries are matched by reference, so only an event carrying the same instance the list
        // holds updates an entry; the adapter is refreshed either way.
        for (int i=0;i<momentItems.size();i++) {
            if (momentItems.get(i) == momentItem) {
                momentItems.get(i).setReadCount(momentItem.getReadCount());
                momentItems.get(i).setLikeCount(momentItem.getLikeCount());
            }
        }
        momentAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tax_moment;
    }
}
