/*
 * Processes the server's reply to a batch invoice save by sorting each returned invoice into the
 * activity's savedItems or failedItems. It then either closes the screen or reloads the pager with
 * the failures. It reads and changes shared lists on the AddOrEditActivity it was built with, and
 * posts each saved invoice on the default EventBus. When savedItems reaches
 * pxmSchedulers.pendingCount and an enterprise id is set, the saved ids are submitted as an agency
 * request before the details screen opens.
 */
package ltd.deepblue.eip.ui.activity

import android.content.Context
import android.support.v4.view.ViewPager
import android.text.TextUtils

import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.R
import ltd.deepblue.eip.http.model.invoice.PhotoInvoiceItemModel
import ltd.deepblue.eip.http.request.invoice.SubmitAgencyInvoicesRequest
import ltd.deepblue.eip.http.request.invoice.UpdateInvoicesRequest
import ltd.deepblue.eip.http.response.invoice.BatchUpdateInvoiceResponse
import ltd.deepblue.eip.session.SessionCache
import ltd.deepblue.eip.util.AppUtils
import ltd.deepblue.eip.util.ImageUtils

import org.greenrobot.eventbus.EventBus

/**
 * Handles the result of saving several photographed invoices at once.
 */
class BatchUpdateInvoiceCallback(private val model: PhotoInvoiceItemModel, context: Context,
                                 private val activity: AddOrEditActivity, request: UpdateInvoicesRequest) : LoadingObserver<BatchUpdateInvoiceResponse>(context) {

    override fun onSuccess(batchUpdateInvoiceResponse: BatchUpdateInvoiceResponse) {

        // In edit mode every returned invoice counts as saved, with no result-code or validation
        // check, and the screen closes at once.
        if (activity.isEdited) {
            for (updateInvoiceResponse in batchUpdateInvoiceResponse.Data) {
                activity.savedItems.add(updateInvoiceResponse.Data)
                EventBus.getDefault().post(updateInvoiceResponse.Data)
            }
            AddOrEditActivity.getToastHelper(activity).show("保存成功")
            activity.finish()
            return
        }

        val invoices = batchUpdateInvoiceResponse.data
        var successNum = 0
        var failNum = 0
        for (updateInvoiceResponse in invoices) {
            // Only codes 1000 and 1054 are handled; an entry with any other code is neither
            // counted nor stored.
            when (updateInvoiceResponse.ResCode) {

                1000 -> {
                    val item = updateInvoiceResponse.Data
                    val flag: Boolean //信息完整却未通过查验，记为失败
                    // Validate states 1 and 4 count as passed and skip the category check.
                    if (item.InvoiceValidate == 1 || item.InvoiceValidate == 4) {
                        successNum++
                        activity.savedItems.add(updateInvoiceResponse.Data)
                        EventBus.getDefault().post(updateInvoiceResponse.Data)
                        continue
                    }

                    // Counts filled fields for the category, and a full set makes the entry a
                    // failure. E.g. "03" with code and number both filled gives 2, so flag is
                    // true; with the number empty it gives 1, so flag is false and the invoice is
                    // kept as saved.
                    when (item.InvoiceCategoryCode) {
                        "04" -> {
                            var hasValue = 0
                            if (!ImageUtils.isEmptyOrZero(item.amount)) hasValue++
                            if (!TextUtils.isEmpty(item.InvoiceDate)) hasValue++
                            if (!TextUtils.isEmpty(model.ShortInvoiceCheckCode)) hasValue++
                            flag = hasValue == 3
                        }
                        "03" -> {
                            var hasValue = 0
                            if (!TextUtils.isEmpty(model.InvoiceCode)) hasValue++
                            if (!TextUtils.isEmpty(model.InvoiceNumber)) hasValue++
                            flag = hasValue == 2
                        }

                        "01" -> {
                            var hasValue = 0
                            if (!TextUtils.isEmpty(model.InvoiceCode)) hasValue++
                            if (!TextUtils.isEmpty(model.InvoiceNumber)) hasValue++
                            flag = hasValue == 2

                        }
                        "898" ->
                            flag = false
                        "900" ->
                            flag = false
                        "901" ->
                            flag = false
                        "902" ->
                            flag = false
                        else -> flag = false
                    }

                    if (flag) {
                        model.errorToast = "查验失败"
                        // The contains check keeps the same model from being listed twice when
                        // several entries fail.
                        if (!activity.failedItems.contains(model)) activity.failedItems.add(model)
                        failNum++
                    } else {
                        successNum++
                        activity.savedItems.add(updateInvoiceResponse.Data)
                        EventBus.getDefault().post(updateInvoiceResponse.Data)
                    }

                }
                1054 -> {
                    failNum++
                    model.errorToast = updateInvoiceResponse.Msg
                    if (!activity.failedItems.contains(model)) activity.failedItems.add(model)
                }

                else -> {
                }
            }
        }

        // Finishes only when the saved count equals the scheduler's pending count; otherwise the
        // failures are shown again for retry.
        if (activity.savedItems.size == activity.pxmSchedulers.pendingCount) {

            if (!TextUtils.isEmpty(activity.enterpriseId)) {
                val submitAgencyInvoicesRequest = SubmitAgencyInvoicesRequest()
                submitAgencyInvoicesRequest.InvoiceIds = ArrayList()
                // EnterpriseId is set on each pass with the same value; each saved item adds its
                // Id.
                for (infoItem in activity.savedItems) {
                    submitAgencyInvoicesRequest.EnterpriseId = activity.enterpriseId
                    submitAgencyInvoicesRequest.InvoiceIds.add(infoItem.Id)
                }
                activity.submitAgencyRequest(submitAgencyInvoicesRequest)
            }

            AddOrEditActivity.getToastHelper(activity).show("保存成功")
            if (!activity.isEdited) {
                // A deep copy of the saved list is cached under "temp", the key the details screen
                // is then opened with at index 0.
                SessionCache.getInstance().putInvoiceItems("temp", AppUtils.deepCopy(activity.savedItems))
                InvoiceDetailsActivity.start(AddOrEditActivity.getActivityContext(activity), "temp", 0)
            }
            activity.finish()
        } else {

            // The success and failure summary appears only when the response held more than one
            // invoice.
            if (batchUpdateInvoiceResponse.Data.size > 1)
                AddOrEditActivity.getToastHelper(activity).show("本次保存成功" + successNum + "张，保存失败" + failNum + "张")

            activity.receiptAdapter.clear()
            // The adapter gets a clone of failedItems, so clearing failedItems afterwards leaves
            // the pager's list intact.
            activity.receiptAdapter.items = activity.failedItems.clone() as CopyOnWriteArrayList<PhotoInvoiceItemModel>
            activity.receiptAdapter.notifyDataSetChanged()
            val viewPager = activity.findViewCached(R.id.mViewPager) as ViewPager
            viewPager.currentItem = 0
            AddOrEditActivity.updatePageIndicator(activity, 0)
            // Jumps to the first failed receipt and keeps the indicator in step with it.
            AddOrEditActivity.checkReceiptAt(activity, 0)
            activity.failedItems.clear()
        }
    }

    override fun showToast(msg: String) {
        super.showToast(msg)
        // Any toast routed through this observer also marks the model as failed, using the same
        // duplicate check.
        if (!activity.failedItems.contains(model)) activity.failedItems.add(model)
    }
}
