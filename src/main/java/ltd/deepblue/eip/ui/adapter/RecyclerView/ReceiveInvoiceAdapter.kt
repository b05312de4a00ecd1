package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.umeng.analytics.MobclickAgent
import ltd.deepblue.eip.R
import ltd.deepblue.eip.http.dao.AccountDao
import ltd.deepblue.eip.http.model.config.UIActionItem
import ltd.deepblue.eip.utils.glide.ImageLoader
import ltd.deepblue.eip.utils.user.UserManager

/**
 * 收票功能
 */
class ReceiveInvoiceAdapter(internal var DataList: List<UIActionItem>?) :
    BaseQuickAdapter<UIActionItem, BaseViewHolder>(R.layout.item_fragment_receive_invoice_recyclerview, DataList) {
    var pageName: String?=null
    override fun convert(helper: BaseViewHolder, item: UIActionItem) {
        val ivIcon: ImageView = helper.getView(R.id.ivIcon)
        val foreground_alpha: View = helper.getView(R.id.foreground_alpha)
        // The unread badge is refreshed only for items with a Code while a user is logged in. If
        // reading the count throws, the badge is left as it was.
        try {
            if (!TextUtils.isEmpty(item.Code)) {
                if (UserManager.getInstance().isLogin) {
                    val count: Int = AccountDao.getUnreadCount(item.Code)
                    val tv_unread_count = helper.getView<TextView>(R.id.tv_unread_count)
                    if (count > 0) {
                        tv_unread_count.text = count.toString()
                        tv_unread_count.visibility = View.VISIBLE
                    } else {
                        tv_unread_count.text = ""
                        // INVISIBLE keeps the badge's space, so the row layout does not shift
                        // between zero and non-zero counts.
                        tv_unread_count.visibility = View.INVISIBLE
                    }
                }
            }
        } catch (expression: Exception) {
        }
        ImageLoader.loadUrl(ivIcon, item.Image)
        // ActionType 0 marks an upcoming feature: the overlay is shown and no click listener is
        // attached here.
        if (item.ActionType == 0) {
            foreground_alpha.visibility = View.VISIBLE
        } else {
            foreground_alpha.visibility = View.GONE
            //item.ActionType:0 预留。即将推出的,不做任何事件拦截
            helper.itemView.setOnClickListener { v ->
                MobclickAgent.onEvent(  v.getContext(), "click", pageName + "-" + item.Name)
                ActionClickHandler.route(item, v)
            }
        }
        helper.setText(R.id.tvName, item.Name)
    }
}
