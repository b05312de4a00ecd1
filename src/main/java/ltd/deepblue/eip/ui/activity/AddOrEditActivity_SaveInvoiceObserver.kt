/*
 * Handles each invoice save response for AddOrEditActivity, sorting results into the activity's
 * saved and failed lists. Once every pending receipt has answered, it either finishes the batch or
 * reloads the pager with only the failed receipts for another try. The activity owns the lists,
 * adapter and pending count; this observer mutates them, so responses are counted against the same
 * shared totals.
 */
package ltd.deepblue.eip.ui.activity

import android.content.Context
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View

import java.util.concurrent.CopyOnWriteArrayList

import ltd.deepblue.eip.R
import ltd.deepblue.eip.http.model.invoice.InvoiceItem
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel
import ltd.deepblue.eip.http.model.invoice.PhotoInvoiceItemModel
import ltd.deepblue.eip.http.request.invoice.SubmitAgencyInvoicesRequest
import ltd.deepblue.eip.http.response.invoice.UpdateInvoiceResponse
import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.util.AppUtils
import ltd.deepblue.eip.session.SessionCache

import org.greenrobot.eventbus.EventBus

/**
 * One instance is made per saved receipt; model is that receipt, kept so a rejection can be queued
 * for retry.
 */
class AddOrEditActivity_SaveInvoiceObserver(private val model: PhotoInvoiceItemModel, context: Context, activity: AddOrEditActivity) : LoadingObserver<UpdateInvoiceResponse>(context) {

    private val activity: AddOrEditActivity

    init {
        this.activity = activity
    }

    override fun onSuccess(response: UpdateInvoiceResponse?) {
        // In edit mode the saved item goes to the result listener at index 0 and onto the
        // EventBus, and no batch counting happens.
        if (this.activity.isEdited) {
            this.activity.getSavedItems().add(response!!.Data)
            this.activity.getResultListener().addItem(response.Data, 0)
            EventBus.getDefault().post(response.Data)
        } else {
            // 1000: saved; 1054: rejected, kept for another try with its message
            when (response!!.ResCode) {
                1000 -> {
                    this.activity.getSavedItems().add(response.Data)
                }
                1054 -> {
                    this.model.errorToast = response.Msg
                    if (!this.activity.getFailedItems().contains(this.model)) {
                        this.activity.getFailedItems().add(this.model)
                    }
                    this.activity.checkReceiptAt(this.activity.getCurrentPosition())
                }
            }
            // Batch completion: e.g. pending 4 and 4 saved means all succeeded. Codes other than
            // 1000 and 1054 add to neither list, so they are not counted here.
            if (this.activity.getSavedItems().size == this.activity.getPxmSchedulers().getPendingCount()) {
                // With an enterprise id, the ids of every saved invoice are submitted together in
                // one agency request.
                if (!TextUtils.isEmpty(this.activity.enterpriseId)) {
                    val request = SubmitAgencyInvoicesRequest()
                    request.InvoiceIds = ArrayList()
                    request.EnterpriseId = this.activity.enterpriseId
                    val iterator = this.activity.getSavedItems().iterator()
                    while (iterator.hasNext()) {
                        val item: InvoiceItem = iterator.next()
                        request.InvoiceIds.add(item.Id)
                    }
                    this.activity.submitAgencyRequest(request)
                }
                this.activity.getToastHelper().showToast("保存成功")
                // A deep copy is cached under "temp" so the details screen opened next reads it at
                // index 0 even after this activity finishes.
                SessionCache.getInstance().putInvoiceItems("temp", AppUtils.deepCopy<List<InvoiceItemModel>>(this.activity.getSavedItems()) as List<Any>)
                InvoiceDetailsActivity.start(this.activity.getActivityContext(), "temp", 0)
                this.activity.finish()
            } else if (this.activity.getSavedItems().size + this.activity.getFailedItems().size == this.activity.getPxmSchedulers().getPendingCount()) {
                if (!TextUtils.isEmpty(this.activity.enterpriseId)) {
                    val request = SubmitAgencyInvoicesRequest()
                    request.InvoiceIds = ArrayList()
                    request.EnterpriseId = this.activity.enterpriseId
                    val iterator = this.activity.getSavedItems().iterator()
                    while (iterator.hasNext()) {
                        val item: InvoiceItem = iterator.next()
                        request.InvoiceIds.add(item.Id)
                    }
                    this.activity.submitAgencyRequest(request)
                }
                this.activity.getToastHelper().showToast("本次保存成功" + this.activity.getSavedItems().size + "张，保存失败" + this.activity.getFailedItems().size + "张")
                this.activity.getReceiptAdapter().clear()
                val adapter = this.activity.getReceiptAdapter()
                // A clone is handed to the adapter so clearing the failed list below does not
                // empty the pager's items.
                adapter.setItems(this.activity.getFailedItems().clone() as? CopyOnWriteArrayList<InvoiceItemModel>)
                this.activity.getReceiptAdapter().notifyDataSetChanged()
                // The pager and indicator return to the first failed receipt, which is then
                // rechecked.
                val mViewPager = this.activity.findViewById<View>(R.id.mViewPager) as ViewPager
                mViewPager.setCurrentItem(0)
                this.activity.updatePageIndicator(0)
                this.activity.checkReceiptAt(0)
                // The next round is counted against the failed receipts only; this must read the
                // size before the failed list is cleared.
                this.activity.getPxmSchedulers().setPendingCount(this.activity.getFailedItems().size)
                this.activity.getFailedItems().clear()
                this.activity.getSavedItems().clear()
            }
        }
    }

    /**
     * Routes the base observer's toasts through the activity's toast helper.
     */
    override fun showToast(s: String) {
        this.activity.getToastHelper().showToast(s)
    }
}
