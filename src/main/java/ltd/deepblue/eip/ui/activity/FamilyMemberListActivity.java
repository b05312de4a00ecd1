/*
 * Shows the members of a family in a list and lets the user add members, leave the family, rename
 * members and delete members. The family either arrives through route injection in initViews, from
 * the "mFamilyModel" intent extra, or is fetched by loadFamily when injection leaves it null.
 * Every action reads its family id and member list from mFamilyModel. The injection has to happen
 * before initData, because setupList chooses between the passed-in family and a fresh fetch by
 * checking that field. Network calls are registered with addDisposable. A successful delete or a
 * FamilyMembersRefreshEvent reloads the family and replaces the adapter's data.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;

import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.api2.FamilyApi;
import ltd.deepblue.eip.databinding.TopBarRecyclerBaseBinding;
import ltd.deepblue.eip.event.empty.FamilyMembersRefreshEvent;
import ltd.deepblue.eip.http.model.FamilyModel;
import ltd.deepblue.eip.http.requestmodel.DeleteFamilyMemberRequest;
import ltd.deepblue.eip.http.requestmodel.DeleteFamilyMemberResponse;
import ltd.deepblue.eip.http.requestmodel.GetFamilyRequest;
import ltd.deepblue.eip.http.requestmodel.GetFamilyResponse;
import ltd.deepblue.eip.http.requestmodel.UpdateFamilyMemberRequest;
import ltd.deepblue.eip.timer.RangeListener;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.ui.adapter.FamilyListAdapter;
import ltd.deepblue.eip.ui.adapter.StringArrayAdapter;
import ltd.deepblue.eip.ui.adapter.decoration.InsetLineDecoration;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.ToastUtils;
import ltd.deepblue.eip.view.SelectorDialog;
import ltd.deepblue.eip.view.dialog.ConfirmDialog;
import ltd.deepblue.eip.view.dialog.DialogBuilder;
import ltd.deepblue.wallet.R;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 成员列表页
 */
@Route(path = "/App/Family/FamilyMemberListActivity")
public class FamilyMemberListActivity extends DataBindingActivity<TopBarRecyclerBaseBinding> {
    /**
     * Holds the current family. It is set by route injection or replaced by each non-null
     * getFamily result, and click handlers read the family id and members from it. It is public so
     * the injector can assign it directly.
     */
    public FamilyModel mFamilyModel;
    /**
     * Created in setupList before loadFamily can run, so every completed reload has an adapter to
     * push members into.
     */
    FamilyListAdapter adapter;

    @Override
    protected void initViews() {
        super.initViews();
        // Assigns mFamilyModel from the intent extra. setupList depends on this having run to
        // decide whether it has to fetch the family.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected boolean useEventBus() {
        // Opting into EventBus here is what lets refreshList receive FamilyMembersRefreshEvent.
        return true;
    }

    @Override
    protected void initTopBarWithTitle() {
        super.initTopBarWithTitle();
        binding.topBar.setTitle("家庭概况");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_member_list;
    }

    @Override
    public void initData() {
        //添加成员
        binding.tvTitle.setOnClickListener(view -> {
            Postcard postcard = ARouter.getInstance().build("/App/Family/AddFamilyMemberActivity");
            // The add-member screen gets the family id from here, so taps before mFamilyModel is
            // loaded are ignored.
            if (mFamilyModel == null) {
                return;
            }
            postcard.withString("FamilyId", mFamilyModel.Id);
            postcard.navigation();
        });

        // 离开家庭
        binding.tvSubtitle.setOnClickListener(v -> {
            // Leaving needs the family id, so taps do nothing until a family is loaded.
            if (mFamilyModel == null) {
                return;
            }
            DialogBuilder builder = new DialogBuilder(this);
            builder.setTitle("提示");
            builder.setMessage("确定要从家庭里退出吗?");
            builder.setRightListener(view -> {
                // This request sets only FamilyId, while deleteMember also sets UserId.
                // DeleteFamilyMemberCallback handles the response.
                DeleteFamilyMemberRequest request = new DeleteFamilyMemberRequest();
                request.FamilyId = mFamilyModel.Id;
                addDisposable(FamilyApi.getService().deleteFamilyMember(request)
                        .compose(LoginTransformers.ioToMainTransformer())
                        .subscribeWith(new DeleteFamilyMemberCallback(this)));
            });
            builder.create().show();
        });
        setupList();
    }

    /**
     * Sets up a vertical list. Without an injected family, it starts with an empty adapter and
     * fetches the family, and the fetch's onFinished fills the adapter. With an injected family,
     * it shows those members directly. A model whose member list is null gets an error toast and
     * the screen is finished.
     */
    private void setupList() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(manager);
        if (mFamilyModel == null) {
            // A null list shows nothing until loadFamily calls setNewData.
            adapter = new FamilyListAdapter(null);
            loadFamily();
        } else {
            if (mFamilyModel.getMembers() == null) {
                ToastUtils.getInstance().show("数据异常");
                finish();
            }
            adapter = new FamilyListAdapter(mFamilyModel.getMembers());
        }
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.eip_invoice_line));
        binding.recyclerView.addItemDecoration(new InsetLineDecoration(paint));
        binding.recyclerView.setAdapter(adapter);
        // A long press opens the member actions. Returning false leaves the event unconsumed.
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The first row only offers nickname editing and has no delete option. Every other
                // row gets a two-item selector.
                if (position == 0) {
                    showEditNickNameDialog(position);
                } else {
                    SelectorDialog selectorDialog = new SelectorDialog(
                            FamilyMemberListActivity.this, R.style.dialog);
                    StringArrayAdapter optionAdapter =
                            new StringArrayAdapter(new RangeListener() {
                                @Override
                                public void onRangeChanged(int i, int i1) {
                                    // i is the index of the chosen label in the options array
                                    // passed below. The selector closes after either choice.
                                    switch (i) {
                                        // 编辑名片
                                        case 0:
                                            showEditNickNameDialog(position);
                                            break;
                                        // 删除成员
                                        case 1:
                                            confirmDeleteMember(position);
                                            break;
                                    }
                                    selectorDialog.dismiss();
                                }
                            }, position, new String[]{"修改名片", "删除成员"});
                    selectorDialog.show();
                    selectorDialog.setAdapter(optionAdapter);
                }
                return false;
            }
        });
    }

    /**
     * Asks for confirmation first. Only the right-hand button goes on to deleteMember for the same
     * list position.
     */
    private void confirmDeleteMember(int position) {
        DialogBuilder builder = new DialogBuilder(FamilyMemberListActivity.this);
        builder.setTitle("提示");
        builder.setMessage("确定要把Ta从家庭里删除吗?");
        builder.setRightListener(view -> {
            deleteMember(position);

        });
        builder.create().show();
    }

    /**
     * Edits a member's nickname in a dialog. The field is prefilled with the current value, the
     * cursor sits at the end, and input is capped at 10 characters. On confirm, a blank entry only
     * shows a hint toast. Otherwise the update request carries the family id, the member's user
     * id, the trimmed name and the member's current JoinStatus.
     */
    private void showEditNickNameDialog(int position) {
        View view = View.inflate(getActivity(), R.layout.dialog_nickname, null);
        String s = mFamilyModel.getMembers().get(position).getNickName();
        EditText editText = (EditText) view.findViewById(R.id.ed_remarks);
        editText.setText(s);
        editText.setSelection(s.length());
        editText.setMaxLines(1);
        // LengthFilter(10) cuts off typed or pasted text beyond 10 characters. For example,
        // pasting 15 characters keeps the first 10.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10) {
        }});
        DialogBuilder builder = new DialogBuilder(getActivity());
        builder.setTitle("修改名片");
        builder.setCustomView(view);
        builder.setRightListener(view1 -> {
            if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                UpdateFamilyMemberRequest updateFamilyMemberRequest =
                        new UpdateFamilyMemberRequest();
                updateFamilyMemberRequest.FamilyId = mFamilyModel.Id;
                updateFamilyMemberRequest.UserId = mFamilyModel.getMembers().get(position).UserId;
                updateFamilyMemberRequest.NickName = editText.getText().toString().trim();
                // Copies the member's current join status, so the request only supplies a new
                // nickname.
                updateFamilyMemberRequest.JoinStatus = mFamilyModel.Members.get(position).JoinStatus;
                addDisposable(FamilyApi.getService().updateFamilyMember(updateFamilyMemberRequest)
                        .compose(LoginTransformers.ioToMainTransformer())
                        .subscribeWith(new UpdateFamilyMemberCallback(this)));
            } else {
                toastUtils.show(R.string.eip_name_hint2);
            }
        });
        ConfirmDialog dialog = builder.create();
        dialog.setCustomView(editText);
        dialog.show();
    }

    /**
     * Removes the member at the given position. The request names both the family and that
     * member's UserId. On success it shows a toast and reloads the whole family instead of
     * dropping the row locally.
     */
    private void deleteMember(int position) {
        DeleteFamilyMemberRequest request = new DeleteFamilyMemberRequest();
        request.FamilyId = mFamilyModel.Id;
        request.UserId = mFamilyModel.Members.get(position).UserId;
        addDisposable(FamilyApi.getService().deleteFamilyMember(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<DeleteFamilyMemberResponse>() {

                    @Override
                    public void onSuccess(DeleteFamilyMemberResponse response) {
                        toastUtils.show("删除成功");
                        loadFamily();
                    }
                }));
    }


    /**
     * Fetches the family with an empty GetFamilyRequest. A response with null Data keeps the
     * previously held model. onFinished then checks whatever model is held: with no model or no
     * members, it shows an error and closes the screen; otherwise the adapter gets the member
     * list.
     */
    private void loadFamily() {
        addDisposable(FamilyApi.getService().getFamily(new GetFamilyRequest())
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<GetFamilyResponse>() {
                    @Override
                    public void onSuccess(GetFamilyResponse response) {
                        FamilyModel data = response.Data;
                        if (data != null) {
                            mFamilyModel = data;
                        }
                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        // Example: a first open without injected data plus a response with null
                        // Data leaves mFamilyModel null, so the screen closes. A reload after a
                        // delete that gets null Data keeps the old model and shows its members
                        // again.
                        if (mFamilyModel == null || mFamilyModel.getMembers() == null) {
                            ToastUtils.getInstance().show("数据异常");
                            finish();
                            return;
                        }
                        adapter.setNewData(mFamilyModel.Members);
                    }
                }));
    }

    /**
     * Delivered on the main thread. Each event triggers a full reload of the family.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(FamilyMembersRefreshEvent event) {
        loadFamily();
    }
}
