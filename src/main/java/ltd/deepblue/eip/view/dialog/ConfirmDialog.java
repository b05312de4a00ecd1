package ltd.deepblue.eip.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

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

    /** Puts the cursor in the field and brings up the keyboard; called once the dialog shows. */
    public void focusInput(EditText editText) {
        editText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
