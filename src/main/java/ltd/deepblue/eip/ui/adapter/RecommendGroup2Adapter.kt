/*
 * Binds each DoubleMomentItem to a row of two cards: the first MomentItem is always shown, and the
 * second only when its title is non-empty. Tapping a card branches on momentType, sending images
 * to the picture detail route and video to the video detail route, after giving the tapped view a
 * shared transition name. dispatchDetail then navigates through ARouter and passes the MomentItem
 * under the key "item". On Lollipop and later it adds a shared-element scene transition; on older
 * devices it launches the screen plainly.
 */
package ltd.deepblue.eip.ui.adapter

import android.app.Activity
import android.os.Build
import android.support.constraint.ConstraintLayout
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.view.ViewCompat
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ltd.deepblue.eip.http.model.config.DoubleMomentItem
import ltd.deepblue.eip.http.model.config.MomentItem
import ltd.deepblue.eip.util.ResourceUtils
import ltd.deepblue.eip.utils.glide.ImageLoader
import ltd.deepblue.wallet.R

class RecommendGroup2Adapter protected constructor() : BaseQuickAdapter<DoubleMomentItem, BaseViewHolder>(0){
    /**
     * Runs for every bind, so both click listeners are set again whenever a recycled holder is
     * rebound; setOnClickListener replaces the listener left from the holder's previous item.
     */
    override fun convert(helper: BaseViewHolder, item: DoubleMomentItem) {
        helper.setText(R.id.tvTitle, item.momentItem1.title)
        helper.setText(R.id.tvDescription, item.momentItem1.shortDescription)
        ImageLoader.loadUrlPlain(helper.getView(R.id.userHead), item.momentItem1.icon)

        helper.getView<ConstraintLayout>(R.id.cl_item_1).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // A momentType matching neither branch falls through, so the tap does nothing.
                when (item.momentItem1.momentType) {
                    MomentItem.images -> {
                        // The name must be set before dispatchDetail, which reads v.transitionName
                        // to build the scene animation.
                        ViewCompat.setTransitionName(v, ResourceUtils.getString(R.string.eip_transitionNamePictureImageView))
                        dispatchDetail(v, item.momentItem1, "/App/Home/PictureDetailActivity")
                    }
                    MomentItem.video -> {
                        ViewCompat.setTransitionName(v, ResourceUtils.getString(R.string.eip_transitionNamePictureImageView))
                        dispatchDetail(v, item.momentItem1, "/App/Home/VideoDetail")
                    }
                }
            }
        })

        val item2View = helper.getView<ConstraintLayout>(R.id.cl_item_2)
        // TextUtils.isEmpty treats null and "" alike. The card is hidden with GONE so it takes no
        // space, and it is set VISIBLE again here because a recycled holder may still be GONE from
        // an earlier row.
        if (!TextUtils.isEmpty(item.momentItem2.title)){
            item2View.setVisibility(View.VISIBLE)
            helper.setText(R.id.tvTitle2, item.momentItem2.title)
            helper.setText(R.id.tvDescription2, item.momentItem2.shortDescription)
            ImageLoader.loadUrlPlain(helper.getView(R.id.userHead2), item.momentItem2.icon)
            item2View.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View) {
                    when (item.momentItem2.momentType) {
                        MomentItem.images -> {
                            ViewCompat.setTransitionName(v, ResourceUtils.getString(R.string.eip_transitionNamePictureImageView))
                            dispatchDetail(v, item.momentItem2, "/App/Home/PictureDetailActivity")
                        }
                        MomentItem.video -> {
                            ViewCompat.setTransitionName(v, ResourceUtils.getString(R.string.eip_transitionNamePictureImageView))
                            dispatchDetail(v, item.momentItem2, "/App/Home/VideoDetail")
                        }
                    }
                }
            })
        }else{
            item2View.setVisibility(View.GONE)
        }
    }

    private fun dispatchDetail(v: View, item: MomentItem, path: String) {
        // makeSceneTransitionAnimation and View.transitionName need API 21, so older devices
        // navigate without the shared-element animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Requires the view's context to be an Activity; any other context makes this cast
            // throw ClassCastException.
            val at = v.context as Activity
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                at,
                v,
                v.transitionName  // 这里用动画，必须设置名字
            )
            // navigation(at) starts from the Activity so the options bundle can apply; the
            // pre-Lollipop branch calls navigation() with no context.
            ARouter.getInstance().build(path).withObject("item", item).withOptionsCompat(options)
                .navigation(at)
        } else {
            ARouter.getInstance().build(path).withObject("item", item).navigation()
        }
    }
}
