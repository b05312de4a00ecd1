/*
 * Binds the four parts of a picture moment by item class: a pager of pictures with a page counter,
 * the title, the author row with a like button, and the description. A tap on the like area
 * reports the moment's id to the LikeListener. It then updates the count and liked flag on the
 * moment at once, without waiting for any reply.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.support.v4.view.ViewPager
import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sackcentury.shinebuttonlib.ShineButton
import ltd.deepblue.eip.http.observer.LikeListener
import ltd.deepblue.eip.ui.adapter.Entity.Picture.MomentEntity
import ltd.deepblue.eip.ui.adapter.Entity.Picture.MomentItemEntity
import ltd.deepblue.eip.ui.adapter.Entity.Picture.PictureItem
import ltd.deepblue.eip.ui.adapter.Entity.Picture.PictureListEntity
import ltd.deepblue.eip.ui.adapter.Entity.Picture.PictureMomentItem
import ltd.deepblue.eip.ui.adapter.viewpager.PicturePagerAdapter
import ltd.deepblue.wallet.R

/**
 * A picture moment: its pictures (opened at position), its title, its author with the like button,
 * and its text.
 */
class PictureDetailAdapter(data: List<PictureItem>, private val likeListener: LikeListener, private val position: Int) :
        BaseMultiItemQuickAdapter<PictureItem, BaseViewHolder>(data) {

    init {
        addItemType(1, R.layout.item_picture_detail_recyclerview_picture)
        addItemType(2, R.layout.item_picture_detail_recyclerview_title)
        addItemType(3, R.layout.item_picture_detail_recyclerview_user_info)
        addItemType(4, R.layout.item_picture_detail_recyclerview_content_text)
    }

    override fun convert(helper: BaseViewHolder, item: PictureItem) {
        when (item) {
            is PictureListEntity -> {
                val pager = helper.getView<ViewPager>(R.id.viewPager)
                pager.adapter = PicturePagerAdapter(item.pictures.toMutableList())
                // Rebinding reuses the same pager, so old listeners are cleared first; without
                // this, each bind would add one more counter updater.
                pager.clearOnPageChangeListeners()
                pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(page: Int) {
                        helper.setText(R.id.tvPrictureCount, "${page + 1}/${item.pictures.size}")
                    }
                })
                // Opens at the constructor's position. The counter reads currentItem back because
                // ViewPager clamps out-of-range pages; for example, position 2 with 5 pictures
                // shows "3/5".
                pager.currentItem = position
                helper.setText(R.id.tvPrictureCount, "${pager.currentItem + 1}/${item.pictures.size}")
            }
            is MomentItemEntity -> helper.setText(R.id.tvTitle, item.momentItem.title)
            is PictureMomentItem -> {
                val moment = item.moment
                helper.setText(R.id.tvUserName, moment.createUserName)
                helper.setText(R.id.tvDate, moment.fShowDate)
                helper.setText(R.id.tvLikeCount, moment.getlikeCount())
                val btnLike = helper.getView<ShineButton>(R.id.btnLike)
                // The button itself takes no touches; btnLikeExt takes the tap and drives the
                // button through performClick.
                btnLike.isEnabled = false
                btnLike.isChecked = moment.isLiked
                btnLike.setOnAnimatorListener(ShineAnimationToggleListener(helper.getView(R.id.btnLikeExt)))
                helper.setOnClickListener(R.id.btnLikeExt) {
                    // A moment that is already liked is left alone, so repeated taps send at most
                    // one like from this row.
                    if (moment.isLiked) return@setOnClickListener
                    likeListener.onLike(moment.id!!)
                    btnLike.performClick()
                    // Raises the shown count locally, for example from 7 to 8, and marks the
                    // moment liked so a rebind keeps the new state.
                    moment.likeCount = moment.likeCount + 1
                    moment.isLiked = true
                    helper.setText(R.id.tvLikeCount, moment.getlikeCount())
                }
            }
            is MomentEntity -> helper.setText(R.id.tvDescription, item.momentItem.description)
        }
    }
}
