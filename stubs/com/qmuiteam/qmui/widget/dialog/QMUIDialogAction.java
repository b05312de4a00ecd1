// Stand-in for QMUI's QMUIDialogAction (not served): a dialog button with its listener.
package com.qmuiteam.qmui.widget.dialog;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

public class QMUIDialogAction {
    private final CharSequence mText;
    private final ActionListener mListener;

    public QMUIDialogAction(CharSequence text, ActionListener listener) {
        mText = text;
        mListener = listener;
    }

    /**
     * This stub builds a plain platform Button with a transparent background, not QMUI's themed
     * action button.
     */
    public Button buildActionView(final QMUIDialog dialog, final int index) {
        Button button = new Button(dialog.getContext());
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setAllCaps(false);
        button.setText(mText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(dialog, index);
                }
            }
        });
        return button;
    }

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
