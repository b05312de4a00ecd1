/*
 * Shows the user's tasks on the home screen and runs each task's action. convert hides the divider
 * under the last row, and bindTask picks the row's controls from TaskStatus. Status 1 shows a
 * button that onTaskClick routes by task Type. Status 2 shows a reward button that calls the
 * reward API and hands a floating points label to RewardPickupCallback. Status 3 shows a completed
 * mark. Depending on the type, a task opens screens through ARouter or SettingActivity, starts
 * helper flows, or posts EventBus messages. Types 12 and 13 report completion to TaskApi and post
 * an EntityBase event when ResCode is 1000.
 */
package ltd.deepblue.eip.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.api2.ConfigApi;
import ltd.deepblue.eip.api2.TaskApi;
import ltd.deepblue.eip.timer.CompletionListener;
import ltd.deepblue.eip.event.message.FlagHolder;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.model.entity.EntityBase;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.utils.glide.ImageLoader;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.MarketUtils;
import ltd.deepblue.eip.util.ShareHelper;
import ltd.deepblue.eip.util.WeChatCardHelper;
import ltd.deepblue.eip.feature.invoice.AlipayInvoiceManager;
import ltd.deepblue.eip.http.model.config.ThirdShareModel;
import ltd.deepblue.eip.http.model.tasks.UserTaskModel;
import ltd.deepblue.eip.http.request.CompleteTaskRequest;
import ltd.deepblue.eip.http.request.PickupTaskRewardRequest;
import ltd.deepblue.eip.http.request.config.GetClientConfigRequest;
import ltd.deepblue.eip.http.response.CompleteTaskResponse;
import ltd.deepblue.eip.http.response.config.GetConfigResponse;
import ltd.deepblue.eip.ui.activity.Setting.SettingActivity;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.EventBus;

public class HomeTaskAdapter extends BaseQuickAdapter<UserTaskModel, BaseViewHolder> {
    /**
     * Set only in the constructor, from the initial list (0 for null). convert uses it to find the
     * last row, so later changes to the data do not move the hidden divider.
     */
    private int taskCount = 0;

    public HomeTaskAdapter(@Nullable List<UserTaskModel> data) {
        super(R.layout.item_home_fragment_task, data);
        taskCount = data == null ? 0 : data.size();
    }

    private void bindTask(BaseViewHolder helper, UserTaskModel task) {
        helper.setText(R.id.txt_task_title, task.Title);
        // Points is joined to the label text, so 20 points shows as 20积分.
        helper.setText(R.id.txt_task_point, task.Points + "积分");
        helper.setText(R.id.txt_task_description, task.Description);
        ImageLoader.loadUrl((ImageView) helper.getView(R.id.img_task_icon), task.Icon);
        // Each handled status shows its own control and hides the others with setGone, so a
        // recycled row does not keep a previous task's buttons. Any other status leaves the row's
        // controls as they were.
        switch (task.TaskStatus) {
            case 1:
                helper.setVisible(R.id.txt_task_toComplete, true);
                helper.setOnClickListener(R.id.txt_task_toComplete, (view -> {
                    onTaskClick(task, view);
                }));
                helper.setGone(R.id.txt_task_getReward, false);
                helper.setGone(R.id.img_task_complete, false);
                break;
            case 2:
                helper.setVisible(R.id.txt_task_getReward, true);
                // The label gets its +N text now, for example +20积分 for 20 points. The label and
                // the animation set are handed to RewardPickupCallback only when the reward button
                // is tapped.
                TextView tvTaskPoint = (TextView) helper.getView(R.id.txt_animation_point);
                tvTaskPoint.setText(String.format("+%s积分", task.Points));
                // The label slides from 50 px to 180 px above its place over 800 ms while it fades
                // out.
                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,
                        -50, -180);
                translateAnimation.setDuration(800);
                tvTaskPoint.setAnimation(translateAnimation);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(800);
                alphaAnimation.setFillAfter(true);
                // false lets each child animation keep its own interpolator. The set combines the
                // upward slide with the fade, and both run for 800 ms.
                AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(translateAnimation);
                animationSet.addAnimation(alphaAnimation);
                helper.setOnClickListener(R.id.txt_task_getReward, view -> {
                    // The request carries only this task's UserTaskId; the call goes through
                    // loginResultTransformer before RewardPickupCallback receives the result.
                    PickupTaskRewardRequest request = new PickupTaskRewardRequest();
                    request.setUserTaskId(task.UserTaskId);
                    TaskApi.getService().pickupTaskReward(request)
                            .compose(LoginTransformers.loginResultTransformer())
                            .subscribe(new RewardPickupCallback(this, tvTaskPoint, animationSet));
                });
                helper.setGone(R.id.img_task_complete, false);
                helper.setGone(R.id.txt_task_toComplete, false);
                break;
            case 3: {
                helper.setVisible(R.id.img_task_complete, true);
                helper.setGone(R.id.txt_task_getReward, false);
                helper.setGone(R.id.txt_task_toComplete, false);
            }
            break;
            default:
                break;
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, UserTaskModel item) {
        // Hides the divider only under the row at position taskCount - 1. For example, with 5
        // tasks the row at position 4 has no line and positions 0 to 3 keep it.
        if (helper.getAdapterPosition() == taskCount - 1) {
            helper.setVisible(R.id.view_line, false);
        } else {
            helper.setVisible(R.id.view_line, true);
        }
        bindTask(helper, item);
    }

    /**
     * Fetches the share settings first, then shows the share board with the URL, title and
     * description from the config. Task type 12 is reported complete only when the share board
     * calls onCompleted.
     */
    private void shareAndReward(Activity activity) {
        GetClientConfigRequest request = new GetClientConfigRequest();
        ArrayList<String> types = new ArrayList<>();
        // Asks the config service only for entries of the type sharePSB.
        types.add("sharePSB");
        request.setTypes(types);
        BaseObserver<GetConfigResponse> disposable = ConfigApi
                .getService()
                .getClientConfig(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<GetConfigResponse>() {

                    @Override
                    public void onSuccess(GetConfigResponse entityBase) {
                        // Does nothing when Data is empty. Only the first entry's Value is
                        // parsed as JSON, and a Value that does not parse is ignored.
                        if (entityBase.Data.isEmpty()) {
                            return;
                        }
                        ThirdShareModel shareModel = GsonUtils.fromJsonSafely(entityBase.Data.get(0).Value, ThirdShareModel.class);
                        if (shareModel == null) {
                            return;
                        }
                        // show share board and call api to reward user
                        String shareUrl = shareModel.getUrl();
                        String shareTitle = shareModel.getTitle();
                        String shareDes = shareModel.getDescription();

                        ShareHelper.showShareBoardWithCallback(activity, shareUrl, shareTitle, shareDes, new CompletionListener() {
                            @Override
                            public void onCompleted() {
                                // report task complete
                                CompleteTaskRequest request = new CompleteTaskRequest();
                                // TaskType 12 matches the case in onTaskClick that calls
                                // shareAndReward.
                                request.TaskType = 12;
                                TaskApi.getService()
                                        .completeTask(request)
                                        .compose(LoginTransformers.ioToMainTransformer())
                                        .subscribe(new BaseObserver<CompleteTaskResponse>() {
                                            @Override
                                            public void onSuccess(CompleteTaskResponse entityBase) {
                                                // Only ResCode 1000 posts the EntityBase event; any
                                                // other code posts nothing here.
                                                if (entityBase.ResCode == 1000) {
                                                    EventBus.getDefault().post(new EntityBase());
                                                }
                                            }
                                        });
                            }
                        });
                    }
                });
    }

    /**
     * Reports task type 13, the case in onTaskClick that opens the app market. It posts an
     * EntityBase event when ResCode is 1000.
     */
    private void reportTaskComplete() {
        CompleteTaskRequest request = new CompleteTaskRequest();
        request.TaskType = 13;
        TaskApi.getService()
                .completeTask(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<CompleteTaskResponse>() {
                    @Override
                    public void onSuccess(CompleteTaskResponse entityBase) {
                        if (entityBase.ResCode == 1000) {
                            EventBus.getDefault().post(new EntityBase());
                        }
                    }
                });
    }

    private void onTaskClick(UserTaskModel task, View view) {
        // Casts the view's context to Activity; a context that is not an Activity makes this cast
        // throw ClassCastException.
        Activity activity = (Activity) view.getContext();
        // Types not listed here, such as 0 or 14, do nothing when tapped.
        switch (task.Type) {
            case 1:
                // Types 1 and 2 pass mContext, the adapter's context, to singleton helpers that
                // start their own flows.
                WeChatCardHelper.INSTANCE.requestChooseCardSignature(mContext);
                break;
            case 2:
                AlipayInvoiceManager.INSTANCE.startReimInvoiceAuth(mContext);
                break;
            case 3:
                ARouter.getInstance()
                        .build("/App/Invoice/EipMail")
                        .navigation();
                break;
            case 4:
                ARouter.getInstance()
                        .build("/App/Invoice/PersonalMailListActivity")
                        .navigation();
                break;
            case 5:
            case 6:
            case 7:
                // Types 5 to 7 post a FlagHolder(false) event instead of opening a screen.
                EventBus.getDefault().post(new FlagHolder(false));
                break;
            case 8:
                // to personal info activity
                activity.startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case 9:
                // to personal info activity
                activity.startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case 12:
                // Type 12 needs the Activity because the share board is shown on it.
                shareAndReward(activity);
                break;
            case 11:
                ARouter.getInstance()
                        .build("/App/InvoiceTitle/ListActivity")
                        .navigation();
                break;
            case 10:
                // to setting activity
                Intent intent = new Intent(mContext, SettingActivity.class);
                activity.startActivity(intent);
                break;
            case 13:
                // reportTaskComplete runs from the callback's onBeforeLaunch, so the completion
                // report does not wait for anything the user does in the market.
                MarketUtils.openAppMarket(view.getContext(), new MarketUtils.MarketCallback() {
                    @Override
                    public void onBeforeLaunch() {
                        reportTaskComplete();
                    }
                });
                break;
        }
    }
}
