/*
 * Reacts to the reply for a manually entered invoice: result code 1000 shows a saved toast and
 * hands the item to saveCreatedItem, while any other code shows the server's message and saves
 * nothing.
 */
package ltd.deepblue.eip.ui.activity

import android.content.Context

import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.http.response.invoice.CreateInvoiceResponse

/**
 * Handles the result of saving a manually entered invoice.
 */
class SingleSaveCallback(context: Context,
                         private val activity: AddOrEditActivity) : LoadingObserver<CreateInvoiceResponse>(context) {

    override fun onSuccess(createInvoiceResponse: CreateInvoiceResponse) {
        if (createInvoiceResponse.ResCode == 1000) {
            val item = createInvoiceResponse.Data

            AddOrEditActivity.getToastHelper(activity).show("保存成功")
            AddOrEditActivity.saveCreatedItem(activity, item)
        } else {
            AddOrEditActivity.getToastHelper(activity).show(createInvoiceResponse.Msg)
        }
    }
}
