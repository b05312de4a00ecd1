/*
 * Shows a list of pictures as swipeable pages. Each page is an ImageView loaded from the picture's
 * ImageUrl and stretched to fill the whole page.
 */
package ltd.deepblue.eip.ui.adapter.viewpager

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import ltd.deepblue.eip.http.model.config.PictureBean
import ltd.deepblue.eip.utils.glide.ImageLoader

class PicturePagerAdapter constructor (mDataList: MutableList<PictureBean>) : PagerAdapter() {
    private val pictures: MutableList<PictureBean> = mDataList
    /**
     * The page count is read once at construction, so later changes to the list do not change
     * getCount.
     */
    private val count: Int = pictures.size

    /**
     * instantiateItem returns the ImageView itself as the page key, so an identity comparison is
     * enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean =
            view === `object`

    override fun getCount(): Int = count

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageUrl = pictures[position].ImageUrl
        val imageView = ImageView(container.context)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        ImageLoader.loadUrl(imageView, imageUrl)
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The page key is the view itself, so removing it from the container is all the cleanup a
        // page needs.
        container.removeView(obj as View)
    }
}
