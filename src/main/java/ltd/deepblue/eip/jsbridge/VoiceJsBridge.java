/*
 * Exposes recording controls to JavaScript in a WebView once an instance is registered as a
 * JavaScript interface. Each annotated method forwards to the current RecordCallback, if one is
 * set. WebView runs these calls on its own bridge thread, not the main thread, so callbacks that
 * touch UI must switch threads.
 */
package ltd.deepblue.eip.jsbridge;

import android.util.Log;
import android.webkit.JavascriptInterface;

public class VoiceJsBridge {

    public interface RecordCallback {
        void onRecordStart();
        void onRecordStop();
        void onVoiceUpload(String path);
    }

    /**
     * Null until setRecordCallback is called; every bridge method checks it and otherwise does
     * nothing.
     */
    private RecordCallback listener;


    public void setRecordCallback(RecordCallback listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void startRecord() {
        Log.d("JsInterface", "startRecord");
        if(listener != null) {
            listener.onRecordStart();
        }
    }

    @JavascriptInterface
    public void stopRecord() {
        Log.d("JsInterface", "stopRecord");
        if(listener != null) {
            listener.onRecordStop();
        }
    }

    @JavascriptInterface
    public void uploadVoice(String path) {
        // Unlike the start and stop calls, this is not logged; the path from JavaScript is passed
        // on unchanged.
        if(listener != null) {
            listener.onVoiceUpload(path);
        }
    }
}
