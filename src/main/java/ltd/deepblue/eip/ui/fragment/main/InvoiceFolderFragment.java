/*
 * Drawer panel that lists invoice folders and lets the user select one, or open the add and edit
 * screens. initData builds a FolderAdapter over an empty list. initListeners wires the buttons,
 * sets up the title bar and the list, and starts the first loadFolders. loadFolders requests the
 * folders, including the "All" and "nofolder" special names, and on success replaces the adapter
 * data while restoring the earlier selection by folder id. selectedIndex follows the adapter's
 * selected row, and selectFolder posts a CountHolder whenever it changes. Events reload the list
 * after a CounterModel value arrives or after the selected folder is deleted.
 */
package ltd.deepblue.eip.ui.fragment.main;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.databinding.InvoiceFolderBinding;
import ltd.deepblue.eip.event.CounterModel;
import ltd.deepblue.eip.event.ValueHolder;
import ltd.deepblue.eip.event.message.CountHolder;
import ltd.deepblue.eip.event.list.StringListHolder;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.database.FolderDao;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.DensityUtils;
import ltd.deepblue.eip.http.model.folder.InvoiceFolderModel;
import ltd.deepblue.eip.http.request.folder.GetFoldersRequest;
import ltd.deepblue.eip.http.response.folder.GetFoldersResponse;
import ltd.deepblue.eip.ui.activity.InvoiceManageActivity;
import ltd.deepblue.eip.ui.activity.MainActivity;
import ltd.deepblue.eip.ui.adapter.decoration.SectionGapDecoration;
import ltd.deepblue.eip.ui.adapter.RecyclerView.FolderAdapter;
import ltd.deepblue.eip.ui.fragment.base.DataBindingFragment;
import ltd.deepblue.wallet.R;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvoiceFolderFragment extends DataBindingFragment<InvoiceFolderBinding> {

    List<InvoiceFolderModel> folders;
    RecyclerView folderList;
    FolderAdapter folderAdapter;
    /**
     * Taken in onAttach from whichever host activity is present, then handed to FolderAdapter in
     * initData.
     */
    InvoiceManageFragment3 manageFragment;
    public static int defaultFolderIndex = 1;
    /**
     * Index into folders of the chosen row, kept in step with the adapter's selected position.
     */
    private int selectedIndex = 0;

    /**
     * Tries MainActivity first. If the host is another class, the cast throws and the
     * InvoiceManageActivity branch is used instead.
     */
    private void closeDrawer() {
        try {
            ((MainActivity) activity).getDrawerLayout().closeDrawers();
        } catch (Exception ex) {
            ((InvoiceManageActivity) activity).getDrawerLayout().closeDrawers();
        }
    }

    private void loadFolders() {
        List<String> strings = new ArrayList<>();
        strings.add("All");
        strings.add("nofolder");
        GetFoldersRequest request = new GetFoldersRequest();
        request.setSpecialFolders(strings);
        FolderDao.getFolders(request).compose(LoginTransformers.ioToMainTransformer()).subscribe(new BaseObserver<GetFoldersResponse>() {
            @Override
            public void onSuccess(GetFoldersResponse response) {
                InvoiceFolderModel result = null;
                // The old selection is read before folders is replaced so its id can be looked up
                // in the new list. On the first load the list is empty, so nothing is restored.
                if (folders.size() != 0) {
                    result = folders.get(selectedIndex);
                }
                folders = response.Folders;
                folderAdapter.setNewData(folders);
                if (result != null && !TextUtils.isEmpty(result.getId())) {
                    // Folders without an id are skipped. If no id matches, selectedIndex keeps its
                    // old value, limited to the last entry of the new list.
                    for (int i = 0; i < folders.size(); i++) {
                        if (TextUtils.isEmpty(folders.get(i).getId())) {
                            continue;
                        }
                        if (result.getId().equals(folders.get(i).getId())) {
                            selectedIndex = i;
                            break;
                        }
                    }
                    // Example: if selectedIndex is 5, no id matches, and the new list has 3
                    // entries, it becomes 2. With an empty new list it becomes 0.
                    if (selectedIndex >= folders.size()) {
                        selectedIndex = Math.max(0, folders.size() - 1);
                    }
                    folderAdapter.setSelectedPosition(selectedIndex);
                }
                // Edit is enabled only when the list has more than two entries. With two or fewer,
                // the button is disabled and its label greyed out.
                if (folders.size() <= 2) {
                    binding.editButton.setEnabled(false);
                    binding.editLabel.setTextColor(App.getAppContext().getResources().getColor(R.color.eip_gray3));
                } else {
                    binding.editButton.setEnabled(true);
                    binding.editLabel.setTextColor(App.getAppContext().getResources().getColor(R.color.eip_text_color_3));
                }
            }
        });
    }

    private void setupTitleBar() {
        binding.topBar.addLeftImageButton(R.drawable.btn_switch1_, QMUIViewHelper.generateViewId()).setOnClickListener(view -> {
            MobclickAgent.onEvent(view.getContext(),"click","票夹管理-关闭票夹管理页");
            closeDrawer();
        });
        TextView titleTV = binding.topBar.addLeftTextButton("票夹管理", QMUIViewHelper.generateViewId());
        titleTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleTV.setTextColor(getResources().getColor(R.color.Eipwhite));
        ((RelativeLayout.LayoutParams) titleTV.getLayoutParams()).leftMargin = DensityUtils.dpToPx(activity, -10.0F);
        // Disabled so the title acts as a plain label rather than a button.
        titleTV.setEnabled(false);
        titleTV.requestLayout();

        ViewGroup.LayoutParams lp = binding.statusBarView.getLayoutParams();
        // On Lollipop and later, the spacer is sized to the status bar height. On older versions
        // it is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            lp.height = getStatusBarHeight(activity);
        } else {
            binding.statusBarView.setVisibility(View.GONE);
        }
        binding.statusBarView.requestLayout();
    }

    private void setupRecyclerView() {
        folderList = binding.recyclerView;
        folderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        folderList.setAdapter(folderAdapter);
        folderList.addItemDecoration(new SectionGapDecoration());
    }


    public static InvoiceFolderFragment newInstance() {
        InvoiceFolderFragment fragment = new InvoiceFolderFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invoice_folder;
    }

    @Override
    protected void initData() {
        super.initData();
        folders = new ArrayList<>();
        folderAdapter = new FolderAdapter(folders, manageFragment);
        folderAdapter.setOnItemClickListener((adapter, view, position) ->
                selectFolder(position)
        );
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        binding.closeArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(view.getContext(),"click","票夹管理-关闭票夹管理页");
                closeDrawer();
            }
        });

        binding.addButton.setOnClickListener(view -> {
            MobclickAgent.onEvent(view.getContext(),"click","票夹管理-添加");
            ARouter.getInstance().build("/App/FolderAdd").navigation();
            EventBus.getDefault().post(new CountHolder());
        });
        binding.editButton.setOnClickListener(view -> {
            MobclickAgent.onEvent(view.getContext(),"click","票夹管理-编辑");
            ARouter.getInstance().build("/App/FolderEdit").navigation();
            EventBus.getDefault().post(new CountHolder());
        });

        setupTitleBar();
        setupRecyclerView();
        // The first load runs here, after the adapter from initData is attached to the
        // RecyclerView.
        loadFolders();
    }

    public void selectFirstFolder() {
        selectFolder(0);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Runs after super.onAttach has set activity, and before onViewCreated, so initData
            // receives this fragment. It uses the same host fallback as closeDrawer.
            manageFragment = ((MainActivity) activity).getManageFragment();
        } catch (Exception ex) {
            manageFragment = ((InvoiceManageActivity) activity).getFragment();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueHolder event) {
        Object value = event.value;
        if (value instanceof CounterModel) {
            // Only a CounterModel value causes a reload. Other ValueHolder values are ignored.
            loadFolders();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StringListHolder event) {
        /*删除体夹刷新数据*/
        selectedIndex = folderAdapter.getSelectedPosition();
        boolean delete = false;
        for (int i = 0; i < event.strings.size(); i++) {
            if (TextUtils.equals(folders.get(selectedIndex).getId(), event.strings.get(i))) {
                delete = true;
                break;
            }//删除的票夹等于当前选中的票夹
        }
        if (!delete) {
            return;
        }
        if (selectedIndex + 1 == folders.size()) {
            selectedIndex--;
        }
        folderAdapter.setSelectedPosition(selectedIndex);
        loadFolders();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }


    /**
     * Looks up the platform dimen "status_bar_height" by name, and returns 0 if no such resource
     * id exists.
     */
    private int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Updates and redraws the adapter, then closes the drawer. A CountHolder is posted only when
     * position differs from the old selectedIndex, which is why selectedIndex is assigned last.
     * selectFirstFolder reaches here with position 0.
     */
    private void selectFolder(int position) {
        MobclickAgent.onEvent(getContext(),"click","票夹管理-切换票夹");
        folderAdapter.setSelectedPosition(position);
        folderAdapter.notifyDataSetChanged();
        Logger.d("asdadsad", position);
        closeDrawer();
        if (selectedIndex != position) {
            EventBus.getDefault().post(new CountHolder());
        }
        selectedIndex = position;
    }
}
