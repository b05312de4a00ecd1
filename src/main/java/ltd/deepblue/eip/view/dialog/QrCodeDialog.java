package ltd.deepblue.eip.view.dialog;

import android.app.Dialog;
import android.content.Context;

/** The dialog that QrCodeDialogBuilder assembles; its content is added by the builder. */
public class QrCodeDialog extends Dialog {

    public QrCodeDialog(Context context, int theme) {
        super(context, theme);
    }
}
