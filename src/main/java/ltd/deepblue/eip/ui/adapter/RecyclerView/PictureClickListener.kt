package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.view.View
import android.support.v4.view.ViewCompat
import android.support.v7.widget.RecyclerView
import com.umeng.analytics.MobclickAgent
import ltd.deepblue.eip.R
import ltd.deepblue.eip.http.model.config.MomentItem
import ltd.deepblue.eip.util.ResourceUtils
import ltd.deepblue.eip.utils.ViewClickListener

class PictureClickListener(
    private val item: MomentItem,
    private val recyclerView: RecyclerView,
    private val adapter: HomeAdapter
) :
    ViewClickListener() {
    override fun onClick(view: View) {
        // The event label is built from the item title, so a title "A" is logged as "首页-A".
        MobclickAgent.onEvent(view.context, "click", "首页-${item.title}")
        // This runs before startDetail, which is handed this RecyclerView, so the transition name
        // is already set when the detail screen opens.
        ViewCompat.setTransitionName(
            recyclerView,
            ResourceUtils.getString(R.string.eip_transitionNamePictureImageView)
        )
        adapter.startDetail(recyclerView, item, "/App/Home/PictureDetailActivity")
    }
}
