/*
 * Builds a bottom-styled dialog whose constructor inflates its layout, sizes the window to full
 * width with content height and centre gravity, and wires two buttons. Both buttons log a "click"
 * analytics event through MobclickAgent and dismiss the dialog. The copy button also puts a fixed
 * plain-text share message on the system clipboard and shows a toast. Constructing the dialog is
 * the only setup needed before show().
 */
package ltd.deepblue.eip.view.dialog

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import com.umeng.analytics.MobclickAgent

import ltd.deepblue.eip.R
import ltd.deepblue.eip.util.ToastUtils
class FinanceToolkitDialog(context: Context) : Dialog(context, R.style.BottomDialog) {

    init {
        setContentView(R.layout.dialog_get_finance_toolkit)

        val window = this.window

        //获得window窗口的属性
        val wl = window!!.attributes
        // Width and height are changed on the window's existing attributes, which are assigned
        // back below so the new values take effect.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT //宽度填满屏
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT //高度自适应
        wl.gravity = Gravity.CENTER
        //设置窗口属性
        window.attributes = wl

        val ibClose = findViewById<View>(R.id.ibClose)
        val btnCopyLink = findViewById<View>(R.id.btnCopyLink)

        val dialog = this
        ibClose.setOnClickListener(View.OnClickListener {
            MobclickAgent.onEvent(it.context, "click", "财务工具包弹窗-关闭")
            dialog.dismiss()
        })
        btnCopyLink.setOnClickListener(View.OnClickListener { view ->
            MobclickAgent.onEvent(view.context, "click", "财务工具包弹窗-复制")
            dialog.dismiss()
            val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The label is null, and the copied text is this constant rather than anything read
            // from the layout.
            val clip = ClipData.newPlainText(null, "链接: https://pan.baidu.com/s/SHARE_ID_PLACEHOLDER 提取码: CODE_PLACEHOLDER 复制这段内容后打开百度网盘手机App，操作更方便哦")
            clipboard.setPrimaryClip(clip)

            // The toast appears after the dialog has already been dismissed, so it confirms the
            // copy on the screen underneath.
            ToastUtils.getInstance().show("复制成功")

        })

    }
}
