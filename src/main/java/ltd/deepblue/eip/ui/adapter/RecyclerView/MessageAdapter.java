/*
 * Binds push messages to list rows, showing the icon, the title, a relative time, the content, and
 * one extra info line built from the message's ExtraData. When enabled through setShowLastReadTip,
 * the row whose id matches the message saved in PageCache under lastReadedMessage shows its
 * old-message tip, and the other rows hide it. Tapping a row logs a click and hands the message to
 * MessageActionHandler with the current activity.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView;

import android.text.TextUtils;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.database.PageCache;
import ltd.deepblue.eip.util.DateUtils;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.util.MessageActionHandler;
import ltd.deepblue.eip.push.model.UIMessage;
import ltd.deepblue.eip.utils.glide.ImageLoader;
import ltd.deepblue.wallet.R;

public class MessageAdapter extends BaseQuickAdapter<UIMessage, BaseViewHolder> {
    /**
     * Read on each bind, so a change appears only in rows bound after it.
     */
    private boolean showLastReadTip = false;

    public MessageAdapter(List<UIMessage> values) {
        super(R.layout.item_message_list, values);
    }

    @Override
    protected void convert(BaseViewHolder holder, UIMessage message) {
        ImageLoader.loadUrl(holder.getView(R.id.iv_message_icon), message.getMessageIcon());
        holder.setText(R.id.tv_source_name, message.getMessageTitle());
        holder.setText(R.id.tv_message_createtime, DateUtils.formatRelativeDateTimeString(message.getCreateTime()));
        holder.setText(R.id.tv_message_content, message.getMessageContent());
        //新消息标记处理
        if (showLastReadTip) {
            // The saved message is loaded and parsed again for every row bound. When nothing is
            // saved, the tip view is left as it was. In this adapter library, setGone with true
            // makes the view visible.
            String lastmessage = PageCache.loadPage("lastReadedMessage");
            if (!TextUtils.isEmpty(lastmessage)) {
                UIMessage lastReadedMessage = GsonUtils.fromJsonSafely(lastmessage, UIMessage.class);
                if (lastReadedMessage != null && lastReadedMessage.getId().equals(message.getId())) {
                    holder.setGone(R.id.tv_old_message_tips, true);
                } else {
                    holder.setGone(R.id.tv_old_message_tips, false);
                }
            }
        }
        // Type 23 makes the divider visible here, but the ExtraData branch below can still hide it
        // again.
        if (message.getMessageType() == 23) {
            holder.setGone(R.id.view_line, true);
        }
        try {
            // ExtraData must be a flat JSON object of string values. Malformed JSON lands in the
            // catch below, which hides the extra-info views. Null ExtraData gives a null map, so
            // the extra-info views are left untouched.
            Map<String, String> extraData = GsonUtils.getGson().fromJson(
                    message.ExtraData,
                    new TypeToken<Map<String, String>>() {
                    }.getType()
            );
            if (extraData != null) {
                // Keys are tried in a fixed order and the first non-empty one wins. For example,
                // if both EmailSubject and Sender are present, only the subject line is shown.
                // EnterpriseName gets a different label for message type 28.
                String info = "";
                if (!TextUtils.isEmpty(extraData.get("EmailSubject"))) {
                    info = String.format("邮件主题：%s", extraData.get("EmailSubject"));
                } else if (!TextUtils.isEmpty(extraData.get("Sender"))) {
                    info = String.format("发件人：%s", extraData.get("Sender"));
                } else if (!TextUtils.isEmpty(extraData.get("Inviter"))) {
                    info = String.format("邀请人：%s", extraData.get("Inviter"));
                } else if (!TextUtils.isEmpty(extraData.get("FamilyInviterName"))) {
                    info = String.format("邀请人：%s", extraData.get("FamilyInviterName"));
                } else if (!TextUtils.isEmpty(extraData.get("EnterpriseName"))) {
                    if (message.getMessageType() == 28) {
                        info = String.format("报销企业：%s", extraData.get("EnterpriseName"));
                    } else {
                        info = String.format("企业名称：%s", extraData.get("EnterpriseName"));
                    }
                }
                // An empty result hides both the divider and the info line, which also overrides
                // the type 23 case above.
                if (!TextUtils.isEmpty(info)) {
                    holder.setText(R.id.tv_informant, info);
                    holder.setGone(R.id.view_line, true);
                    holder.setGone(R.id.tv_informant, true);
                } else {
                    holder.setGone(R.id.view_line, false);
                    holder.setGone(R.id.tv_informant, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.setGone(R.id.view_line, false);
            holder.setGone(R.id.tv_informant, false);
        }
        // A new listener is set on each bind, so the tap always handles the message currently
        // bound to the reused row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("====", message);
                MobclickAgent.onEvent(v.getContext(), "click", "消息列表-点击消息");
                MessageActionHandler.handleMessage(message, App.getInstance().getCurrentActivity());
            }
        });
    }

    public void setShowLastReadTip(boolean showLastReadTip) {
        this.showLastReadTip = showLastReadTip;
    }
}
