/*
 * Reports the result of a batch invoice creation from SMS as a toast, and dismisses the screen's
 * loading dialog on both the success and error paths. The counts come from the sizes of the Data
 * and Fails lists, with a null or empty list counted as zero.
 */
package ltd.deepblue.eip.ui.activity;

import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.response.invoice.BatchCreateInvoiceResponse;

class SmsInvoiceBatchCallback extends BaseObserver<BatchCreateInvoiceResponse> {
    final SMSInvoiceActivity                    smsInvoiceActivity;

    SmsInvoiceBatchCallback(SMSInvoiceActivity activity)
    {
        this.smsInvoiceActivity = activity;
    }

    @Override
    public void onSuccess(BatchCreateInvoiceResponse response) {
        // Any other ResCode shows no toast, but the dialog below is still dismissed.
        if (response.ResCode == 1000) {
            int dataCount = 0;
            int failCount = 0;
            if (response.Data != null && response.Data.size() > 0) {
                dataCount = response.Data.size();
            }
            if (response.Fails != null && response.Fails.size() > 0) {
                failCount = response.Fails.size();
            }
            if (dataCount == 0 && failCount == 0) {
                smsInvoiceActivity.toastHelper.show("未获取到发票");
            }
            // Example: 3 items in Data and 2 in Fails show both counts, while 0 and 2 show only
            // the already-existing count of 2.
            if (dataCount != 0 && failCount != 0) {
                smsInvoiceActivity.toastHelper.show("新增" + dataCount + "张,已存在" + failCount + "张");
            } else if (dataCount != 0 && failCount == 0) {
                smsInvoiceActivity.toastHelper.show("新增" + dataCount + "张");
            } else if (dataCount == 0 && failCount != 0) {
                smsInvoiceActivity.toastHelper.show("已存在" + failCount + "张");
            }
        }
        smsInvoiceActivity.loadingDialog.dismiss();
    }

    @Override
    protected void onError(String errorMessage) {
        super.onError(errorMessage);
        smsInvoiceActivity.loadingDialog.dismiss();
    }
}
