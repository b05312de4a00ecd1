package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.support.v4.app.ActivityOptionsCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ltd.deepblue.eip.R
import ltd.deepblue.eip.http.model.config.MomentItem
import ltd.deepblue.eip.http.model.config.PictureBean
import ltd.deepblue.eip.utils.glide.ImageLoader

/**
 * item must be non-null; the !! throws before the adapter is built.
 */
class HomePictureAdapter(item: MomentItem?) :
        BaseQuickAdapter<PictureBean, BaseViewHolder>(
                R.layout.item_fragment_home_recyclerview_picture_picture, item!!.images) {

    internal var momentItem: MomentItem? = item

    override fun convert(helper: BaseViewHolder, item: PictureBean) {
        val iv: ImageView = helper.getView(R.id.imageview)
        ImageLoader.loadUrl(iv, item.thumbnail)

        helper.itemView.setOnClickListener {
            // The cast requires the view's context to be an Activity.
            val activity = iv.context as Activity

            val compat = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(activity, helper.itemView.parent as View, iv.transitionName)
            ARouter.getInstance().build("/App/Home/PictureDetailActivity")
                    .withObject("item", momentItem)
                    .withInt("position", helper.layoutPosition)
                    .withOptionsCompat(compat)
                    .navigation(activity)
        }
    }

    /**
     * At most three pictures are shown: five images give 3 cells, two give 2, and a null
     * momentItem or images list gives 0.
     */
    override fun getItemCount(): Int {
        momentItem?.apply {
            images?.let {
                return if (it.size > 3) 3 else it.size
            }
        }
        return 0
    }
}
