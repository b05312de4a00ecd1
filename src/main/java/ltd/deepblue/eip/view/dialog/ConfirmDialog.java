package ltd.deepblue.eip.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import ltd.deepblue.wallet.R;

/**
 * The dialog that DialogBuilder assembles; its content is added by the builder. The right action
 * is the builder's right button, and the custom view gets the focus when the dialog shows.
 */
public class ConfirmDialog extends Dialog implements DialogBuilderResult {
    private View customView;

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    public View getRightAction() {
        return findViewById(R.id.btn_right);
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    @Override
    public void show() {
        super.show();
        if (customView != null) customView.requestFocus();
    }
}
