/*
 * Click listener that dismisses the given Dismissable each time its view is clicked.
 */
package com.garvidor.didi.openapi.web;

import android.view.View;

/**
 * 点击之后关闭对话框的Listener
 */
class DismissClickListener implements View.OnClickListener {

    final TypeReference.Dismissable dialog;

    DismissClickListener(TypeReference.Dismissable dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
