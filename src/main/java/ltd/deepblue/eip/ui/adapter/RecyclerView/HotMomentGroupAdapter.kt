/*
 * Lists hot moments as rows with a label, title, read count and icon, and hides the divider under
 * the last row. A tap opens the moment's url in WebViewActivity. Only when the network is
 * connected does it then report the read to MomentApi, raise the item's local ReadCount and post
 * the item on EventBus. The click handling lives in the companion object and uses no adapter
 * state.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.umeng.analytics.MobclickAgent
import ltd.deepblue.eip.api2.MomentApi
import ltd.deepblue.eip.App
import ltd.deepblue.eip.R
import ltd.deepblue.eip.http.model.config.MomentItem
import ltd.deepblue.eip.http.request.moment.ReadMomentRequest
import ltd.deepblue.eip.http.response.moment.ReadMomentResponse
import ltd.deepblue.eip.ui.activity.WebViewActivity
import ltd.deepblue.eip.util.NetworkUtils2
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.utils.glide.ImageLoader
import org.greenrobot.eventbus.EventBus

class HotMomentGroupAdapter(list: List<MomentItem?>?) :
        BaseQuickAdapter<MomentItem, BaseViewHolder>(R.layout.item_fragment_home_recyclerview_hot_moment_group_item, list) {

    override fun convert(helper: BaseViewHolder, item: MomentItem) {
        // An empty or null tagTypeName falls back to a fixed default label.
        if (TextUtils.isEmpty(item.tagTypeName)) {
            helper.setText(R.id.mIv_label, "推荐")
        } else {
            helper.setText(R.id.mIv_label, item.tagTypeName)
        }
        helper.setText(R.id.tvTitle, item.title)
        helper.setText(R.id.tvReadCount, item.ReadCount.toString() + "人已看")
        ImageLoader.loadUrl(helper.getView(R.id.userHead), item.icon)//用户头像
        helper.itemView.setOnClickListener { view -> openMomentDetail(item, view) }

        // indexOf matches by equals and returns the first hit, so with 4 rows only the item found
        // at index 3 hides its divider.
        if (data.indexOf(item) != data.size - 1) {//不是最后一行
            helper.getView<View>(R.id.v_divide_line).visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.v_divide_line).visibility = View.GONE
        }
    }

    companion object {
        private fun openMomentDetail(item: MomentItem, v: View) {
            MobclickAgent.onEvent(v.context, "click", "首页-热点推荐-" + item.title)

            val intent = Intent(v.context, WebViewActivity::class.java)
            intent.putExtra("url", item.url)
            v.context.startActivity(intent)

            // The activity has already started, so anything thrown while reporting the read is
            // caught here and does not affect navigation.
            try {
                if (NetworkUtils2.isNetworkConnected(App.appContext)) {
                    val request = ReadMomentRequest()
                    request.MomentId = item.id

                    MomentApi.service.readMoment(request)
                            .compose(LoginTransformers.ioToMainTransformer())
                            .subscribe({ res -> onReadMomentResponse(res) }, { })

                    // The count rises when the request is sent, not when it returns, and taps made
                    // offline leave it unchanged.
                    item.ReadCount++

                    EventBus.getDefault().post(item)
                }
            } catch (e: Exception) {
            }
        }

        private fun onReadMomentResponse(res: ReadMomentResponse) {

        }
    }
}
