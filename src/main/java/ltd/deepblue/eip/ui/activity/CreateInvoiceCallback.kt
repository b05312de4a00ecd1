/*
 * Decides what happens to one invoice returned from a photo save: the activity either keeps it
 * through saveCreatedItem or handles it through onValidateFailed. An invoice with validate state 1
 * or 4 is saved with a toast. Otherwise the choice rests on how complete the callback's own model
 * is for its category.
 */
package ltd.deepblue.eip.ui.activity

import android.content.Context
import android.text.TextUtils

import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.http.model.invoice.PhotoInvoiceItemModel
import ltd.deepblue.eip.http.request.invoice.UpdateInvoicesRequest
import ltd.deepblue.eip.http.response.invoice.CreateInvoiceResponse
import ltd.deepblue.eip.util.ImageUtils

/**
 * Handles the result of saving a single photographed invoice.
 */
class CreateInvoiceCallback(
        private val model: PhotoInvoiceItemModel, context: Context,
        private val activity: AddOrEditActivity,
        request: UpdateInvoicesRequest) : LoadingObserver<CreateInvoiceResponse>(context) {


    override fun onSuccess(createInvoiceResponse: CreateInvoiceResponse) {
        val item = createInvoiceResponse.Data

        if (item.InvoiceValidate == 1 || item.InvoiceValidate == 4) {
            AddOrEditActivity.getToastHelper(activity).show("保存成功")
            AddOrEditActivity.saveCreatedItem(activity, item)
            return
        }

        // A category whose required fields are all filled but that lacks a passing state goes to
        // onValidateFailed, and an incomplete one is saved. E.g. "04" with amount, date and check
        // code set gives 3 and fails; with the date missing it gives 2 and is saved.
        when (model.InvoiceCategoryCode) {
            "04" -> {
                var hasValue = 0
                if (!ImageUtils.isEmptyOrZero(model.amount)) hasValue++
                if (!TextUtils.isEmpty(model.InvoiceDate)) hasValue++
                if (!TextUtils.isEmpty(model.ShortInvoiceCheckCode)) hasValue++
                if (hasValue == 3)
                    AddOrEditActivity.onValidateFailed(activity, item)
                else
                    AddOrEditActivity.saveCreatedItem(activity, item)

            }
            "03" -> {
                var hasValue = 0
                if (!TextUtils.isEmpty(model.InvoiceCode)) hasValue++
                if (!TextUtils.isEmpty(model.InvoiceNumber)) hasValue++
                if (hasValue == 2)
                    AddOrEditActivity.onValidateFailed(activity, item)
                else
                    AddOrEditActivity.saveCreatedItem(activity, item)

            }

            "01" -> {
                var hasValue = 0
                if (!TextUtils.isEmpty(model.InvoiceCode)) hasValue++
                if (!TextUtils.isEmpty(model.InvoiceNumber)) hasValue++
                if (hasValue == 2)
                    AddOrEditActivity.onValidateFailed(activity, item)
                else
                    AddOrEditActivity.saveCreatedItem(activity, item)

            }
            "898" ->
                AddOrEditActivity.saveCreatedItem(activity, item)
            "900" ->
                AddOrEditActivity.saveCreatedItem(activity, item)
            "901" ->
                AddOrEditActivity.saveCreatedItem(activity, item)
            "902" ->
                AddOrEditActivity.saveCreatedItem(activity, item)
            else -> AddOrEditActivity.saveCreatedItem(activity, item)
        }
    }
}
