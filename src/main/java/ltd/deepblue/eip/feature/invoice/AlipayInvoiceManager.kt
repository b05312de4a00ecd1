/*
 * Runs Alipay's invoice authorization and the invoice-service calls that follow it. Each start
 * method opens an OpenAuthTask with a selection URL and a callback, and on success that callback
 * passes the returned token to createInvoice or fetchReimInvoices. createInvoice reports the
 * import outcome as a toast and an EventBus post, while fetchReimInvoices posts the raw response
 * as JSON text. Both flows share the single callback field, so starting one replaces any pending
 * one.
 */
package ltd.deepblue.eip.feature.invoice

import android.app.Activity
import android.content.Context
import ltd.deepblue.eip.api2.InvoiceApi2
import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.http.request.invoice.CreateInvoiceFromAlipayRequest
import ltd.deepblue.eip.http.request.invoice.GetAlipayReimInvoicesRequest
import ltd.deepblue.eip.http.response.invoice.CreateInvoiceFromAlipayResponse
import ltd.deepblue.eip.http.response.invoice.GetAlipayReimInvoicesResponse
import ltd.deepblue.eip.event.message.TextHolder
import ltd.deepblue.eip.model.entity.EntityBase
import ltd.deepblue.eip.session.SessionCache
import ltd.deepblue.eip.util.GsonUtils
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.util.ToastUtils
import com.alipay.sdk.app.OpenAuthTask
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

object AlipayInvoiceManager {

    /**
     * Holds the callback of the auth that is in flight until that callback delivers its result.
     */
    private var callback: OpenAuthTask.Callback? = null

    /**
     * Sets the shared field to null before the wrapped callback runs, so a delivered result
     * releases the stored reference.
     */
    private fun clearingCallback(inner: OpenAuthTask.Callback): OpenAuthTask.Callback =
        OpenAuthTask.Callback { resultCode, memo, bundle ->
            callback = null
            inner.onResult(resultCode, memo, bundle)
        }

    fun startCreateInvoiceAuth(context: Context) {
        val map = HashMap<String, String>()
        var url = "https://invoice-service.example/api/alipay/SelectInvoice"
        val sellerId = "91000000MA00000000"
        map["url"] = AlipayInvoiceUrl.buildInvoiceSelectUrl(url, sellerId)

        // Only an Activity can start the task; with any other Context nothing happens and no
        // callback is stored.
        if (context is Activity) {
            val task = OpenAuthTask(context as Activity)
            callback = clearingCallback(CreateInvoiceAuthCallback(context))

            task.execute("alipaysdk", OpenAuthTask.BizType.Invoice, map, callback)

        }

    }

    /**
     * Same flow as the create path, except the success token goes to fetchReimInvoices.
     */
    fun startReimInvoiceAuth(context: Context) {
        val map = HashMap<String, String>()
        var url = "https://invoice-service.example/api/alipay/SelectInvoice"
        val sellerId = "91000000MA00000000"
        map["url"] = AlipayInvoiceUrl.buildInvoiceSelectUrl(url, sellerId)

        if (context is Activity) {
            val task = OpenAuthTask(context as Activity)
            callback = clearingCallback(ReimInvoiceAuthCallback(context))

            task.execute("alipaysdk", OpenAuthTask.BizType.Invoice, map, callback)

        }
    }


    fun createInvoice(context: Context, token: String) {
        val request = CreateInvoiceFromAlipayRequest()
        request.InvoiceToken = token
        request.AlipayAppId = "YOUR_ALIPAY_APP_ID" // 支付宝appid

        val localDataManager = SessionCache.getInstance()
        // VIP sessions mark the request with InvoiceProperty 2; for other sessions the field keeps
        // whatever the request class defaults to.
        if (localDataManager.isVip) {
            request.InvoiceProperty = 2
        }

        val api = InvoiceApi2.getInvoiceService().createInvoiceFromAlipay(request)
            .compose(LoginTransformers.loginResultTransformer())

        api.subscribe(CreateInvoiceObserver(context))
    }

    private class CreateInvoiceObserver(context: Context) : LoadingObserver<CreateInvoiceFromAlipayResponse>(context) {


        override fun onSuccess(response: CreateInvoiceFromAlipayResponse) {
            // FailedInvoices is used as a count, while the other two are lists, so the total adds
            // two list sizes to that number.
            val total = response.SuccessInvoices.size + response.ExistInvoices.size + response.FailedInvoices
            val success = response.SuccessInvoices.size
            val exists = response.ExistInvoices.size
            val failed = response.FailedInvoices

            EventBus.getDefault().post(EntityBase())

            // Branches are tested in order, after the EntityBase post that fires on every success.
            // For example, 3 new, 2 existing and 0 failed give a total of 5 and show the
            // new-plus-existing text. 0 new, 1 existing and 1 failed give a total of 2 and match
            // none of the specific cases, so the plain success text shows.
            val format = if (success == total) {
                "导入成功,新增${success}张"
            } else if (exists > 0 && success > 0) {
                "导入成功,新增${success}张,已存在${exists}张"
            } else if (failed == total) {
                "导入失败，请稍后重试"
            } else if (exists == total) {
                "导入成功,已存在${exists}张"
            } else {
                "导入成功"
            }

            ToastUtils.getInstance().show(format)
        }

        /**
         * Both failure paths let the base observer run first, then add the same fixed failure
         * toast.
         */
        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            ToastUtils.getInstance().show("导入失败，请稍后重试")
        }

        override fun showToast(msg: String?) {
            super.showToast(msg)
            ToastUtils.getInstance().show("导入失败，请稍后重试")
        }
    }


    fun fetchReimInvoices(context: Context, token: String) {
        val request = GetAlipayReimInvoicesRequest()
        request.InvoiceToken = token
        request.AlipayAppId = "YOUR_ALIPAY_APP_ID" // 支付宝appid
        
        val api = InvoiceApi2.getInvoiceService().getAlipayReimInvoices(request)
            .compose(LoginTransformers.loginResultTransformer())

        // No toast is shown here; the whole response is serialized to JSON and posted inside a
        // TextHolder.
        api.subscribe(object : LoadingObserver<GetAlipayReimInvoicesResponse>(context) {
            override fun onSuccess(response: GetAlipayReimInvoicesResponse) {
                val entityBase = TextHolder()
                entityBase.text = GsonUtils.toJson(response)
                EventBus.getDefault().post(entityBase)
            }
        })


    }
}
