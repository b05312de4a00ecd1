/*
 * Listener contract for upload lifecycle: start, progress, per-file results with location and
 * position, state changes, pause, resume, cancel and completion.
 */
package ltd.deepblue.eip.upload;

import android.net.Uri;

public interface UploadCallback {
    void onStart();

    void onProgress(int progress);

    void onSuccess(Uri location, int position);

    void onFinish();

    void onFileDone(Uri location, int position);

    void onStateChange(int state);

    void onCancel();

    void onPause();

    void onResume();

    void onComplete();
}
