/*
 * Shows the stored push messages in a pull-to-refresh list and lets the user clear them all or
 * delete one through the message service. When the screen closes it records the newest message and
 * marks messages read on the server. initData calls setupViews, which builds the adapter and posts
 * the first load. updateMessageList then rereads MessageDao and resets the adapter, footer and
 * clear button. The same reload runs whenever a MessageChangedEvent arrives on the event bus. The
 * static isForeground flag tells other code whether this screen is currently resumed.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.NotificationManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ltd.deepblue.eip.bus.event.MessageChangedEvent;
import ltd.deepblue.eip.event.ValueHolder;
import ltd.deepblue.eip.api2.MessageApi;
import ltd.deepblue.eip.database.MessageDao;
import ltd.deepblue.eip.database.PageCache;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.databinding.SwipeListBase;
import ltd.deepblue.eip.http.request.message.ClearMessageRequest;
import ltd.deepblue.eip.http.request.message.DeleteMessageRequest;
import ltd.deepblue.eip.http.request.message.MarkReadRequest;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.push.model.UIMessage;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.ui.adapter.decoration.EdgeSpacingDecoration;
import ltd.deepblue.eip.ui.adapter.RecyclerView.MessageAdapter;
import ltd.deepblue.eip.util.DisplayUtils;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.database2.SyncDataUtils;
import ltd.deepblue.eip.view.dialog.DialogBuilder;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/App/MessageListActivity")
public class MessageListActivity extends DataBindingActivity<SwipeListBase> {

    /**
     * Handed to the adapter, but updateMessageList replaces it with a new list from MessageDao.
     * The click handlers and deleteMessage read this field at the time they run, so they see the
     * latest list.
     */
    private List<UIMessage> messages = new ArrayList<>();
    private MessageAdapter messageAdapter;
    private Button clearButton;
    SwipeRefreshLayout refreshLayout;

    /**
     * Static, so every instance shares it. It is true between onPostResume and onPause.
     */
    public static boolean isForeground = false;

    @Override
    protected boolean useEventBus() {
        // Opts this screen into the event bus so that onEventMainThread below receives ValueHolder
        // events.
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        // Must run first, because it creates messageAdapter and refreshLayout, which everything
        // else in this screen uses.
        setupViews();
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Removes every shown notification of the app, since the list now displays those messages.
        notificationManager.cancelAll();
    }

    @Override
    protected void onDestroy() {
        // Stores the first message of the current list under the "lastReadedMessage" page key. The
        // size check avoids get(0) on an empty list.
        if (messages.size() > 0) {
            PageCache.savePage("lastReadedMessage", GsonUtils.toJson(messages.get(0)));
        }
        // Runs before super.onDestroy, while the activity can still start the request.
        markMessagesRead();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder message) {
        // Other ValueHolder payloads are ignored. Only a MessageChangedEvent triggers a full
        // reload.
        if (!(message.value instanceof MessageChangedEvent))return;
        reloadMessages();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.isForeground = false;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Resets the density again on every resume.
        DisplayUtils.resetDensity(this);
        this.isForeground = true;
    }

    @Override
    protected void initTopBar(String title) {
        super.initTopBar(title);

        // Its enabled state and colour are set on each reload by updateMessageList.
        this.clearButton = topBar.addRightTextButton(R.string.eip_empty, QMUIViewHelper.generateViewId());

        this.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                MobclickAgent.onEvent(v.getContext(), "click", "消息列表-清空");
                DialogBuilder dialogBuilder = new DialogBuilder(v.getContext());
                dialogBuilder.setTitle(getResources().getString(R.string.eip_is_clear_messages));
                dialogBuilder.setLeftListener(new DialogBuilder.LeftClickListener() {
                    @Override
                    public void onClick(View dialogView) {
                        MobclickAgent.onEvent(v.getContext(), "click", "消息列表-清空弹窗-取消");
                    }
                });
                // On confirm, the spinner is shown and the clear request is sent.
                // MessageListRefreshCallback handles the result, and the subscription is
                // registered with addDisposable.
                dialogBuilder.setRightListener(dialogView -> {
                    MobclickAgent.onEvent(v.getContext(), "click", "消息列表-清空弹窗-确定");
                    refreshLayout.setRefreshing(true);
                    BaseObserver observer = MessageApi.getMessageService().clearMessage(new ClearMessageRequest())
                            .compose(LoginTransformers.ioToMainTransformer())
                            .subscribeWith(new MessageListRefreshCallback(MessageListActivity.this));
                    addDisposable(observer);
                });
                dialogBuilder.create().show();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    private void setupViews() {
        messageAdapter = new MessageAdapter(messages);
        // The last-read tip is only switched on, and only when unread messages exist at setup
        // time. Nothing here switches it off.
        if (MessageDao.getUnreadCount() > 0)
            messageAdapter.setShowLastReadTip(true);
        final RecyclerView recyclerView = binding.recyclerView;
        refreshLayout = binding.swipeLayout;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(messageAdapter);
        recyclerView.addItemDecoration(new EdgeSpacingDecoration());
        // Pulling down only starts a background sync. The spinner is hidden after a fixed 2000 ms,
        // whether or not the sync has finished.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SyncDataUtils.syncInBackground();
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                    }
                }, 2000);
            }
        });

        // Posted so the spinner and first load run once the layout is attached, rather than during
        // setup.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                reloadMessages();
            }
        });
        // Installed once. The adapter shows it whenever the list is empty, for example after
        // clearing or deleting the last message.
        showEmptyView();
    }

    private void showEmptyView() {
        final View emptyView = View.inflate(this, R.layout.view_no_message_data, null);
        messageAdapter.setEmptyView(emptyView);
        messageAdapter.notifyDataSetChanged();
    }

    private void markMessagesRead() {
        MarkReadRequest request = new MarkReadRequest();
        // Sends the current time in milliseconds as UpdatedAt.
        request.UpdatedAt = Calendar.getInstance().getTimeInMillis();
        // Sent as the screen goes, so it is not one of the screen's requests, which end with it.
        MessageApi.getMessageService().markRead(request)
                        .compose(LoginTransformers.<ApiResponseBase>ioToMainTransformer())
                        .subscribeWith(new BaseObserver<ApiResponseBase>() {
                            @Override
                            protected void onFinished() {
                                super.onFinished();
                            }

                            @Override
                            public void onSuccess(ApiResponseBase apiResponseBase) {
                                // After the server accepts the mark-read, a background sync
                                // starts.
                                SyncDataUtils.syncInBackground();
                            }
                        });
    }

    void reloadMessages() {
        updateMessageList();
    }


    /**
     * Synchronized on the activity. Each call rebuilds the whole list from MessageDao, footer and
     * clear button included, and turns the spinner on and back off.
     */
    final synchronized void updateMessageList() {
        refreshLayout.setRefreshing(true);

        // Empties the list object the adapter held before the field is replaced with the store's
        // new list.
        messages.clear();
        messages = MessageDao.getAllMessages();
        messageAdapter.setNewData(messages);
        messageAdapter.removeAllFooterView();
        messageAdapter.addFooterView(View.inflate(this, R.layout.message_list_foot_view, null), messages.size());

        // With no messages the clear button is greyed and disabled; otherwise it is white and
        // enabled.
        if (messages == null || messages.size() == 0) {
            clearButton.setTextColor(getResources().getColor(R.color.eip_gray3));
            clearButton.setEnabled(false);
        } else {
            clearButton.setTextColor(getResources().getColor(R.color.Eipwhite));
            clearButton.setEnabled(true);
        }
        messageAdapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);

        // Re-set on each reload. position indexes the messages field when the dialog is confirmed.
        messageAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                DialogBuilder dialogBuilder = new DialogBuilder(getActivity());
                dialogBuilder.setTitle("是否删除消息？");
                dialogBuilder.setRightListener((dialogView) -> {
                    deleteMessage(messages.get(position));
                });
                dialogBuilder.setRightButton(R.string.eip_dialog_right_2, R.color.dialog_right_2);
                dialogBuilder.create().show();
                com.orhanobut.logger.Logger.d("setOnItemLongClickListener", position);
                // The long press is consumed, so the message does not also open on release.
                return true;
            }
        });
    }

    private void deleteMessage(final UIMessage message) {
        DeleteMessageRequest request = new DeleteMessageRequest();
        // Each request carries one id, that of the long-pressed message.
        request.Ids.add(message.Id);
        addDisposable(
                MessageApi.getMessageService().deleteMessage(request)
                        .compose(LoginTransformers.<ApiResponseBase>loginResultTransformer())
                        .subscribeWith(
                                new BaseObserver<ApiResponseBase>() {
                                    @Override
                                    protected void onFinished() {
                                        super.onFinished();
                                        // Hides the spinner when the base observer reports that
                                        // the request has finished.
                                        refreshLayout.setRefreshing(false);
                                    }

                                    @Override
                                    public void onSuccess(ApiResponseBase apiResponseBase) {
                                        // Removes that same list object locally instead of
                                        // rereading the store, then redraws.
                                        messages.remove(message);
                                        messageAdapter.notifyDataSetChanged();
                                    }
                                }
                        )
        );
    }

}
