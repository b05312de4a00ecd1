package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.umeng.analytics.MobclickAgent
import ltd.deepblue.eip.R
import ltd.deepblue.eip.http.model.config.UIActionItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.ActionItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.TypedItem
import ltd.deepblue.eip.utils.ViewClickListener
import ltd.deepblue.eip.utils.glide.ImageLoader

class HomeAppBarAdapter(data: List<TypedItem?>) :
    BaseMultiItemQuickAdapter<TypedItem, BaseViewHolder>(data) {


    init {
        // Only item type 1 has a layout here, so entities of any other type are never bound in
        // convert.
        addItemType(1, R.layout.item_fragment_home_recyclerview_native_grid)
    }

    override fun convert(helper: BaseViewHolder, item: TypedItem) {
        when (item.itemType) {
            1 -> {
                // Any item that reports type 1 must be an ActionItem, or this cast throws
                // ClassCastException.
                val data = (item as ActionItem).actionItem
                helper.setText(R.id.text, data.Name)
                val iv: ImageView = helper.getView(R.id.iv)

                // The "appBarMore" entry shows a bundled drawable instead of loading its Image.
                if ("appBarMore" == data.Code) {
                    ImageLoader.loadDrawable(iv, R.drawable.btn_appbar_more_normal)
                } else {
                    ImageLoader.loadUrl(iv, data.Image)
                }

                // The listener is set again on every bind, so a recycled view routes the item it
                // now shows.
                helper.itemView.setOnClickListener(MoreClickListener(helper, data))

            }

        }
    }

    internal class MoreClickListener(private val holder: BaseViewHolder, private val actionItem: UIActionItem
    ) : ViewClickListener() {

        override fun onSafeClick(v: View) {
            MobclickAgent.onEvent(holder.itemView.context, "click", "更多-" + actionItem.Name)

            InvoiceListHelper.handleAction(actionItem, v)
        }
    }
}
