/*
 * Draws a row of tabs from type-9 items and highlights the one whose adapter position equals
 * selectedIndex. The selected tab shows its Image, primary-colored text and a selected background.
 * The others show AlternateImage, white text and a primary-colored background. Changing
 * selectedIndex redraws nothing by itself, so callers need to notify the adapter afterwards.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ltd.deepblue.eip.R
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.ActionCardItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.TypedItem
import ltd.deepblue.eip.util.ResourceUtils
import ltd.deepblue.eip.utils.glide.GlideApp
import ltd.deepblue.eip.utils.glide.ImageLoader

class HomeTabAdapter(data: List<TypedItem?>) :
        BaseMultiItemQuickAdapter<TypedItem, BaseViewHolder>(data) {

    init {
        addItemType(9, R.layout.item_fragment_home_recyclerview_native_tab)
    }

    /**
     * Starts at 0, so the first tab is highlighted until this is changed.
     */
    var selectedIndex = 0

    override fun convert(helper: BaseViewHolder, item: TypedItem) {
        when (item.itemType) {
            9 -> {
                // Type 9 items must be ActionCardItem, or this cast throws.
                val data: ActionCardItem = item as ActionCardItem
                helper.setText(R.id.text, data.action.Name)

                val iv: ImageView = helper.getView(R.id.iv)
                // Fetches Image into Glide's cache even for unselected tabs, so a tab that becomes
                // selected can show it without a fresh download.
                GlideApp.with(iv).load(data.action.Image).apply(ImageLoader.defaultOptions()).preload()

                val adapterPosition = helper.adapterPosition

                if (selectedIndex == adapterPosition) {

                    ImageLoader.loadUrl(iv, data.action.Image)

                    helper.setTextColor(R.id.text, ResourceUtils.getColor(R.color.EipcolorPrimary))
                    helper.setBackgroundRes(R.id.selectIV, R.drawable.bg_home_tab_selected)

                } else {
                    helper.setTextColor(R.id.text, ResourceUtils.getColor(R.color.eipWhite))

                    ImageLoader.loadUrl(iv, data.action.AlternateImage)

                    helper.setBackgroundColor(R.id.selectIV, ResourceUtils.getColor(R.color.EipcolorPrimary))
                }
            }
        }
    }


}
