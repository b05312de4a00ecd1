package ltd.deepblue.eip.view.dialog;

import android.content.Context;
import android.support.annotation.StyleRes;

/** A message dialog: the confirm dialog with its text and, set single, one button that closes it. */
public class MessageDialogBuilder extends DialogBuilder {

    public MessageDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public MessageDialogBuilder setMessage(String message) {
        super.setMessage(message);
        return this;
    }

    public MessageDialogBuilder setSingleButton() {
        hideLeftButton();
        return this;
    }

    public ConfirmDialog build(@StyleRes int theme) {
        return create(theme);
    }
}
