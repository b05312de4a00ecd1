/*
 * Shows recommended moments in a picture row with a title, a short description and an avatar-style
 * icon, and handles a tap according to momentType. Image and video moments go through openDetail.
 * openDetail routes through ARouter with the item under "item" and, from API 21 up, adds a
 * shared-element transition keyed on the view's transition name. A url moment opens
 * WebViewActivity with its address, and an article moment opens it with HTML content taken from
 * description. Each handled tap also sends an analytics click event labelled with the moment's
 * title, and a tap on any other type does nothing.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.view.ViewCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.umeng.analytics.MobclickAgent
import ltd.deepblue.eip.R
import ltd.deepblue.eip.http.model.config.MomentItem
import ltd.deepblue.eip.ui.activity.WebViewActivity
import ltd.deepblue.eip.util.ResourceUtils
import ltd.deepblue.eip.utils.glide.ImageLoader

class RecommendGroupadapter(data: List<MomentItem>?) :
    BaseQuickAdapter<MomentItem, BaseViewHolder>(R.layout.item_fragment_home_recyclerview_picture1, data) {
    private fun handleItemClick(item: MomentItem, adapter: RecommendGroupadapter, v: View) {
        val type: Int = item.momentType
        // The transition name is set before openDetail because openDetail reads it back from
        // view.transitionName. Without it the shared element would have no name to match.
        if (type == MomentItem.images) {
            ViewCompat.setTransitionName(
                v,
                ResourceUtils.getString(R.string.eip_transitionNamePictureImageView)
            )
            adapter.openDetail(v, item, "/App/Home/PictureDetailActivity")
            // The analytics event is sent after navigation starts. Its label is a fixed prefix
            // followed by the moment's title.
            MobclickAgent.onEvent(  v.getContext(),"click", "首页-推荐-" + item.title)
        } else if (type == MomentItem.video) {
            ViewCompat.setTransitionName(
                v,
                ResourceUtils.getString(R.string.eip_transitionNamePictureImageView)
            )
            adapter.openDetail(v, item, "/App/Home/VideoDetail")
            MobclickAgent.onEvent(  v.getContext(),"click", "首页-推荐-" + item.title)
        } else if (type == MomentItem.url) {
            ViewCompat.setTransitionName(
                v,
                ResourceUtils.getString(R.string.eip_transitionNamePictureImageView)
            )
            // Web content opens with a plain startActivity from the view's context, with no
            // ARouter route and no transition options.
            val intent = Intent(v.context, WebViewActivity::class.java)
            intent.putExtra("url", item.url)
            v.context.startActivity(intent)
            MobclickAgent.onEvent(  v.getContext(),"click", "首页-推荐-" + item.title)
        } else if (type == MomentItem.article) {
            ViewCompat.setTransitionName(
                v,
                ResourceUtils.getString(R.string.eip_transitionNamePictureImageView)
            )
            val intent = Intent(v.context, WebViewActivity::class.java)
            // For articles the HTML body from description travels under the "url" key.
            // isHtmlContent=true tells WebViewActivity to treat it as content rather than an
            // address.
            intent.putExtra("url", item.description)
            intent.putExtra("isHtmlContent", true)
            intent.putExtra("title", item.title)
            v.context.startActivity(intent)
            MobclickAgent.onEvent(  v.getContext(),"click", "首页-推荐-" + item.title)
        }
    }

    /**
     * Below API 21 it navigates with no options. From API 21 up it builds scene transition options
     * from the tapped view and its transition name.
     */
    private fun openDetail(view: View, item: MomentItem, target: String) {
        // 5.0 以下不支持共享元素转场动画
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ARouter.getInstance().build(target).withObject("item", item)
                .navigation()
        } else {
            // The view's context must be an Activity or this cast throws ClassCastException.
            val activity = view.context as Activity
            val activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity,
                view,
                view.transitionName
            )
            ARouter.getInstance().build(target).withObject("item", item)
                .withOptionsCompat(activityOptionsCompat)
                .navigation(activity)
        }
    }

    override fun convert(helper: BaseViewHolder, item: MomentItem) {
        helper.setText(R.id.tvTitle, item.title)
        helper.setText(R.id.tvDescription, item.shortDescription)
        ImageLoader.loadAvatar(helper.getView(R.id.userHead), item.icon)
        // The click listener is set again on every bind, so a recycled row acts on the moment it
        // now shows.
        helper.itemView.setOnClickListener { v: View -> handleItemClick(item, this, v) }
    }
}
