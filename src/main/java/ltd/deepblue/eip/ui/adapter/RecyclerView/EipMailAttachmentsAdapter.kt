package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ltd.deepblue.eip.App
import ltd.deepblue.eip.R
import ltd.deepblue.eip.http.dao.PreferenceCache
import ltd.deepblue.eip.http.model.email.EmailAttachment
import ltd.deepblue.eip.ui.activity.UploadInvoiceByPDFActivity
import ltd.deepblue.eip.utils.glide.ImageLoader
import ltd.deepblue.eip.utils.JsonUtils
import ltd.deepblue.eip.utils.SessionUtils
import ltd.deepblue.eip.utils.FileUtils

import event.AttachmentIdEvent

import org.greenrobot.eventbus.EventBus

/**
 * 邮件附件用adapter
 *
 */
class EipMailAttachmentsAdapter(data: List<EmailAttachment>) :
    BaseQuickAdapter<EmailAttachment, BaseViewHolder>(R.layout.item_recyclerview_eip_mail_attachment, data) {

    internal var data: List<EmailAttachment>

    /**
     * 邮件附件Id和对应BaseViewHolder的map<AttachmentId,BaseViewHolder>
     */
    var holderHashMap: HashMap<String, BaseViewHolder> = HashMap()
    init {
        this.data = data
    }

    override fun convert(helper: BaseViewHolder, item: EmailAttachment) {
        // Rebinding overwrites this entry, so the map keeps the holder that most recently showed
        // this attachment.
        holderHashMap[item.Id] = helper
        ImageLoader.loadIcon(
            helper.getView(R.id.ivAttachMentIcon),
            FileUtils.getFileIcon(FileUtils.getFileType(item.Name))
        )
        helper.getView<TextView>(R.id.tvFileName).text = item.Name
        helper.getView<TextView>(R.id.tvAttachMentSize).text = FileUtils.formatFileSize(item.size)
        val btnDown = helper.getView<Button>(R.id.btnAttachMentDown)
        btnDown.setOnClickListener {
            // The download itself is not done here; the event carries the attachment Id to whoever
            // handles it.
            EventBus.getDefault().post(AttachmentIdEvent((item.Id)))
        }
        
        /// 判断报销附件是否被下载过
        val downloadMap = FileUtils.getDownloadedAttachments()
        if(downloadMap != null &&  !downloadMap.isEmpty() && downloadMap.keys.contains(item.id)){
            // 判断文件是否存在
            val downloadPath = downloadMap[item.id]
            // The saved path is relative and is joined onto the session root path.
            val dbFilePath = SessionUtils.getRootPath() + downloadPath
            if(FileUtils.isFileExists(dbFilePath)){
                // The file is on disk, so the download button is hidden and tapping the row opens
                // the file.
                btnDown.visibility = View.GONE
                helper.itemView.setOnClickListener { openAttachment(item,dbFilePath) }
                helper.getView<View>(R.id.root).setOnClickListener { openAttachment(item,dbFilePath) }
            }else{
                btnDown.visibility = View.VISIBLE
                // The record is stale because the file is gone. Dropping it and saving the map
                // back under "DownloadAttachment" makes later binds treat the attachment as not
                // downloaded.
                downloadMap.remove(item.id)
                PreferenceCache.put("DownloadAttachment", JsonUtils.toJson(downloadMap));
                helper.getView<View>(R.id.root).setOnClickListener {
                    EventBus.getDefault().post(AttachmentIdEvent((item.Id)))
                }
            }
        }else{
            btnDown.visibility = View.VISIBLE
            helper.getView<View>(R.id.root).setOnClickListener {
                EventBus.getDefault().post(AttachmentIdEvent((item.Id)))
            }
        }
    }

    /*** 打开下载的附件 */
    private fun openAttachment(attachment: EmailAttachment, dbFilePath: String) {
        // Attachments without otherTypes always open with FileUtils.openFile.
        if (attachment.fileItem?.otherTypes == null || attachment.fileItem?.otherTypes?.isEmpty()!!) {
            FileUtils.openFile(dbFilePath);
        } else if (attachment.FileItem.FileExtension.endsWith(".ofd", false)) {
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
