/*
 * Shows the user's folders for reordering by vertical drag and saves the new order when the user
 * leaves. initViews creates an empty list and adapter, and initData sets up the top bar, attaches
 * drag support and loads folders from FolderDao. Both the top-bar back button and the system back
 * key collect the ids in list order, reverse them and pass them to saveFolderSort, which closes
 * the screen. A ValueHolder holding a CounterModel, or any StringListHolder, triggers a fresh
 * load.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.TypedValue;
import android.view.View;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ltd.deepblue.eip.api2.FolderApi;
import ltd.deepblue.eip.database.FolderDao;
import ltd.deepblue.eip.databinding.RecyclerTopBarBinding2;
import ltd.deepblue.eip.event.CounterModel;
import ltd.deepblue.eip.event.ValueHolder;
import ltd.deepblue.eip.event.list.StringListHolder;
import ltd.deepblue.eip.http.model.folder.InvoiceFolderModel;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.http.request.folder.GetFoldersRequest;
import ltd.deepblue.eip.http.request.folder.UpdateFoldersSortRequest;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.http.response.folder.GetFoldersResponse;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.ui.adapter.decoration.GapDecoration;
import ltd.deepblue.eip.ui.adapter.RecyclerView.FolderEditAdapter;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/App/FolderEdit")
public class FolderEditActivity extends DataBindingActivity<RecyclerTopBarBinding2> {
    private RecyclerView recyclerView;
    /**
     * Starts as an empty list and is replaced by the loaded one; both save paths read ids from
     * whichever list it currently holds.
     */
    private List<InvoiceFolderModel> folders;
    private FolderEditAdapter adapter;

    private ItemTouchHelper mItemTouchHelper;
    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;

    @Override
    protected void initViews() {
        super.initViews();
        // Because the list and adapter are created here, before loading, a back press before data
        // arrives sends an empty id list, which just closes the screen.
        folders = new ArrayList<>();
        adapter = new FolderEditAdapter(folders);
    }

    @Override
    public void initData() {
        binding.topBar.setTitle("票夹管理").setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        binding.topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> ids = new ArrayList<>();
                for (int i = 0; i < folders.size(); i++) {
                    ids.add(folders.get(i).getId());
                }
                // The server receives ids in reverse display order: folders shown as A, B, C are
                // sent as C, B, A.
                Collections.reverse(ids);
                saveFolderSort(ids);
            }
        });
        initRecyclerView();
        loadFolders();
    }

    @Override
    public void onBackPressed() {
        // Does not call super; instead, saveFolderSort closes the screen, either after its request
        // or at once for an empty list.
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < folders.size(); i++) {
            ids.add(folders.get(i).getId());
        }
        Collections.reverse(ids);
        saveFolderSort(ids);
    }

    private void initRecyclerView() {
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GapDecoration());

        // 创建ItemTouchHelper ,使我们的Recycler可以使用拖动item的功能
        mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        // Only up and down moves are allowed, matching the vertical linear layout.
        mItemDragAndSwipeCallback.setDragMoveFlags(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN
        );
        // Dragging is enabled on the adapter through the same helper that was attached to the list
        // above.
        adapter.enableDragItem(mItemTouchHelper);
    }

    private void loadFolders() {
        addDisposable(
                FolderDao.getFolders(new GetFoldersRequest())
                        .compose(LoginTransformers.ioToMainTransformer())
                        .subscribeWith(new BaseObserver<GetFoldersResponse>() {
                            @Override
                            public void onSuccess(GetFoldersResponse result) {
                                // The field is pointed at the loaded list before the adapter
                                // receives it, so the save paths and the adapter start from the
                                // same list.
                                folders = result.Folders;
                                adapter.setNewData(folders);
                            }

                        })
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueHolder holder) {
        // ValueHolder events carrying any other payload are ignored.
        if (holder.value instanceof CounterModel) {
            loadFolders();
        }
    }

    private void saveFolderSort(List<String> ids) {
        // An empty list sends no request and closes the screen immediately.
        if (ids.size() == 0) {
            FolderEditActivity.this.finish();
            return;
        }
        UpdateFoldersSortRequest request = new UpdateFoldersSortRequest();
        request.setIds(ids);
        addDisposable(
                FolderApi.getService()
                        .updateFoldersSort(request)
                        .compose(LoginTransformers.loginResultTransformer())
                        .subscribeWith(new LoadingObserver<ApiResponseBase>(this) {
                            @Override
                            protected void onFinished() {
                                super.onFinished();
                                FolderEditActivity.this.finish();
                            }

                            @Override
                            public void onSuccess(ApiResponseBase apiResponse) {

                            }
                        })
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StringListHolder holder) {
        loadFolders();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_folder_edit;
    }
}
