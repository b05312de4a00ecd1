/*
 * Shows the user's member points followed by their task list, and reloads both when an EntityBase
 * event arrives. Each refresh first fetches member info. Only if that carries a Point does it
 * start a new list with a point header and then fetch the tasks, appending them with
 * position-based item types. The shared loadGeneration counter tags each refresh, so callbacks
 * from an older one leave tasks and the adapter alone. The adapter receives the list only when the
 * tasks request finishes, even if it brought no tasks.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaeger.library.StatusBarUtil;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.api2.AccountApi;
import ltd.deepblue.eip.api2.TaskApi;
import ltd.deepblue.eip.databinding.RecyclerTopBarBinding;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.model.entity.EntityBase;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.http.model.tasks.UserTaskModel;
import ltd.deepblue.eip.http.request.GetMemberInfoRequest;
import ltd.deepblue.eip.http.request.GetUserTasksRequest;
import ltd.deepblue.eip.http.response.GetMemberInfoResponse;
import ltd.deepblue.eip.http.response.GetUserTasksResponse;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.ui.adapter.TaskAdapter;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/App/MyTask/AllTasksActivity")
public class AllTasksActivity extends DataBindingActivity<RecyclerTopBarBinding> {

    private TaskAdapter taskAdapter;

    private List<UserTaskModel> tasks = new ArrayList<>();

    /**
     * Incremented only by loadMemberPoint; loadTasks captures it without changing it.
     */
    private int loadGeneration;


    private void loadMemberPoint() {
        // Each refresh builds its own list, and responses from an older refresh are ignored.
        final int generation = ++loadGeneration;
        GetMemberInfoRequest request = new GetMemberInfoRequest();
        // If Point is null or a newer refresh has started, loadTasks is never called, so the
        // adapter keeps its previous list.
        AccountApi.getService().getMemberInfo(request).compose(LoginTransformers.ioToMainTransformer()).subscribe(new BaseObserver<GetMemberInfoResponse>() {
            @Override
            public void onSuccess(GetMemberInfoResponse getMemberInfoResponse) {
                if (getMemberInfoResponse.Point != null && generation == loadGeneration) {
                    UserTaskModel model = new UserTaskModel();
                    model.setPoint(getMemberInfoResponse.Point);
                    // itemType 1 marks the point header, which is always the first entry of the
                    // new list.
                    model.itemType = 1;
                    tasks = new ArrayList<>();
                    tasks.add(model);
                    loadTasks();
                }
            }
        });
    }

    /**
     * Must run after loadMemberPoint has replaced tasks, since it appends to whatever list tasks
     * currently refers to.
     */
    private void loadTasks() {
        // Captures the counter without incrementing it, so this call shares the generation of the
        // loadMemberPoint call that started it.
        final int generation = loadGeneration;
        GetUserTasksRequest request = new GetUserTasksRequest();
        TaskApi.getService().getUserTasks(request).compose(LoginTransformers.ioToMainTransformer()).subscribe(new BaseObserver<GetUserTasksResponse>() {
            @Override
            public void onSuccess(GetUserTasksResponse getUserTasksResponse) {
                if (generation == loadGeneration && getUserTasksResponse.Data != null && getUserTasksResponse.Data.size() > 0) {
                    // Item types go by position: the first task gets 2, the last gets 4 and the
                    // rest get 3. For three tasks that gives 2, 3, 4. A single task is both first
                    // and last, and it gets 2 because the i == 0 branch is tested first.
                    for (int i = 0; i < getUserTasksResponse.Data.size(); i++) {
                        if (i == 0) {
                            getUserTasksResponse.Data.get(i).itemType = 2;
                            tasks.add(getUserTasksResponse.Data.get(i));
                        } else if (i == getUserTasksResponse.Data.size() - 1) {
                            getUserTasksResponse.Data.get(i).itemType = 4;
                            tasks.add(getUserTasksResponse.Data.get(i));
                        } else {
                            getUserTasksResponse.Data.get(i).itemType = 3;
                            tasks.add(getUserTasksResponse.Data.get(i));
                        }
                    }

                }


            }

            @Override
            protected void onFinished() {
                super.onFinished();
                // The adapter is updated in onFinished rather than onSuccess. tasks is the list
                // built for the latest refresh.
                if (generation == loadGeneration) {
                    // When the tasks response has null or empty Data, the list shown holds only
                    // the point header.
                    taskAdapter.setNewData(tasks);
                }
            }
        });


    }

    private void initList() {
        taskAdapter = new TaskAdapter(tasks, this, this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(manager);
        // Change animations are turned off on the next line. The cast there requires the
        // RecyclerView's item animator to be a DefaultItemAnimator.
        binding.recyclerView.setAdapter(taskAdapter);
        ((DefaultItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        initList();
        // The list starts empty and fills only after both network calls return.
        loadMemberPoint();

    }

    /**
     * 初始化并设置状态栏样式以及标题栏标题
     */
    @Override
    protected void initTopBarWithTitle() {
        super.initTopBarWithTitle();
        // The title is left blank, and the status bar and top bar are given the same dark color.
        // The back view closes the screen.
        binding.topBar.setTitle("");
        StatusBarUtil.setColor(AllTasksActivity.this, ContextCompat.getColor(this, R.color.eip_all_task_status_bar_black), 0);
        binding.topBar.setBackgroundColor(getResources().getColor(R.color.eip_all_task_status_bar_black));
        binding.topBar.getBackView().setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EntityBase base) {
        // Any EntityBase event posted on the bus starts a full refresh with a new generation, so a
        // refresh still in flight is discarded.
        loadMemberPoint();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_tasks;
    }

}
