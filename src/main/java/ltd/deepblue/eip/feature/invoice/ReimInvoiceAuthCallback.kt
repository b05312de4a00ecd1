/*
 * Handles the result of the auth started by startReimInvoiceAuth and sends a successful token to
 * fetchReimInvoices; any other result is logged and may produce a toast.
 */
package ltd.deepblue.eip.feature.invoice

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.alipay.sdk.app.OpenAuthTask
import ltd.deepblue.eip.util.ToastUtils
import com.orhanobut.logger.Logger

class ReimInvoiceAuthCallback(private val context: Context) : OpenAuthTask.Callback {
    override fun onResult(resultCode: Int, memo: String?, bundle: Bundle?) {
        // Only 9000 counts as success, and an empty or missing token is then ignored without
        // feedback.
        if (resultCode == 9000) {
            val token: String? = bundle?.getString("token")
            if (!TextUtils.isEmpty(token)) {
                // 调用电子发票报销场景查询接口
                AlipayInvoiceManager.fetchReimInvoices(context, token!!)
            }
        } else {
            Logger.e("=====", resultCode, memo)
            // 4000 shows a fixed "Alipay not installed" message, 5000 stays silent, and any other
            // code shows the memo.
            if (resultCode == 4000) {
                ToastUtils.getInstance().show("你还未安装支付宝")
            } else if (resultCode != 5000) {
                ToastUtils.getInstance().show(memo)
            }
        }
    }
}
