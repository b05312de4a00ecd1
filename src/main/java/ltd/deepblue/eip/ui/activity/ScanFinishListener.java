/*
 * Click handler that opens the photo-taking screen from the clicked view's context, then closes
 * the QR scan screen it was given.
 */
package ltd.deepblue.eip.ui.activity;

import android.view.View;

class ScanFinishListener implements View.OnClickListener {

    final QRCodeScanActivity panel;

    ScanFinishListener(QRCodeScanActivity panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {

        TakePhotoActivity.PhotoLauncher.start(view.getContext());
        panel.finish();

    }
}
