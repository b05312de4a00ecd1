/*
 * Camera screen that captures invoice photos, or takes them from the album or bundled sample
 * images, and uploads each through the InvoiceUploader singleton. The start methods in the
 * companion put extras that initData reads into captureMode, position, sourceType and the
 * enterprise fields. CameraFragment reports captures, swipes, light level and flash state back
 * through CameraFragmentInteraction. selectedPhotos and captureMode are shared by the click
 * handlers and these callbacks and decide whether the screen stays open for more shots. Most exits
 * open the InvoiceEditAndAddPXM route and finish; a sourceType of 2 adds the finance and
 * enterprise extras to that route.
 */
package ltd.deepblue.eip.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.os.PersistableBundle
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File

import ltd.deepblue.eip.http.model.invoice.PhotoInvoiceItemModel
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.ui.fragment.camera.CameraFragment
import ltd.deepblue.eip.util.DensityUtils
import ltd.deepblue.eip.util.FragmentUtils
import ltd.deepblue.eip.util.ImageUtils
import ltd.deepblue.eip.util.ResourceUtils
import ltd.deepblue.eip.config.SystemConfig
import ltd.deepblue.eip.upload.invoice.InvoiceUploader
import ltd.deepblue.eip.utils.glide.GlideApp
import ltd.deepblue.eip.utils.glide.ImageLoader
import ltd.deepblue.eip.view.dialog.DialogBuilder
import ltd.deepblue.wallet.R

import com.orhanobut.logger.Logger
class TakePhotoActivity : DataBindingActivity<ViewDataBinding>(), CameraFragment.Companion.CameraFragmentInteraction  {
    /**
     * Created lazily on first use, which is the addFragment call in initData; the shot and flash
     * handlers then reuse the same instance.
     */
    val mCameraFragment: CameraFragment by lazy {
        CameraFragment.Companion.newInstance()
    }
    /**
     * Absolute paths of photos captured on this screen; album picks are not added. Its size drives
     * the count badge, the 9-photo limit, the mode-switch lock, the done button and the discard
     * dialog on close.
     */
    private val selectedPhotos = ArrayList<String>()

    /**
     * Overwritten in initData from the "type" extra, which defaults to 1.
     */
    private var captureMode = 1 //拍摄模式 1单张 2多张 3集合多张
    private var shotPending = false
    /**
     * A value of -1 means no slot was given. The album handler then allows 9 picks instead of 1,
     * and collection mode passes this value to uploadFileAsync.
     */
    private var position = -1

    /**
     * Both values are sent with every upload and, for sourceType 2, forwarded to the edit route.
     */
    private var verifyEnterpriseId: String? = null
    private var isAgency = false

    //跳转来源，默认为1
    private var sourceType = 1

    //获取系统设置管理类
    private val systemPrefsHelper = SystemConfig.getInstance()


    /**
     * 切换到多张拍摄模式
     */
    private fun showMultipleMode() {
        // Collection mode never switches. Once a photo has been taken the mode is locked too, so
        // after one shot a tap or swipe toward single or multiple does nothing.
        if (captureMode == 3) return

        if (selectedPhotos.size > 0) return
        captureMode = 2

        findViewById<TextView>(R.id.mBtnMultiple).setTextColor(ResourceUtils.getColor(R.color.black))
        findViewById<TextView>(R.id.mBtnMultiple).setBackgroundResource(R.drawable.bg_pxm_btn_right_selected)
        findViewById<TextView>(R.id.mBtnSinle).setTextColor(ResourceUtils.getColor(R.color.Eipwhite))
        findViewById<TextView>(R.id.mBtnSinle).setBackgroundResource(R.drawable.bg_pxm_btn_left_no_selected)


        // Multiple mode hides the manual-entry icon and hint and shows the done button, because
        // shots accumulate until done is tapped.
        findViewById<AppCompatImageView>(R.id.mIvWirte).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.mTvHint).visibility = View.GONE

        findViewById<TextView>(R.id.mBtnDone).visibility = View.VISIBLE

    }

    /**
     * Mirror of showMultipleMode with the same two locks. Single mode hides the done button,
     * because a single capture routes onward by itself in onPhotoCaptured.
     */
    private fun showSingleMode() {
        if (captureMode == 3) return

        if (selectedPhotos.size > 0) return
        captureMode = 1

        findViewById<TextView>(R.id.mBtnSinle).setTextColor(ResourceUtils.getColor(R.color.black))
        findViewById<TextView>(R.id.mBtnSinle).setBackgroundResource(R.drawable.bg_pxm_btn_left_selected)
        findViewById<TextView>(R.id.mBtnMultiple).setTextColor(ResourceUtils.getColor(R.color.Eipwhite))
        findViewById<TextView>(R.id.mBtnMultiple).setBackgroundResource(R.drawable.bg_pxm_btn_right_no_selected)

        findViewById<AppCompatImageView>(R.id.mIvWirte).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(R.id.mTvHint).visibility = View.VISIBLE

        findViewById<TextView>(R.id.mBtnDone).visibility = View.GONE


    }

    /**
     * 显示拍摄示例引导
     */

    private fun initIntro() {
        // The sample guide shows only until isPxmGuide is set, either by closing the guide or by
        // tapping one of the sample tiles.
        if (!systemPrefsHelper.isPxmGuide) {
            findViewById<View>(R.id.mIncludeSample).visibility = View.VISIBLE
        }

        //隐藏并记录状态
        findViewById<AppCompatImageView>(R.id.mIvCloseIntro).setOnClickListener(View.OnClickListener {
            systemPrefsHelper.isPxmGuide = true
            findViewById<View>(R.id.mIncludeSample).visibility = View.GONE
        })

    }


    override fun getLayoutId(): Int {
        return R.layout.activity_task_photo
    }

    override fun initData() {
        initIntro()
        // Missing extras keep their defaults: mode 1, position -1, source 1, no enterprise id and
        // not agency.
        if (intent != null) {
            captureMode = intent.getIntExtra("type", 1)//单张或者多张还是集合多张
            position = intent.getIntExtra("position", -1)
            sourceType = intent.getIntExtra("BY_SOURCE_TYPE", 1)
            verifyEnterpriseId = intent.getStringExtra("VerifyEnterpriseId")
            isAgency = intent.getBooleanExtra("IsAgency", false)
        }

        //集合多张时隐藏控制类
        if (captureMode == 3) {
            // INVISIBLE keeps the controls' layout space. Because both mode-switch methods return
            // early in mode 3, these views stay hidden.
            findViewById<LinearLayout>(R.id.mTab).visibility = View.INVISIBLE
            findViewById<AppCompatImageView>(R.id.mIvWirte).visibility = View.INVISIBLE
            findViewById<AppCompatTextView>(R.id.mTvHint).visibility = View.INVISIBLE
        }

        // Each sample tile saves a bundled drawable as a file, uploads it like a captured photo,
        // opens the edit route and finishes. The four tile handlers differ only in the drawable
        // and in the order of the route extras.
        findViewById<LinearLayout>(R.id.ll_zzs).setOnClickListener {
            systemPrefsHelper.isPxmGuide = true  //不再提示
            val file = ImageUtils.saveResourceAsFile(activity, R.drawable.pic_zengzhishui_min)
            InvoiceUploader.getInstance().uploadFile(file, verifyEnterpriseId, isAgency)
            // With sourceType 2 the route carries isFinance, IsAgency and VerifyEnterpriseId; any
            // other source opens the route with no extras.
            if (sourceType == 2) {
                ARouter.getInstance()
                        .build("/App/Invoice/InvoiceEditAndAddPXM")
                        .withBoolean("isFinance", true)
                        .withBoolean("IsAgency", isAgency)
                        .withString("VerifyEnterpriseId", verifyEnterpriseId)
                        .navigation(activity)

            } else {
                ARouter.getInstance()
                        .build("/App/Invoice/InvoiceEditAndAddPXM")
                        .navigation(activity)
            }
            finish()
        }
        findViewById<LinearLayout>(R.id.ll_hc).setOnClickListener {
            systemPrefsHelper.isPxmGuide = true  //不再提示
            val file = ImageUtils.saveResourceAsFile(activity, R.drawable.pic_huochepiao_min)
            InvoiceUploader.getInstance().uploadFile(file, verifyEnterpriseId, isAgency)
            if (sourceType == 2) {
                ARouter.getInstance()
                        .build("/App/Invoice/InvoiceEditAndAddPXM")
                        .withBoolean("isFinance", true)
                        .withBoolean("IsAgency", isAgency)
                        .withString("VerifyEnterpriseId", verifyEnterpriseId)
                        .navigation(activity)

            } else {
                ARouter.getInstance()
                        .build("/App/Invoice/InvoiceEditAndAddPXM")
                        .navigation(activity)
            }
            finish()
        }

        findViewById<LinearLayout>(R.id.ll_fjp).setOnClickListener {
            systemPrefsHelper.isPxmGuide = true  //不再提示
            val file = ImageUtils.saveResourceAsFile(activity, R.drawable.pic_feijipiao)
            InvoiceUploader.getInstance().uploadFile(file, verifyEnterpriseId, isAgency)
            if (sourceType == 2) {
                ARouter.getInstance()
                        .build("/App/Invoice/InvoiceEditAndAddPXM")
                        .withBoolean("isFinance", true)
                        .withBoolean("IsAgency", isAgency)
                        .withString("VerifyEnterpriseId", verifyEnterpriseId)
                        .navigation(activity)

            } else {
                ARouter.getInstance()
                        .build("/App/Invoice/InvoiceEditAndAddPXM")
                        .navigation(activity)
            }
            finish()
        }

        findViewById<LinearLayout>(R.id.ll_czc).setOnClickListener {
            systemPrefsHelper.isPxmGuide = true  //不再提示
            val file = ImageUtils.saveResourceAsFile(activity, R.drawable.pic_chuzuche_min)
            InvoiceUploader.getInstance().uploadFile(file, verifyEnterpriseId, isAgency)
            if (sourceType == 2) {
                ARouter.getInstance()
                        .build("/App/Invoice/InvoiceEditAndAddPXM")
                        .withString("VerifyEnterpriseId", verifyEnterpriseId)
                        .withBoolean("IsAgency", isAgency)
                        .withBoolean("isFinance", true)
                        .navigation(activity)

            } else {
                ARouter.getInstance()
                        .build("/App/Invoice/InvoiceEditAndAddPXM")
                        .navigation(activity)
            }
            finish()
        }


        // Attaches the camera into fragment_container. Capture, flash and the interaction
        // callbacks all depend on this fragment.
        FragmentUtils.addFragment(this, mCameraFragment, R.id.fragment_container)
        findViewById<CircleImageView>(R.id.mBtnShot).setOnClickListener {
            if (shotPending) {
                return@setOnClickListener
            }
            // When 9 photos are already held, the tap only shows the toast and hides both shutter
            // views, so no further captures can start.
            if (selectedPhotos.size >= 9) {
                toastHelper.show("批量图片不得超过9张")
                findViewById<CircleImageView>(R.id.mBtnShot).visibility = View.GONE
                findViewById<CircleImageView>(R.id.mBtnShot_in).visibility = View.GONE
                return@setOnClickListener
            }
            // Set before capturePicture and cleared only in onPhotoCaptured, so repeated taps while
            // a shot is in progress are ignored.
            shotPending = true

            // The resulting file arrives later through onPhotoCaptured.
            mCameraFragment.capturePicture()
        }

        findViewById<AppCompatImageView>(R.id.mBtnFlash).setOnClickListener {
            mCameraFragment.toggleFlash(
                    findViewById<AppCompatImageView>(R.id.mBtnFlash))
        }

        // With photos already taken, a confirmation dialog appears, and its right button finishes
        // and resets the uploader. With none taken, the screen finishes at once without a reset.
        findViewById<AppCompatImageView>(R.id.mBtnClosed).setOnClickListener {
            if (selectedPhotos.size > 0) {
                val fg = DialogBuilder(activity)
                fg.setTitle("现在返回之前拍摄的信息将会丢失，确认返回?")
                fg.setRightListener(object : DialogBuilder.RightClickListener {
                    override fun onClick(view: View?) {
                        finish()
                        InvoiceUploader.getInstance().reset()
                    }
                })
                fg.setRightButton(R.string.eip_dialog_right_1, R.color.dialog_right_1)
                fg.create().show()
            } else {
                finish()
            }

        }
        // Outside collection mode, this builds a blank "其它票据" item with code "999", position 0 and
        // amount "0.0", sets one pending upload and opens the edit route with it; only the route
        // for other sources also carries isWrite. In collection mode the tap only finishes.
        findViewById<AppCompatImageView>(R.id.mIvWirte).setOnClickListener {
            if (captureMode != 3) {
                val item = PhotoInvoiceItemModel()
                item.Position = 0
                item.InvoiceCategory = "其它票据"
                item.InvoiceCategoryCode = "999"
                item.VerifyEnterpriseId = verifyEnterpriseId
                item.IsAgency = isAgency
                item.amount = "0.0"

                InvoiceUploader.getInstance().setPendingCount(1)
                if (sourceType == 2) {
                    ARouter.getInstance()
                            .build("/App/Invoice/InvoiceEditAndAddPXM")
                            .withBoolean("isFinance", true)
                            .withObject("mPhotoInvoiceItemModel", item)
                            .withString("VerifyEnterpriseId", verifyEnterpriseId)
                            .withBoolean("IsAgency", isAgency)
                            .navigation(activity)

                } else {

                    ARouter.getInstance()
                            .build("/App/Invoice/InvoiceEditAndAddPXM")
                            .withObject("mPhotoInvoiceItemModel", item)
                            .withBoolean("isWrite", true)
                            .navigation(activity)
                }
            }
            finish()
        }
        findViewById<TextView>(R.id.mBtnSinle).setOnClickListener {
            showSingleMode()
        }
        findViewById<TextView>(R.id.mBtnMultiple).setOnClickListener {
            showMultipleMode()
        }
        // Photos were already uploaded one by one as they were captured, so done only navigates.
        // isMultiple is false for 1 photo and true for 2 or more.
        findViewById<TextView>(R.id.mBtnDone).setOnClickListener {
            if (selectedPhotos.size == 0) {
                //需要去取消 去拍摄
                val fg: DialogBuilder
                // An empty set only shows a one-button notice and the screen stays open.
                fg = DialogBuilder(activity)
                fg.setTitle("你还没有拍摄任何照片")
                fg.hideLeftButton()
                fg.create().show()
            } else {
                //去处理
                if (sourceType == 2) {
                    ARouter.getInstance()
                            .build("/App/Invoice/InvoiceEditAndAddPXM")
                            .withBoolean("isFinance", true)
                            .withString("VerifyEnterpriseId", verifyEnterpriseId)
                            .withBoolean("IsAgency", isAgency)
                            .withBoolean("isMultiple", selectedPhotos.size > 1)
                            .navigation(activity)

                } else {

                    ARouter.getInstance()
                            .build("/App/Invoice/InvoiceEditAndAddPXM")
                            .withBoolean("isMultiple", selectedPhotos.size > 1)
                            .navigation(activity)
                }

                finish()
            }
        }
        // Request code 52 is matched in onActivityResult. The picker allows 9 images without a
        // slot and 1 when a position was supplied.
        findViewById<TextView>(R.id.mBtnAlbum).setOnClickListener {//选择相册
            if (position == -1) {
                ARouter.getInstance()
                        .build("/App/PictureInput1")
                        .withInt("MAX_NUM", 9)
                        .navigation(activity, 52)
            } else {
                ARouter.getInstance()
                        .build("/App/PictureInput1")
                        .withInt("MAX_NUM", 1)
                        .navigation(activity, 52)
            }


        }
    }

    /**
     * Swipes from the camera fragment go through the same mode-switch locks as the tab buttons.
     */
    override fun onSwipeLeft() {
        showSingleMode()
    }

    override fun onSwipeRight() {
        showMultipleMode()
    }

    override fun onDarkEnvironment() {
        // Fragment callbacks are posted to the UI thread because views may only be changed there.
        runOnUiThread(Runnable {
            // The fade-in starts only from GONE, so repeated dark reports do not restart the
            // animation.
            if (findViewById<TextView>(R.id.mTvLightTip).visibility == View.GONE) {
                findViewById<TextView>(R.id.mTvLightTip).alpha = 0f
                findViewById<TextView>(R.id.mTvLightTip).visibility = View.VISIBLE
                findViewById<TextView>(R.id.mTvLightTip).animate()
                        .setDuration(500)
                        .alpha(1f)
                        .start()
            }
        })
    }

    override fun onFlashOff() {
        // The flash icon follows the state reported by the fragment, not the button tap itself.
        runOnUiThread(Runnable { findViewById<AppCompatImageView>(R.id.mBtnFlash).setImageResource(R.drawable.icon_flash_default) })
    }

    override fun onBrightEnvironment() {
        runOnUiThread(Runnable {
            // The tip becomes GONE at once, before the alpha animation runs, so the next dark
            // report fades it in again from 0.
            if (findViewById<TextView>(R.id.mTvLightTip).visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.mTvLightTip).alpha = 1f

                findViewById<TextView>(R.id.mTvLightTip).visibility = View.GONE
                findViewById<TextView>(R.id.mTvLightTip).animate().setDuration(500)
                        .alpha(0f)
                        .start()
            }
        })
    }

    override fun onFlashOn() {
        runOnUiThread(Runnable { findViewById<AppCompatImageView>(R.id.mBtnFlash).setImageResource(R.drawable.icon_flash_press) })
    }

    override fun onPhotoCaptured(file: File?) {
        // Cleared before the null check, so even a failed capture unlocks the shutter.
        shotPending = false
        // A photo that could not be saved is dropped.
        if (file == null) return
        // After the first capture the badge shows the running count, e.g. "3" after three shots,
        // and the album button is hidden for the rest of the session.
        selectedPhotos.add(file.getAbsolutePath())

        findViewById<RelativeLayout>(R.id.mRlMul).setVisibility(View.VISIBLE)
        findViewById<AppCompatTextView>(R.id.mTvNum).setText(selectedPhotos.size.toString() + "")
        findViewById<TextView>(R.id.mBtnAlbum).setVisibility(View.GONE)

        // Thumbnail of the latest shot, center-cropped with 2dp rounded corners. The load is
        // skipped once the activity has been destroyed.
        val transformation = MultiTransformation(CenterCrop(), RoundedCorners(DensityUtils.dpToPx(activity, 2f)))

        if (!ImageLoader.isActivityDestroyed(activity)) {
            GlideApp.with(this).load(file.absolutePath).apply(RequestOptions().transform(transformation)).into(findViewById<AppCompatImageView>(R.id.mIvPic))
        }
        // Mode 1 uploads, opens the edit route and finishes. Mode 2 only uploads and stays open
        // for more shots. Mode 3 uploads asynchronously into the given position and finishes
        // without the edit screen. Any other value does nothing beyond the thumbnail.
        when (captureMode) {
            1 -> {
                InvoiceUploader.getInstance().uploadFile(file, verifyEnterpriseId, isAgency)
                if (sourceType == 2) {
                    ARouter.getInstance()
                            .build("/App/Invoice/InvoiceEditAndAddPXM")
                            .withBoolean("isFinance", true)
                            .withString("VerifyEnterpriseId", verifyEnterpriseId)
                            .withBoolean("IsAgency", isAgency)
                            .navigation(activity)

                } else {

                    ARouter.getInstance()
                            .build("/App/Invoice/InvoiceEditAndAddPXM")
                            .navigation(activity)
                }

                finish()
            }
            2 -> InvoiceUploader.getInstance().uploadFile(file, verifyEnterpriseId, isAgency)
            3 -> {
                //选择集合多张时不要予以编辑直接更新
                InvoiceUploader.getInstance().uploadFileAsync(file, position, verifyEnterpriseId, isAgency)
                finish()
            }
        }
    }

    // 选择相册后的回调
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A missing result intent is ignored and the screen stays open.
        if (data == null) {
            return
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 52) {
            // Every picked path is uploaded, asynchronously with the position in collection mode.
            // The route's isMultiple is true only for 2 or more picks, and the screen finishes
            // even in collection mode.
            val files = data.getSerializableExtra("select_result") as ArrayList<String>
            Logger.d("=====", files)
            for (f in files) {
                if (captureMode != 3) {
                    InvoiceUploader.getInstance().uploadFile(File(f), verifyEnterpriseId, isAgency)
                } else {
                    InvoiceUploader.getInstance().uploadFileAsync(File(f), position, verifyEnterpriseId, isAgency)
                }
            }
            if (sourceType == 2) {
                ARouter.getInstance()
                        .build("/App/Invoice/InvoiceEditAndAddPXM")
                        .withBoolean("isFinance", true)
                        .withString("VerifyEnterpriseId", verifyEnterpriseId)
                        .withBoolean("IsAgency", isAgency)
                        .withBoolean("isMultiple", files.size > 1)
                        .navigation(activity)

            } else {

                ARouter.getInstance()
                        .build("/App/Invoice/InvoiceEditAndAddPXM")
                        .withBoolean("isMultiple", files.size > 1)
                        .navigation(activity)
            }

            finish()
        }
    }

    /**
     * Each call returns a new CameraFragment, separate from the instance held lazily in
     * mCameraFragment.
     */
    internal object CameraFragmentFactory : () -> CameraFragment {
        override operator fun invoke(): CameraFragment = CameraFragment.newInstance()
    }

    companion object PhotoLauncher {

        /**
         * Returns the companion itself, so callers can pass the launcher around as a value.
         */
        val launcher: PhotoLauncher get() = this

        fun start(activity: Context, type: Int, position: Int) = startWithType(activity, type, position)

        /**
         * Delegates to startFromSource, which marks the launch with source type 2 so later routes
         * carry the enterprise extras.
         */
        fun start(activity: Context, type: Int, position: Int, eip: String, isAgency: Boolean) =
            startFromSource(activity, type, position, eip, isAgency)

        /**
         * Launches with no extras, so initData falls back to single mode, position -1 and source
         * 1.
         */
        fun start(activity: Context) {
            val intent = Intent(activity, TakePhotoActivity::class.java)
            activity.startActivity(intent)
        }

        fun startWithType(activity: Context, type: Int, position: Int) {
            val intent = Intent(activity, TakePhotoActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("position", position)
            activity.startActivity(intent)
        }

        fun startFromSource(activity: Context, type: Int, position: Int,
                            eip: String, isAgency: Boolean) {
            val intent = Intent(activity, TakePhotoActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("position", position)
            intent.putExtra("BY_SOURCE_TYPE", 2)
            intent.putExtra("VerifyEnterpriseId", eip)
            intent.putExtra("IsAgency", isAgency)
            activity.startActivity(intent)
        }
    }

    /**
     * Returns false so the base class does not apply its status-bar handling to this full-screen
     * camera.
     */
    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature must run before any content view is set, so the no-title and
        // full-screen setup comes ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        // Same window setup for the persistable-state overload, again before the superclass call.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState, persistentState)
    }
}
