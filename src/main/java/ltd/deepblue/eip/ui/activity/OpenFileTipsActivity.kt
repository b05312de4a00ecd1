/*
 * Shows the icon, name, size and title of a file passed in through ARouter. The file arrives
 * either as an EmailAttachment or as a plain path. initViews injects the two @Autowired fields,
 * and initData reads them, so injection has to run first. When no attachment is given, an
 * attachment is built from the path. If the path is empty or no file exists there, a toast appears
 * and the activity finishes.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import java.io.File
import ltd.deepblue.eip.databinding.TextGridBase
import ltd.deepblue.eip.http.model.email.EmailAttachment
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.util.FileUtils
import ltd.deepblue.eip.utils.glide.ImageLoader
import ltd.deepblue.wallet.R

@Route(path = "/App/OpenFileTipsActivity")
class OpenFileTipsActivity : DataBindingActivity<TextGridBase>() {
    @JvmField
    @Autowired
    var mEmailAttachment: EmailAttachment? = null
    @JvmField
    @Autowired
    var mEmailAttachmentFilePath: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_open_file_tips
    }

    override fun initViews() {
        ARouter.getInstance().inject(this)
    }

    override fun initData() {
        if (mEmailAttachment == null) {
            // With neither an attachment nor a path there is nothing to show.
            if (TextUtils.isEmpty(mEmailAttachmentFilePath)) {
                toastHelper.show("操作失败，请稍后重试")

                finish()
                return
            }

            if (FileUtils.fileExistsAt(mEmailAttachmentFilePath)) {
                val file = File(mEmailAttachmentFilePath)
                mEmailAttachment = EmailAttachment()
                // Name and size are taken from the file on disk, because only a path was supplied.
                mEmailAttachment!!.path = mEmailAttachmentFilePath
                mEmailAttachment!!.name = FileUtils.getFileName(mEmailAttachmentFilePath)
                mEmailAttachment!!.size = file.length()

                // Replace the storage root with a readable label
                var filePath = file.getPath()
                // For example, "/storage/emulated/0/Download/a.pdf" is shown as
                // "内部存储/Download/a.pdf"; other roots are shown unchanged.
                if (file.getPath().startsWith("/storage/emulated/0")) {
                    filePath = filePath.replace("/storage/emulated/0", "内部存储")
                } else if (file.getPath().startsWith("/storage/sdcard0")) {
                    filePath = filePath.replace("/storage/sdcard0", "外部存储")
                }

                // The path line is filled only in this path-built branch; an attachment passed in
                // directly leaves textView3 untouched.
                mViewBinding.textView3.text = "文件路径：$filePath"
            } else {
                toastHelper.show("操作失败，请稍后重试")

                finish()
                return
            }
        }

        // The icon is chosen from the extension of the attachment name.
        ImageLoader.loadDrawable(mViewBinding.imageView,
            FileUtils.getFileIconRes(FileUtils.getFileExtension(mEmailAttachment!!.Name)))
        mViewBinding.textView1.text = mEmailAttachment!!.Name
        mViewBinding.textView2.text = FileUtils.formatFileSize(mEmailAttachment!!.size)
        topBar.setTitle(mEmailAttachment!!.Name)
    }

    companion object {


    }

}
