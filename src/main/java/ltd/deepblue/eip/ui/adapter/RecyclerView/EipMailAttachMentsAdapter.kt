/*
 * Binds each email attachment row: an icon picked from the file extension, the name, the formatted
 * size, and a download button that posts the attachment id on EventBus. Each bind reads the saved
 * map of downloaded attachments. If this attachment's file still exists in the attachment folder,
 * the button is hidden and tapping the row opens the file. Otherwise the stale entry is dropped
 * from the map and the map is saved back to the page cache.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ltd.deepblue.eip.App
import ltd.deepblue.eip.R
import android.os.Environment
import java.io.File
import ltd.deepblue.eip.database.PageCache
import ltd.deepblue.eip.http.model.email.EmailAttachment
import ltd.deepblue.eip.ui.activity.UploadInvoiceByPDFActivity
import ltd.deepblue.eip.utils.glide.ImageLoader
import ltd.deepblue.eip.util.GsonUtils
import ltd.deepblue.eip.util.FileDownloader
import ltd.deepblue.eip.util.FileUtils

import ltd.deepblue.eip.event.text.TextValueHolder

import org.greenrobot.eventbus.EventBus

/**
 * 邮件附件用adapter
 *
 */
class EipMailAttachMentsAdapter(data: List<EmailAttachment>) :
    BaseQuickAdapter<EmailAttachment, BaseViewHolder>(R.layout.item_recyclerview_eip_mail_attachment, data) {

    /**
     * Holds the list given to the constructor, which is the same list passed to BaseQuickAdapter.
     */
    internal var data: List<EmailAttachment>

    /**
     * 邮件附件Id和对应BaseViewHolder的map<AttachmentId,BaseViewHolder>
     */
    var holderMap: HashMap<String, BaseViewHolder> = HashMap()
    init {
        this.data = data
    }

    override fun convert(helper: BaseViewHolder, item: EmailAttachment) {
        // Holders are recycled, so one holder can be stored under several ids; the map keeps the
        // holder last bound for each id.
        holderMap[item.Id] = helper
        ImageLoader.loadDrawable(
            helper.getView(R.id.ivAttachMentIcon),
            FileUtils.getFileIconRes(FileUtils.getFileExtension(item.Name))
        )
        helper.getView<TextView>(R.id.tvFileName).text = item.Name
        helper.getView<TextView>(R.id.tvAttachMentSize).text = FileUtils.formatFileSize(item.size)
        val btnDown = helper.getView<Button>(R.id.btnAttachMentDown)
        btnDown.setOnClickListener {
            EventBus.getDefault().post(TextValueHolder((item.Id)))
        }
        
        /// 判断报销附件是否被下载过
        val downloadMap = FileUtils.getDownloadAttachments()
        // A null or empty map, or one without this id, falls to the else branch, which shows the
        // download button and makes a row tap request the download.
        if(downloadMap != null &&  !downloadMap.isEmpty() && downloadMap.keys.contains(item.id)){
            // 判断文件是否存在
            val downloadPath = downloadMap[item.id]
            // The saved name is joined onto the attachment folder the downloads go to.
            val dbFilePath = Environment.getExternalStorageDirectory().absolutePath + File.separator + FileDownloader.getAttachmentDir() + downloadPath
            // The file can vanish after it was recorded, so its presence is checked again on every
            // bind rather than trusted from the map.
            if(FileUtils.fileExistsAt(dbFilePath)){
                btnDown.visibility = View.GONE
                // Both the item view and its root child get the open action, so a tap on either
                // opens the local file.
                helper.itemView.setOnClickListener { openAttachment(item,dbFilePath) }
                helper.getView<View>(R.id.root).setOnClickListener { openAttachment(item,dbFilePath) }
            }else{
                btnDown.visibility = View.VISIBLE
                // Removing the missing entry and saving the map means later binds take the plain
                // download branch without checking the disk again.
                downloadMap.remove(item.id)
                PageCache.savePage("DownloadAttachment", GsonUtils.toJson(downloadMap));
                helper.getView<View>(R.id.root).setOnClickListener {
                    EventBus.getDefault().post(TextValueHolder((item.Id)))
                }
            }
        }else{
            btnDown.visibility = View.VISIBLE
            helper.getView<View>(R.id.root).setOnClickListener {
                EventBus.getDefault().post(TextValueHolder((item.Id)))
            }
        }
    }

    /*** 打开下载的附件 */
    private fun openAttachment(attachment: EmailAttachment, dbFilePath: String) {
        // Attachments with no otherTypes are opened directly with the local file path.
        if (attachment.fileItem?.otherTypes == null || attachment.fileItem?.otherTypes?.isEmpty()!!) {
            FileUtils.openFile(dbFilePath);
        } else if (attachment.FileItem.FileExtension.endsWith(".ofd", false)) {
            // Reached only when otherTypes is non-empty and the extension ends with ".ofd"
            // (case-sensitive); the local path, the server download URL and the temp flag go to
            // the upload screen.
            val intent = Intent(App.getInstance().getCurrentActivity(), UploadInvoiceByPDFActivity::class.java);
            intent.putExtra("pic_file_path", dbFilePath);
            intent.putExtra("pic_service_file_url", attachment.fileItem.DownloadUrl);
            intent.putExtra("isTempFile", true);
            App.getInstance().getCurrentActivity().startActivity(intent);
        } else {
            FileUtils.openFile(dbFilePath);
        }
    }
}
