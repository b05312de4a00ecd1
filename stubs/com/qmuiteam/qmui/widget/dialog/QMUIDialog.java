// Stand-in for QMUI's QMUIDialog (com.qmuiteam.qmui:qmui, not served): a dialog built on android.app.Dialog,
// with the message dialog builder.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QMUIDialog extends Dialog {
    /**
     * Unlike QMUI, whose one-argument constructor applies its QMUI_Dialog style, this stub passes
     * only the context, so the dialog takes the platform's default dialog theme.
     */
    public QMUIDialog(Context context) {
        super(context);
    }

    public QMUIDialog(Context context, int styleRes) {
        super(context, styleRes);
    }

    public static class MessageDialogBuilder extends QMUIDialogBuilder<MessageDialogBuilder> {
        protected CharSequence mMessage;

        public MessageDialogBuilder(Context context) {
            super(context);
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public MessageDialogBuilder setMessage(int resId) {
            return setMessage(getBaseContext().getString(resId));
        }

        @Override
        protected void onCreateContent(QMUIDialog dialog, LinearLayout parent, Context context) {
            if (mMessage != null && mMessage.length() != 0) {
                TextView messageView = new TextView(context);
                messageView.setText(mMessage);
                messageView.setTextColor(Color.DKGRAY);
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                int pad = (int) (context.getResources().getDisplayMetrics().density * 12);
                messageView.setPadding(0, pad, 0, pad);
                parent.addView(messageView);
            }
        }
    }
}
