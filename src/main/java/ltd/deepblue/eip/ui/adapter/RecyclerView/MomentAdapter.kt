/*
 * Shows moment entities in one row layout with a title, a short description and a rounded icon,
 * and turns a tap on a row into navigation to a picture or video detail screen. convert fills the
 * row and sets a click listener that hands the wrapped MomentItem to navigateToDetail.
 * navigateToDetail chooses a route by momentType, gives the tapped view a shared transition name
 * and calls openDetail. openDetail routes through ARouter with the item under the "item" key and
 * adds a scene transition from API 21 up. A tap on a moment of any other type does nothing.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.app.Activity
import android.os.Build
import android.view.View
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.view.ViewCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ltd.deepblue.eip.ui.adapter.Invoice.Moment.MomentItemEntity
import ltd.deepblue.eip.R
import ltd.deepblue.eip.http.model.config.MomentItem
import ltd.deepblue.eip.util.ResourceUtils
import ltd.deepblue.eip.utils.glide.ImageLoader

/**
 * Only MomentItemEntity.itemType is registered with a layout, so every item in the list must use
 * that type to be bound.
 */
class MomentAdapter(data: List<MomentItemEntity>) :
    BaseMultiItemQuickAdapter<MomentItemEntity, BaseViewHolder>(data) {
    init {
        // Links the item type to the news row layout; convert looks up tvTitle, tvSubtitle and
        // ivIcon in this layout.
        addItemType(MomentItemEntity.itemType, R.layout.item_activity_news_recyclerview_news)
    }

    private fun navigateToDetail(item: MomentItem, adapter: MomentAdapter, v: View) {
        val type: Int = item.momentType
        // The transition name has to be set before openDetail runs, because openDetail reads
        // view.transitionName to build the shared-element options.
        if (type == MomentItem.images) {
            ViewCompat.setTransitionName(
                v,
                ResourceUtils.getString(R.string.eip_transitionNamePictureImageView)
            )
            adapter.openDetail(v, item, "/App/Home/PictureDetailActivity")
        } else if (type == MomentItem.video) {
            ViewCompat.setTransitionName(
                v,
                ResourceUtils.getString(R.string.eip_transitionNamePictureImageView)
            )
            adapter.openDetail(v, item, "/App/Home/VideoDetail")
        }
    }

    /**
     * Below API 21 it navigates with no options. From API 21 up it casts the view's context to
     * Activity, so the row must sit directly in an Activity context or the cast throws
     * ClassCastException.
     */
    private fun openDetail(view: View, item: MomentItem, target: String) {
        // 5.0 以下不支持共享元素转场动画
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ARouter.getInstance().build(target).withObject("item", item)
                .navigation()
        } else {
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

    override fun convert(helper: BaseViewHolder, item: MomentItemEntity) {
        when (item.getItemType()) {
            MomentItemEntity.itemType -> {
                val mMoment: MomentItem = item.moment
                helper.setText(R.id.tvTitle, mMoment.title)
                helper.setText(R.id.tvSubtitle, mMoment.shortDescription)
                ImageLoader.loadUrlRounded(
                    helper.getView(R.id.ivIcon),
                    mMoment.icon, 8
                )

                // The listener is set again on every bind, so a recycled row always opens the
                // moment it now shows.
                helper.itemView.setOnClickListener {
                    navigateToDetail(mMoment, this, it)
                }
            }
        }
    }
}
