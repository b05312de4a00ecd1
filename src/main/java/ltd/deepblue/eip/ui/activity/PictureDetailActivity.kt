/*
 * Full-screen detail page for one moment. initViews injects item and position. initData then
 * builds four list entries from that single item and hands them to PictureDetailAdapter, together
 * with a LikeManager and the starting position. The back button uses finishAfterTransition on
 * Lollipop and later, so the shared-element transition can play in reverse.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Build
import android.support.v4.view.ViewCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.activity_picture_detail.*
import ltd.deepblue.eip.databinding.PictureDetailBinding
import ltd.deepblue.eip.http.model.config.MomentItem
import ltd.deepblue.eip.http.observer.LikeManager
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.ui.adapter.Entity.Picture.MomentEntity
import ltd.deepblue.eip.ui.adapter.Entity.Picture.MomentItemEntity
import ltd.deepblue.eip.ui.adapter.Entity.Picture.PictureItem
import ltd.deepblue.eip.ui.adapter.Entity.Picture.PictureListEntity
import ltd.deepblue.eip.ui.adapter.Entity.Picture.PictureMomentItem
import ltd.deepblue.eip.ui.adapter.RecyclerView.PictureDetailAdapter
import ltd.deepblue.eip.util.ResourceUtils
import ltd.deepblue.wallet.R

@Route(path = "/App/Home/PictureDetailActivity")
class PictureDetailActivity : DataBindingActivity<PictureDetailBinding>() {

    /**
     * The order in which entries are added here is the order of rows in the list.
     */
    private var entities: MutableList<PictureItem> = arrayListOf()
    @JvmField
    @Autowired
    var item: MomentItem? = null
    @JvmField
    @Autowired
    var position: Int = 0

    private fun setFullScreen() {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * Returns false so the base activity does not enable its status bar handling on this
     * full-screen page.
     */
    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_picture_detail
    }

    override fun initViews() {
        ARouter.getInstance().inject(this)
    }

    override fun initData() {
        setFullScreen()

        ivBack.setOnClickListener {
            // finishAfterTransition exists only from API 21, so older devices fall back to a plain
            // finish.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this@PictureDetailActivity.finishAfterTransition()
            } else {
                this@PictureDetailActivity.finish()
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(this)

        // The !! calls throw NullPointerException if the item, or its images, were not delivered.
        entities.add(PictureListEntity(item?.images!!))
        entities.add(MomentItemEntity(item!!))
        entities.add(PictureMomentItem(item))
        entities.add(MomentEntity(item!!))

        recyclerView.adapter = PictureDetailAdapter(entities, LikeManager(), position)



        // The shared-element transition pairs views by name, so the list gets the same
        // string-resource name used for the picture transition.
        ViewCompat.setTransitionName(recyclerView, ResourceUtils.getString(R.string.eip_transitionNamePictureImageView))
    }

    companion object {


    }
}
