/*
 * Handles a successful reply to a send request tied to an email address: it closes the confirm
 * dialog, stores the address through ConfigStore, and shows a success toast using the application
 * context. Only onSuccess is overridden, so other outcomes are left to LoadingObserver.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView;

import android.content.Context;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.database.ConfigStore;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.util.ToastUtils;
import ltd.deepblue.eip.view.dialog.ConfirmDialog;
import ltd.deepblue.wallet.R;

class SendResultCallback extends LoadingObserver<ApiResponseBase> {
    /**
     * Both fields are fixed at construction and read only in onSuccess.
     */
    final ConfirmDialog dialog;
    final String email;

    SendResultCallback(InvoiceActions invoiceActions, Context context, ConfirmDialog dialog, String email) {
        super(context);
        this.dialog = dialog;
        this.email = email;
    }

    @Override
    public void onSuccess(ApiResponseBase apiResponseBase) {
        dialog.dismiss();
        // The email is stored through setExportInvoiceEmail, and only after a successful send.
        ConfigStore.setExportInvoiceEmail(email);
        ToastUtils.getInstance().show(App.getAppContext().getString(R.string.eip_sendSuccess));
    }
}
