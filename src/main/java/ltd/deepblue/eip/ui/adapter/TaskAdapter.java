/*
 * Renders a task list with four row types. Type 1 is a header with the point total and a medal
 * chosen from MemberLevel; types 2 to 4 use their own layouts but share bindTaskItem. Each task
 * row shows one of three states taken from TaskStatus: a button to start the task, a button to
 * claim the reward over TaskApi with an animated points label, or a completed mark. Starting a
 * task switches on the task Type to route to screens, helpers or a share or market flow. Those two
 * flows report completion with a CompleteTaskRequest and post an EntityBase on EventBus when
 * ResCode is 1000.
 */
package ltd.deepblue.eip.ui.adapter;

import com.alibaba.android.arouter.launcher.ARouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.event.message.FlagHolder;
import ltd.deepblue.eip.model.entity.EntityBase;
import ltd.deepblue.eip.api2.ConfigApi;
import ltd.deepblue.eip.api2.TaskApi;
import ltd.deepblue.eip.feature.invoice.AlipayInvoiceManager;
import ltd.deepblue.eip.http.model.config.ThirdShareModel;
import ltd.deepblue.eip.http.model.tasks.UserTaskModel;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.request.CompleteTaskRequest;
import ltd.deepblue.eip.http.request.PickupTaskRewardRequest;
import ltd.deepblue.eip.http.request.config.GetClientConfigRequest;
import ltd.deepblue.eip.http.response.CompleteTaskResponse;
import ltd.deepblue.eip.http.response.config.GetConfigResponse;
import ltd.deepblue.eip.timer.CompletionListener;
import ltd.deepblue.eip.ui.activity.Setting.SettingActivity;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.MarketUtils;
import ltd.deepblue.eip.util.ShareHelper;
import ltd.deepblue.eip.util.WeChatCardHelper;
import ltd.deepblue.eip.utils.glide.ImageLoader;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.EventBus;

public class TaskAdapter extends BaseMultiItemQuickAdapter<UserTaskModel, BaseViewHolder> {

    private Context context;
    /**
     * Used to start SettingActivity, to finish the screen and as the host of the share board;
     * context goes to helpers and Intents.
     */
    private Activity activity;

    public TaskAdapter(List<UserTaskModel> data, Context context, Activity activity) {
        super(data);
        this.context = context;
        this.activity = activity;
        // Each UserTaskModel's itemType picks its layout, and convert switches on the same four
        // numbers.
        addItemType(1, R.layout.item_recyclerview_headerview_task);
        addItemType(2, R.layout.item_recyclerview_first_task);
        addItemType(3, R.layout.item_recyclerview_center_task);
        addItemType(4, R.layout.item_recyclerview_footer_task);
    }

    /**
     * Shared binder for row types 2 to 4, so each of those layouts must contain every view id used
     * here.
     */
    private void bindTaskItem(final BaseViewHolder helper, final UserTaskModel item) {
        helper.setText(R.id.txt_task_title, item.Title);
        helper.setText(R.id.txt_task_point, item.Points + "积分");
        helper.setText(R.id.txt_task_description, item.Description);
        ImageLoader.loadUrl((ImageView) helper.getView(R.id.img_task_icon), item.Icon);
        // Each case shows its own control and hides the other two with setGone(id, false). A
        // TaskStatus other than 1 to 3 changes no visibility, so a recycled row keeps whatever it
        // showed before.
        switch (item.TaskStatus) {
            case 1:
                helper.setVisible(R.id.txt_task_toComplete, true);
                // The click only forwards the task to handleTaskClick, which switches on its Type.
                helper.setOnClickListener(R.id.txt_task_toComplete, v -> {
                    handleTaskClick(item);
                });
                helper.setGone(R.id.txt_task_getReward, false);
                helper.setGone(R.id.img_task_complete, false);
                break;
            case 2:
                helper.setVisible(R.id.txt_task_getReward, true);
                TextView animationPointView = helper.getView(R.id.txt_animation_point);
                animationPointView.setText(String.format("+%s积分", item.Points));
                // Left and top are read during binding. On a view not yet laid out both are 0,
                // giving a move from y = -50 to y = -180, which is 130 px upward.
                int left = animationPointView.getLeft();
                int top = animationPointView.getTop();
                TranslateAnimation translateAnimation = new TranslateAnimation(left, left, top - 50, top - 180);
                translateAnimation.setDuration(1200);
                // Attaching the animation does not start it; PickupRewardObserver starts the set
                // after a successful pickup.
                animationPointView.setAnimation(translateAnimation);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);//设置动画的透明度，从1f到0f
                alphaAnimation.setDuration(1200);//设置动画时间1200毫秒
                // Fill-after keeps the label at alpha 0 once the fade ends.
                alphaAnimation.setFillAfter(true);
                // Passing false lets each child keep its own interpolator. Both children last 1200
                // ms and run together.
                AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(translateAnimation);
                animationSet.addAnimation(alphaAnimation);
                helper.setOnClickListener(R.id.txt_task_getReward, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request carries only the UserTaskId. The label and the animation
                        // built above are handed to the observer, which plays them when the reply
                        // arrives.
                        PickupTaskRewardRequest request = new PickupTaskRewardRequest();
                        request.setUserTaskId(item.UserTaskId);
                        TaskApi.getService().pickupTaskReward(request)
                                .compose(LoginTransformers.ioToMainTransformer())
                                .subscribe(new PickupRewardObserver(TaskAdapter.this, animationPointView, animationSet));
                    }
                });
                helper.setGone(R.id.img_task_complete, false);
                helper.setGone(R.id.txt_task_toComplete, false);
                break;
            case 3:
                helper.setVisible(R.id.img_task_complete, true);
                helper.setGone(R.id.txt_task_getReward, false);
                helper.setGone(R.id.txt_task_toComplete, false);
                break;
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, UserTaskModel item) {
        // The header branch reads item.Point, so header rows need a non-null Point.
        switch (item.itemType) {
            case 1:
                helper.setText(R.id.txt_task_TotalPoint, item.Point.Point + " 积分");
                // MemberLevel 0 to 4 each pick a medal; any other value falls back to the same
                // copper drawable as 0.
                switch (item.Point.MemberLevel) {
                    case 0:
                        helper.setImageResource(R.id.img_medal_icon, R.drawable.eip_task_vip_copper);
                        break;
                    case 1:
                        helper.setImageResource(R.id.img_medal_icon, R.drawable.eip_task_vip_silver);
                        break;
                    case 2:
                        helper.setImageResource(R.id.img_medal_icon, R.drawable.eip_task_vip_gold);
                        break;
                    case 3:
                        helper.setImageResource(R.id.img_medal_icon, R.drawable.eip_task_vip_diamond);
                        break;
                    case 4:
                        helper.setImageResource(R.id.img_medal_icon, R.drawable.eip_task_vip_crown);
                        break;
                    default:
                        helper.setImageResource(R.id.img_medal_icon, R.drawable.eip_task_vip_copper);
                        break;
                }
                // Tapping the medal area opens the medal screen by its ARouter path.
                helper.setOnClickListener(R.id.ll_medal, v -> {
                    ARouter.getInstance().build("/App/MyTask/MyMedalActivity").navigation();
                });
                break;
            case 2:
                bindTaskItem(helper, item);
                break;
            case 3:
                bindTaskItem(helper, item);
                break;
            case 4:
                bindTaskItem(helper, item);
                break;
        }
    }

    /**
     * Switches on the task Type. Types 5 to 7 all post FlagHolder(false) and finish the hosting
     * activity, and types 8 to 10 all open SettingActivity. Type 12 goes through shareApp and type
     * 13 through the app market. Any unlisted type does nothing.
     */
    private void handleTaskClick(UserTaskModel task) {
        switch (task.Type) {
            case 1://微信开票
                WeChatCardHelper.INSTANCE.requestChooseCardSignature(context);
                break;
            case 2://支付宝抬头
                AlipayInvoiceManager.INSTANCE.startCreateInvoiceAuth(context);
                break;
            case 3://eip邮件通知
                ARouter.getInstance().build("/App/Invoice/EipMail").navigation();
                break;
            case 4://个人邮箱通知
                ARouter.getInstance().build("/App/Invoice/PersonalMailListActivity").navigation();
                break;
            case 5:
                EventBus.getDefault().post(new FlagHolder(false));
                activity.finish();
                break;
            case 6:
                EventBus.getDefault().post(new FlagHolder(false));
                activity.finish();
                break;
            case 7:
                EventBus.getDefault().post(new FlagHolder(false));
                activity.finish();
                break;
            case 8://去完善个人信息
                activity.startActivity(new Intent(context, SettingActivity.class));
                break;
            case 9://头像设置
                activity.startActivity(new Intent(context, SettingActivity.class));
                break;
            case 10://去设置
                activity.startActivity(new Intent(context, SettingActivity.class));
                break;
            case 11://添加抬头
                ARouter.getInstance().build("/App/InvoiceTitle/ListActivity").navigation();
                break;
            case 12://分享
                shareApp();
                break;
            case 13:
                // The type 13 completion is reported from the MarketCallback's onBeforeLaunch, not
                // from the click itself.
                MarketUtils.openAppMarket(context, new MarketUtils.MarketCallback() {
                    @Override
                    public void onBeforeLaunch() {
                        completeInviteTask();
                    }
                });
                break;
        }
    }

    /**
     * Requests the client config for the single key sharePSB and parses the first entry's Value
     * JSON into a ThirdShareModel. It then opens the share board with that url, title and
     * description, and once sharing completes it reports task type 12 as done.
     */
    private void shareApp() {
        GetClientConfigRequest request = new GetClientConfigRequest();
        ArrayList<String> items = new ArrayList<>();
        items.add("sharePSB");
        request.setTypes(items);
        BaseObserver<GetConfigResponse> configObserver = ConfigApi.getService().getClientConfig(request)
                .compose(LoginTransformers.ioToMainTransformer()).subscribeWith(new BaseObserver<GetConfigResponse>() {
                    @Override
                    public void onSuccess(GetConfigResponse getConfigResponse) {
                        // Reads Data.get(0), so the reply must hold at least one config entry.
                        ThirdShareModel model = GsonUtils.fromJsonSafely(getConfigResponse.Data.get(0).Value, ThirdShareModel.class);
                        // When the model is null, no share board is shown and no completion is
                        // reported.
                        if (model != null) {
                            String url = model.getUrl();
                            String title = model.getTitle();
                            String description = model.getDescription();
                            ShareHelper.showShareBoardWithCallback(activity, url, title, description, new CompletionListener() {
                                @Override
                                public void onCompleted() {
                                    CompleteTaskRequest request = new CompleteTaskRequest();
                                    // Task type 12 matches the share case in handleTaskClick.
                                    request.TaskType = 12;
                                    TaskApi.getService().completeTask(request).compose(LoginTransformers.ioToMainTransformer()).subscribe(new BaseObserver<CompleteTaskResponse>() {
                                        @Override
                                        public void onSuccess(CompleteTaskResponse completeTaskResponse) {
                                            // EntityBase is posted only when ResCode is 1000;
                                            // other codes end the flow silently.
                                            if(completeTaskResponse.ResCode==1000){
                                                EventBus.getDefault().post(new EntityBase());
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Reports task type 13 as complete and, as in shareApp, posts an EntityBase only when ResCode
     * is 1000.
     */
    private void completeInviteTask() {
        CompleteTaskRequest request2 = new CompleteTaskRequest();
        request2.TaskType = 13;
        TaskApi.getService().completeTask(request2).compose(LoginTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<CompleteTaskResponse>() {
                    @Override
                    public void onSuccess(CompleteTaskResponse completeTaskResponse) {
                        if(completeTaskResponse.ResCode==1000){
                            EventBus.getDefault().post(new EntityBase());
                        }
                    }
                });
    }
}
